/*
 * Builds one swipeable card view per RecommendInfo and adds it to a SwipeFlingView. Each card
 * inflates a shared frame holding a PlagMainView, a label row and location, spread and comment
 * counters. It then adds a body chosen by event type ("vote", "pic" or "text"), and each body
 * holds a footer from createCardInfo that depends on whether the post has a positive business uid.
 * The vote, text and footer click handlers first check plagMainView.getItemClickEnable() and send
 * users without MyApplication.userInfo to LoginActivity, finishing the current screen.
 * setContainers has to run before addRecommendCards, because the overlay views are read while each
 * card is built; the vote listener is read only when an option is clicked.
 */
package com.elvera.gulucheng.home.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.PicEventType;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.VoteInfo;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.view.CustomTextView;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.home.view.FBAView;
import com.elvera.gulucheng.home.view.MyViewPager;
import com.elvera.gulucheng.home.view.plag.PlagMainView;
import com.elvera.gulucheng.home.view.swipecards.SwipeFlingView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.activity.LabelDetailsActivity;
import com.elvera.gulucheng.profile.activity.BizProfileActivity;
import com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendCardBuilder {

    private BaseActivity activity;
    private SwipeFlingView swipeView;
    private LinearLayout cardContainer;
    /**
     * Overlay view handed to every card together with cardContainer; while it is null, cards are
     * built without overlay views.
     */
    private FBAView fbaView;
    /**
     * Receives vote option clicks; while it is null, an option click from a logged-in user does
     * nothing.
     */
    private VoteOptionListener listener;

    /**
     * swipeView may be null, in which case cards are still built but never added anywhere.
     */
    public RecommendCardBuilder(SwipeFlingView swipeFlingView, BaseActivity activity) {
        this.swipeView = swipeFlingView;
        this.activity = activity;
    }

    /**
     * addCard reads both fields once, while building a card, so only cards built after this call
     * get the overlay views.
     */
    public void setContainers(LinearLayout cardContainer, FBAView fbaView) {
        this.cardContainer = cardContainer;
        this.fbaView = fbaView;
    }

    /**
     * A null list is ignored. Iterating from the last index down passes the first item to addCard
     * last, so it becomes the last child added to swipeView; for a list [a, b, c] the addView
     * calls happen in the order c, b, a.
     */
    public void addRecommendCards(List<RecommendInfo> recommendInfos) {
        if (recommendInfos != null) {
            for (int i = recommendInfos.size() - 1; i >= 0; i--) {
                addCard(recommendInfos.get(i));
            }
        }
    }

    private void addCard(final RecommendInfo card) {
        // Inflated without a parent; the frame is attached to swipeView only at the end of this
        // method, after its content and listeners are in place.
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_recommmend_item, null);
        final PlagMainView plagMainView = (PlagMainView) itemView.findViewById(R.id.plag_main);
        TextView location = (TextView) itemView.findViewById(R.id.main_location);
        TextView spread = (TextView) itemView.findViewById(R.id.main_spread_count);
        TextView comment = (TextView) itemView.findViewById(R.id.main_comment_count);

        RelativeLayout mainCardLayout = (RelativeLayout) itemView.findViewById(R.id.main_card_layout);
        LinearLayout cardLabel = (LinearLayout) itemView.findViewById(R.id.recommend_card_label);
        TextView labelText = (TextView) itemView.findViewById(R.id.label_text);

        // The label row is hidden when the label name is null or empty; the label text below is
        // set either way.
        cardLabel.setVisibility(TextUtils.isEmpty(card.getLableName()) ? View.GONE : View.VISIBLE);

        labelText.setText(activity.getString(R.string.label_text, card.getLableName()));

        // Unlike the body and footer handlers, this one opens the label page without checking
        // getItemClickEnable or the login state.
        cardLabel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("labelId", card.getLableId());
                activity.startNewActivity(LabelDetailsActivity.class, bundle);
            }
        });

        //显示卡片布局
        View cardView = null;

        // Each branch inflates its own body layout and puts the createCardInfo footer into that
        // layout's info container.
        if ("vote".equals(card.getEventType())) {

            cardView = LayoutInflater.from(activity).inflate(R.layout.item_vote_card, null);
            final ListView optionList = (ListView) cardView.findViewById(R.id.vote_option_list);
            TextView title = (TextView) cardView.findViewById(R.id.vote_title);
            final TextView voteCount = (TextView) cardView.findViewById(R.id.vote_count);

            //添加底部
            RelativeLayout bottomVote = (RelativeLayout) cardView.findViewById(R.id.recommend_vote_card_info_layout);
            bottomVote.addView(createCardInfo(plagMainView, card));

            // Options are collected in order 1 to 5 and empty ones are skipped, so positions are
            // compacted: if only options 1 and 3 are filled, position 0 is option 1 and position 1
            // is option 3. Both the position passed to the listener and the VoteOptionAdapter
            // background index follow this compacted order.
            List<VoteInfo> voteInfos = new ArrayList<>();
            //组装非空的投票选项
            if (!TextUtils.isEmpty(card.getEventVoteVo().getOption1())) {
                VoteInfo voteInfo = new VoteInfo();
                voteInfo.setOption(card.getEventVoteVo().getOption1());
                voteInfo.setVote(card.getEventVoteVo().getVotes1());
                voteInfos.add(voteInfo);
            }
            if (!TextUtils.isEmpty(card.getEventVoteVo().getOption2())) {
                VoteInfo voteInfo = new VoteInfo();
                voteInfo.setOption(card.getEventVoteVo().getOption2());
                voteInfo.setVote(card.getEventVoteVo().getVotes2());
                voteInfos.add(voteInfo);
            }
            if (!TextUtils.isEmpty(card.getEventVoteVo().getOption3())) {
                VoteInfo voteInfo = new VoteInfo();
                voteInfo.setOption(card.getEventVoteVo().getOption3());
                voteInfo.setVote(card.getEventVoteVo().getVotes3());
                voteInfos.add(voteInfo);
            }
            if (!TextUtils.isEmpty(card.getEventVoteVo().getOption4())) {
                VoteInfo voteInfo = new VoteInfo();
                voteInfo.setOption(card.getEventVoteVo().getOption4());
                voteInfo.setVote(card.getEventVoteVo().getVotes4());
                voteInfos.add(voteInfo);
            }
            if (!TextUtils.isEmpty(card.getEventVoteVo().getOption5())) {
                VoteInfo voteInfo = new VoteInfo();
                voteInfo.setOption(card.getEventVoteVo().getOption5());
                voteInfo.setVote(card.getEventVoteVo().getVotes5());
                voteInfos.add(voteInfo);
            }

            // Built with showResult false, so rows start without result bars until the adapter's
            // updateOptions is called.
            VoteOptionAdapter adapter = new VoteOptionAdapter(voteInfos, activity, false);
            optionList.setAdapter(adapter);
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks are ignored while plagMainView reports item clicks disabled; a
                    // missing MyApplication.userInfo sends the user to LoginActivity and finishes
                    // this screen instead of voting.
                    if (plagMainView.getItemClickEnable()) {
                        if (MyApplication.userInfo == null)
                            activity.startNewActivityAndFinish(LoginActivity.class);
                        else {
                            // The listener gets this card's own option list and vote count view
                            // along with the card and the compacted position.
                            if (listener != null)
                                listener.onVoteOptionClick(card, position, optionList, voteCount);
                        }
                    }
                }
            });
            // The title, the picture remark and the text content all pass through
            // DensityUtils.formatText before display.
            title.setText(DensityUtils.formatText(card.getEventVoteVo().getTitle()));

        } else if ("pic".equals(card.getEventType())) {
            //多图
            cardView = LayoutInflater.from(activity).inflate(R.layout.item_image_card, null);

            //图片说明文字
            CustomTextView recommmendText = (CustomTextView) cardView.findViewById(R.id.recommmend_pic_text);

            MyViewPager imageViewPager = (MyViewPager) cardView.findViewById(R.id.recommmend_pic_vp);
            // The page gap is the dp_10 dimension, converted to whole pixels by
            // getDimensionPixelOffset.
            imageViewPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.dp_10));
            // Registers the pager with plagMainView; setupPicPager then toggles plagMainView's
            // move state from this pager's scroll state.
            plagMainView.setPicVp(imageViewPager);

            //添加底部
            RelativeLayout bottomImgLayout = (RelativeLayout) cardView.findViewById(R.id.recommend_img_card_info_layout);

            //设置图片轮播器适配器
            setupPicPager(imageViewPager, cardView, plagMainView, card.getEventPicVos(), card);
            bottomImgLayout.addView(createCardInfo(plagMainView, card));

            // The caption under the pictures is shown only for a non-empty remark.
            if (!TextUtils.isEmpty(card.getRemark())) {
                recommmendText.setVisibility(View.VISIBLE);
                recommmendText.setText(DensityUtils.formatText(card.getRemark()));
            } else {
                recommmendText.setVisibility(View.GONE);
            }

        } else if ("text".equals(card.getEventType())) {
            cardView = LayoutInflater.from(activity).inflate(R.layout.item_text_card, null);
            CustomTextView text = (CustomTextView) cardView.findViewById(R.id.recommmend_text);

            //添加底部
            RelativeLayout bottomTextLayout = (RelativeLayout) cardView.findViewById(R.id.recommend_text_card_info_layout);
            bottomTextLayout.addView(createCardInfo(plagMainView, card));

            // Content longer than 120 characters after formatText switches to the dp_20 dimension;
            // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the
            // value from being scaled a second time.
            if (DensityUtils.formatText(card.getEventTextVo().getContent()).length() > 120)
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.dp_20));

            text.setText(DensityUtils.formatText(card.getEventTextVo().getContent()));
            // Tapping anywhere on the text body opens EventInfoActivity with the whole card
            // serialized under "content", fading between screens, after the same enabled and login
            // checks as the vote options.
            cardView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (plagMainView.getItemClickEnable()) {
                        if (MyApplication.userInfo == null)
                            activity.startNewActivityAndFinish(LoginActivity.class);
                        else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("content", card);
                            Intent intent = new Intent(activity, EventInfoActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }
                }
            });

        }
        //地理位置
        location.setText(card.getEventCity());
        // Appending an empty string hands setText text rather than a bare int, which TextView
        // would read as a string resource id.
        spread.setText(card.getSpreadTimes() + "");
        comment.setText(card.getCommentTimes() + "");

        //添加卡片内容布局
        mainCardLayout.addView(cardView);

        // Overlay views are wired only when setContainers supplied a non-null fbaView;
        // cardContainer is passed as it is and may be null.
        if (fbaView != null)
            plagMainView.setOverlayViews(cardContainer, fbaView);

        plagMainView.setParentView(swipeView);
        plagMainView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (plagMainView.getItemClickEnable()) {
                }

            }
        });

        // With a null swipeView the fully built card is dropped instead of shown.
        if (swipeView != null)
            swipeView.addView(itemView);
    }


    /**
     * Creates one page view and one indicator dot per picture in list order, so index i of views,
     * hints and eventPicVos refers to the same picture; RecommendPicPagerAdapter relies on this
     * when it reads a picture path by position from info. The indicator row is hidden for zero or
     * one picture.
     */
    private void setupPicPager(MyViewPager picVp, final View view, final PlagMainView plagMainView, final List<PicEventType> eventPicVos, final RecommendInfo info) {

        //轮播图指示器容器
        final LinearLayout vpIndicator = (LinearLayout) view.findViewById(R.id.recommmend_pic_vp_indicator);
        if (eventPicVos.size() <= 1) {
            vpIndicator.setVisibility(View.GONE);
        } else {
            vpIndicator.setVisibility(View.VISIBLE);
        }
        //数据源
        List<View> views = new ArrayList<>();
        //数据源指示图
        final List<ImageView> hints = new ArrayList<>();
        //循环输出加载图片
        for (int i = 0; i < eventPicVos.size(); i++) {
            View imageView = LayoutInflater.from(activity).inflate(R.layout.layout_pic_vp_image, null);
            views.add(imageView);
            //轮播图指示器
            ImageView hintImage = new ImageView(activity);
            // The first dot starts with the selected image vp_hint_1, matching the pager's initial
            // page 0; the rest use vp_hint_2.
            if (i == 0)
                hintImage.setImageResource(R.mipmap.vp_hint_1);
            else
                hintImage.setImageResource(R.mipmap.vp_hint_2);

            LinearLayout.LayoutParams hintParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4dp on each side, converted to pixels, leaves 8dp between neighbouring dots.
            hintParam.setMargins(DensityUtils.dp2px(activity, 4.0F), 0, DensityUtils.dp2px(activity, 4.0F), 0);
            hintParam.gravity = Gravity.CENTER;
            hintImage.setLayoutParams(hintParam);
            vpIndicator.addView(hintImage);
            hints.add(hintImage);
        }
        RecommendPicPagerAdapter picAdapter = new RecommendPicPagerAdapter(views, plagMainView, info, activity);
        picVp.setAdapter(picAdapter);
        picVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After each page change only the dot at the selected position shows vp_hint_1.
                for (int i = 0; i < hints.size(); i++) {
                    if (i == position) {
                        hints.get(i).setImageResource(R.mipmap.vp_hint_1);
                    } else {
                        hints.get(i).setImageResource(R.mipmap.vp_hint_2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // plagMainView's move is switched off only while the user drags the pager and
                // switched back on when the pager is settling or idle, so the card's own move
                // handling is off exactly during a page drag.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        plagMainView.setMoveEnabled(true);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        plagMainView.setMoveEnabled(false);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        plagMainView.setMoveEnabled(true);
                        break;
                }
            }
        });

    }


    /**
     * 生成底部卡片信息
     * 如果是普通用户显示性别，否则显示商家头像和标语
     */
    private View createCardInfo(final PlagMainView plagMainView, final RecommendInfo info) {

        //底部信息
        View cardInfoView = null;

        // A bizUid of zero or below counts as an ordinary user post and gets the nickname and
        // gender footer; any positive bizUid gets the business footer with photo and slogan.
        if (info.getBizUid() <= 0) {
            cardInfoView = LayoutInflater.from(activity).inflate(R.layout.item_card_info_normal, null);

            ImageView normalReePackageFlag = (ImageView) cardInfoView.findViewById(R.id.card_info_normal_redpackage_flag);
            TextView normalDt = (TextView) cardInfoView.findViewById(R.id.card_info_normal_dt);
            ImageView normalGender = (ImageView) cardInfoView.findViewById(R.id.card_info_normal_gender);
            TextView normalNickName = (TextView) cardInfoView.findViewById(R.id.card_info_normal_nickname);

            normalDt.setText(buildDistanceTime(info));
            // The red package flag shows only when getRedPackageFlag() is exactly 1; any other
            // value hides it.
            normalReePackageFlag.setVisibility(info.getRedPackageFlag() == 1 ? View.VISIBLE : View.GONE);

            // An empty nickname leaves the text the layout defines.
            if (!TextUtils.isEmpty(info.getNickName()))
                normalNickName.setText(info.getNickName());

            // Gender 1 picks the nan icon; every other value picks nv.
            if (info.getGender() == 1) {
                normalGender.setImageResource(R.mipmap.nan);
            } else {
                normalGender.setImageResource(R.mipmap.nv);
            }

            cardInfoView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (plagMainView.getItemClickEnable()) {
                        if (MyApplication.userInfo == null) {
                            activity.startNewActivityAndFinish(LoginActivity.class);
                        } else {
                            //打开他人资料
                            Bundle bundle = new Bundle();
                            // The user id is passed as a string under "userId", while the business
                            // footer passes an int under "bizUserId".
                            bundle.putString("userId", String.valueOf(info.getUid()));
                            activity.startNewActivity(OtherUserDetailsActivity.class, bundle);
                        }
                    }
                }
            });
        } else {
            cardInfoView = LayoutInflater.from(activity).inflate(R.layout.item_card_info_biz, null);

            TextView bizSlogen = (TextView) cardInfoView.findViewById(R.id.card_info_biz_slogen);
            ImageView bizRedPackageFlag = (ImageView) cardInfoView.findViewById(R.id.card_info_biz_redpackage_flag);
            TextView bizDt = (TextView) cardInfoView.findViewById(R.id.card_info_biz_dt);
            TextView bizNickName = (TextView) cardInfoView.findViewById(R.id.card_info_biz_nickname);
            RoundAngleImageView bizPhoto = (RoundAngleImageView) cardInfoView.findViewById(R.id.card_info_biz_photo);

            bizDt.setText(buildDistanceTime(info));
            bizRedPackageFlag.setVisibility(info.getRedPackageFlag() == 1 ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(info.getNickName()))
                bizNickName.setText(info.getNickName());

            // An empty avatar URL skips ImageLoader and shows default_photo directly.
            if (!TextUtils.isEmpty(info.getAvaterUrl())) {
                ImageLoader.getInstance().displayImage(activity, info.getAvaterUrl(), bizPhoto, R.mipmap.default_image);
            } else {
                bizPhoto.setImageResource(R.mipmap.default_photo);
            }
            // The slogan view is hidden when there is no slogan; otherwise its visibility is left
            // as the layout sets it.
            if (!TextUtils.isEmpty(info.getSlogen())) {
                bizSlogen.setText(info.getSlogen());
            } else {
                bizSlogen.setVisibility(View.GONE);
            }

            // Same enabled and login checks as the ordinary footer, then the business profile is
            // opened by bizUid.
            cardInfoView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (plagMainView.getItemClickEnable()) {
                        if (MyApplication.userInfo == null) {
                            activity.startNewActivityAndFinish(LoginActivity.class);
                        } else {
                            //打开商家资料
                            Bundle bundle = new Bundle();
                            bundle.putInt("bizUserId", info.getBizUid());
                            activity.startNewActivity(BizProfileActivity.class, bundle);
                        }
                    }
                }
            });
        }
        return cardInfoView;
    }

    /**
     * 构建距离
     *
     * @param info
     * @return
     */
    private String buildDistanceTime(RecommendInfo info) {
        String distanceTime;
        // Distances of 0.1 km or less are shown as getDistMeter followed by the localized meter
        // string; anything larger shows getDistKm followed by "km". Either form is then joined to
        // the creation time from DateUtils.formatTime by a middle dot, giving for example a meter
        // value, the meter word, " · " and the formatted time.
        if (info.getDistKm() <= 0.1)
            distanceTime = info.getDistMeter() + activity.getString(R.string.meter);
        else
            distanceTime = info.getDistKm() + "km";

        distanceTime += " \u00b7 " + DateUtils.formatTime(info.getCreateTime(), activity);
        return distanceTime;
    }

    /**
     * 设置投票监听器
     *
     * @param listener
     */
    public void setVoteListener(VoteOptionListener listener) {
        // Can be set before or after cards are added, since the field is read only when an option
        // is clicked.
        this.listener = listener;
    }

    /**
     * Called only for a logged-in user on an enabled card. position indexes the compacted list of
     * non-empty options, not the option number 1 to 5.
     */
    public interface VoteOptionListener {
        void onVoteOptionClick(RecommendInfo info, int position, ListView optionList, TextView voteCount);
    }
}
