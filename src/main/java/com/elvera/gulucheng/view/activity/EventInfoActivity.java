/*
 * Shows one event's detail screen: a picture, text or vote post with its author row, a
 * comments/spreads tab pager, a more-menu for saving, reporting, sharing or deleting, share and
 * report popups, and a bottom comment editor. handleExtras reads the launch bundle, then initView
 * either hands the event id to DetailPresenter and waits, or builds the screen at once from the
 * RecommendInfo it was given; in the waiting case showUserEvent later rebuilds eventInfo and runs
 * the same three setup steps. eventInfo is the state every setup, menu and share method reads, so
 * it must be set before setupEventContent, initMenuItems and setupTabs run. Counts arriving as
 * EventMessage posts and new comments rewrite fixed slots of tabTitles and the counter views.
 */
package com.elvera.gulucheng.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.MenuItem;
import com.elvera.gulucheng.bean.PicEventType;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.bean.VoteInfo;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.DetailPresenter;
import com.elvera.gulucheng.view.adapter.VoteResultAdapter;
import com.elvera.gulucheng.view.contract.UserEventDetailView;
import com.elvera.gulucheng.view.fragment.CommentFragment;
import com.elvera.gulucheng.view.fragment.SpreadFragment;
import com.elvera.gulucheng.widgets.CircleProgressView;
import com.elvera.gulucheng.widgets.EditTextPreIme;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.MenuPopup;
import com.elvera.gulucheng.widgets.ReloginDialog;
import com.elvera.gulucheng.widgets.photoView.PhotoView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DetailPresenter is built with this activity as both its context and its UserEventDetailView, and
 * reports back through the overridden view methods further down.
 */
public class EventInfoActivity extends BaseActivity implements UserEventDetailView {

    @Bind(R.id.info_pic_vp)
    ViewPager mPicVp;

    @Bind(R.id.info_pic_vp_indicator)
    LinearLayout mPicVpIndicator;

    @Bind(R.id.info_nickname)
    TextView mNickname;

    @Bind(R.id.info_gender)
    ImageView mGender;

    @Bind(R.id.info_pic_text)
    TextView mPicText;

    @Bind(R.id.info_imagelayout)
    LinearLayout mImagelayout;

    @Bind(R.id.info_text)
    TextView mText;

    @Bind(R.id.info_nickname2)
    TextView mNickname2;

    @Bind(R.id.info_gender2)
    ImageView mGender2;

    @Bind(R.id.info_textlayout)
    LinearLayout mTextlayout;

    @Bind(R.id.info_vote_title)
    TextView mVoteTitle;

    @Bind(R.id.info_vote_option_list)
    ListView mVoteOptionList;

    @Bind(R.id.info_nickname3)
    TextView mNickname3;

    @Bind(R.id.info_gender3)
    ImageView mGender3;

    @Bind(R.id.info_votelayout)
    LinearLayout mVotelayout;

    @Bind(R.id.info_location)
    TextView mLocation;

    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @Bind(R.id.slogen_biz)
    TextView mSlogenBiz;

    @Bind(R.id.slogen2_biz)
    TextView mSlogen2Biz;

    @Bind(R.id.slogen3_biz)
    TextView mSlogen3Biz;

    @Bind(R.id.show_statistics)
    LinearLayout showStatistics;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.my_photo)
    ImageView mMyPhoto;

    @Bind(R.id.comment_editor)
    RelativeLayout mCommentEditor;

    @Bind(R.id.comment_count)
    TextView mCommentCount;

    @Bind(R.id.spread_count)
    TextView mSpreadCount;

    @Bind(R.id.info_back)
    ImageButton mBtnBack;

    @Bind(R.id.btn_menu)
    ImageButton mBtnMenu;

    @Bind(R.id.info_ll)
    LinearLayout mInfoLayout;

    @Bind(R.id.info_ll2)
    LinearLayout mInfoLayout2;

    @Bind(R.id.info_ll3)
    LinearLayout mInfoLayout3;

    @Bind(R.id.info_vote_count)
    TextView mVoteCount;

    @Bind(R.id.info_photo_biz)
    ImageView mInfoPhotoBiz;

    @Bind(R.id.info_nickname_biz)
    TextView mInfoNicknameBiz;

    @Bind(R.id.info_ll_biz)
    RelativeLayout mInfoLlBiz;

    @Bind(R.id.info_photo2_biz)
    ImageView mInfoPhoto2Biz;

    @Bind(R.id.info_nickname2_biz)
    TextView mInfoNickname2Biz;

    @Bind(R.id.info_ll2_biz)
    RelativeLayout mInfoLl2Biz;

    @Bind(R.id.info_photo3_biz)
    ImageView mInfoPhoto3Biz;

    @Bind(R.id.info_nickname3_biz)
    TextView mInfoNickname3Biz;

    @Bind(R.id.info_ll3_biz)
    RelativeLayout mInfoLl3Biz;

    @Bind(R.id.space)
    View mSpace;

    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;

    /**
     * Holds whichever bottom popup was opened last: showShareDialog and showTipoffDialog both
     * assign it, and shareToPlatform dismisses it when a share starts.
     */
    PopupWindow shareMenuPopup;
    PopupWindow commentPopup;

    MenuPopup moreMenu;
    InputMethodManager inputMethodManager;
    /**
     * Comes from the "content" extra, or is rebuilt in showUserEvent when the screen loads by id;
     * every setup, menu and share method reads it.
     */
    RecommendInfo eventInfo;
    AlertDialog deleteDialog;

    List<Fragment> fragments;

    /**
     * Pixel height from getStatusBarHeight, or -1 when the reflective lookup fails.
     */
    int statusBarHeight;
    /**
     * Two titles in fixed order, comments at index 0 and spreads at index 1; getCount and
     * showComment overwrite those indices directly.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * One slot per event picture, created as nulls by initPlaceholderBitmaps; onBackPressed
     * recycles whatever non-null bitmaps it holds. The list stays empty for text and vote events.
     */
    List<Bitmap> bitmaps = new ArrayList<>();
    private int eventId;

    /**
     * Read from the "term" extra; it hides the comment editor only on the path that builds content
     * directly in initView.
     */
    boolean hideCommentEditor;

    LoadingDialog loadingDialog;
    private EditTextPreIme commentInput;

    /**
     * Picture index to open on; the getInt call without a default makes it 0 when the extra is
     * absent.
     */
    private int currentPosition;
    /**
     * Optional vote results from the "voteinfo" extra; when null or empty, setupEventContent
     * builds the list from the event's own options.
     */
    private List<VoteInfo> voteInfos;

    /**
     * Local comment count; set by "comment" count messages and increased by one for each comment
     * passed to showComment.
     */
    private int commentCount;
    private int spreadCount;

    private List<MenuItem> menuItems = new ArrayList<>();

    DetailPresenter presenter;
    String userId = "";

    int pageIndex, pageSize;

    /**
     * All three come from extras and default to false; isCommented chooses loading by id, the
     * other two are handed to CommentFragment.
     */
    private boolean isCommented, fromNotification, fromNewComment;

    /**
     * Reads isCommented, eventId and hideCommentEditor, so it depends on handleExtras having
     * filled them first.
     */
    @Override
    public void initView() {
        statusBarHeight = getStatusBarHeight(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);

        presenter = new DetailPresenter(this, this);
        EventBus.a().a(this);

        // The picture pager is half the screen height minus 25 dp; integer division truncates, so
        // a 1921 px screen gives 960, and if dp2px returns 75 the pager is 885 px tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                MyApplication.screenHeight * 1 / 2 - DensityUtil.dp2px(this, 25.0F));
        mPicVp.setLayoutParams(layoutParams);

        loadingDialog = LoadingDialog.createLoadingDialog(this);
        // shareToPlatform later shows Config.dialog, so this makes the share flow display the
        // activity's own loading dialog.
        Config.dialog = loadingDialog;
        mAppBarLayout.setTargetElevation(0);

        // With isCommented set and a non-zero id, content is fetched first and the dialog stays up
        // until a presenter callback dismisses it. Otherwise eventInfo from the extras must be
        // non-null, because all three setup calls read it.
        if (isCommented && !(eventId == 0)) {
            loadingDialog.show();
            presenter.loadStatistics(eventId);
        } else {
            if (hideCommentEditor) {
                mCommentEditor.setVisibility(View.GONE);
            }
            setupEventContent();
            initMenuItems();
            setupTabs();
        }

        // Counters start at "0" on both paths; count messages and showComment replace them later.
        mCommentCount.setText("0");
        mSpreadCount.setText("0");
        ImageLoader.getInstance().displayAvatar(this, MyApplication.user.getAvatar(), mMyPhoto, R.mipmap.default_photo);

        mBtnBack.setOnClickListener(clickListener);
        mBtnMenu.setOnClickListener(clickListener);
        showStatistics.setOnClickListener(clickListener);
        // The comment editor row has its own listener; back, menu and statistics all share
        // clickListener.
        mCommentEditor.setOnClickListener(new EventInfoCommentEditorClickListener(this));

        if (!NetworkUtil.isConnected(EventInfoActivity.this)) {
            ToastUtil.showMessage(getString(R.string.nonetwork));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eventinfo;
    }

    /**
     * Only "content" and "voteinfo" have no defaults, so they are null when missing; the vote list
     * is cast without a check, so elements that are not VoteInfo fail only when used.
     */
    @Override
    public void handleExtras(Bundle extras) {
        eventInfo = (RecommendInfo) extras.getSerializable("content");
        voteInfos = (List) extras.getSerializable("voteinfo");
        fromNewComment = extras.getBoolean("fromNewComment", false);
        userId = extras.getString("userId", "");
        fromNotification = extras.getBoolean("isFromNotification", false);
        isCommented = extras.getBoolean("isCommented", false);
        eventId = extras.getInt("eventId", 0);
        hideCommentEditor = extras.getBoolean("term", false);
        currentPosition = extras.getInt("currentPosition");
    }


    /**
     * Frees the per-picture bitmaps, then cancels pending presenter calls before detaching the
     * presenter, and finishes with custom exit animations. Bitmaps are recycled only when the list
     * has entries, so text and vote events skip that step.
     */
    @Override
    public void onBackPressed() {
        EventBus.a().b(this);
        // Slots start as null and stay null unless a bitmap is stored in them, so null entries are
        // skipped instead of recycled.
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            Glide.a((Context) this).h();
        }
        presenter.cancelPendingCalls();
        presenter.detach();
        finish();
        overridePendingTransition(R.anim.out_to_right, R.anim.popup_exit_material);
    }

    /**
     * Appends one null per picture so the list shares indices with getEventPicVos; three pictures
     * give [null, null, null]. It only appends, so each call adds another full set.
     */
    private void initPlaceholderBitmaps() {
        for (int i = 0; i < eventInfo.getEventPicVos().size(); i++) {
            bitmaps.add(null);
        }
    }

    /**
     * Builds the comments tab and then the spreads tab, both titled with a count of 0; later
     * updates rely on this order because they write to index 0 and index 1. An offscreen limit of
     * 2 with two pages keeps both fragments alive while switching tabs.
     */
    private void setupTabs() {
        tabTitles.add(getResources().getString(R.string.info_comment_count, 0));
        tabTitles.add(getResources().getString(R.string.info_spread_count, 0));

        fragments = new ArrayList<>();
        fragments.add(CommentFragment.newInstance(eventInfo, fromNewComment, userId, fromNotification));
        fragments.add(SpreadFragment.newInstance(eventInfo, userId));

        viewPager.setAdapter(new EventInfoPagerAdapter(this, f()));
        viewPager.setOffscreenPageLimit(2);
        viewPager.a(pageChangeListener);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Shows one of the vote, picture or text blocks according to getEventType, then fills that
     * block's author row: the business row when getBizUid is positive, otherwise the personal row
     * with a gender icon and a click listener. Any other type string leaves the blocks as the
     * layout declares them and only sets the city.
     */
    private void setupEventContent() {
        if ("vote".equals(eventInfo.getEventType())) {
            mTextlayout.setVisibility(View.GONE);
            mImagelayout.setVisibility(View.GONE);
            mVotelayout.setVisibility(View.VISIBLE);

            int total = 0;
            // Options from the extras win; otherwise options 1 to 5 are read in order and empty
            // ones are skipped, so filled options 1, 2 and 4 give three entries whose vote counts
            // keep the same order.
            if (voteInfos == null || voteInfos.size() <= 0) {
                voteInfos = new ArrayList<>();
                if (!TextUtils.isEmpty(eventInfo.getEventVoteVo().getOption1())) {
                    VoteInfo voteInfo1 = new VoteInfo();
                    voteInfo1.setOption(eventInfo.getEventVoteVo().getOption1());
                    voteInfo1.setVote(eventInfo.getEventVoteVo().getVotes1());
                    voteInfos.add(voteInfo1);
                }
                if (!TextUtils.isEmpty(eventInfo.getEventVoteVo().getOption2())) {
                    VoteInfo voteInfo2 = new VoteInfo();
                    voteInfo2.setOption(eventInfo.getEventVoteVo().getOption2());
                    voteInfo2.setVote(eventInfo.getEventVoteVo().getVotes2());
                    voteInfos.add(voteInfo2);
                }
                if (!TextUtils.isEmpty(eventInfo.getEventVoteVo().getOption3())) {
                    VoteInfo voteInfo3 = new VoteInfo();
                    voteInfo3.setOption(eventInfo.getEventVoteVo().getOption3());
                    voteInfo3.setVote(eventInfo.getEventVoteVo().getVotes3());
                    voteInfos.add(voteInfo3);
                }
                if (!TextUtils.isEmpty(eventInfo.getEventVoteVo().getOption4())) {
                    VoteInfo voteInfo4 = new VoteInfo();
                    voteInfo4.setOption(eventInfo.getEventVoteVo().getOption4());
                    voteInfo4.setVote(eventInfo.getEventVoteVo().getVotes4());
                    voteInfos.add(voteInfo4);
                }
                if (!TextUtils.isEmpty(eventInfo.getEventVoteVo().getOption5())) {
                    VoteInfo voteInfo5 = new VoteInfo();
                    voteInfo5.setOption(eventInfo.getEventVoteVo().getOption5());
                    voteInfo5.setVote(eventInfo.getEventVoteVo().getVotes5());
                    voteInfos.add(voteInfo5);
                }
            }

            // Each percentage is the option's votes times 100 over the total, rounded; votes 3 and
            // 1 give 75 and 25, while 1, 1 and 1 give 33 each, so rounded shares need not add up
            // to 100.
            if (voteInfos != null && voteInfos.size() > 0) {
                List<Integer> percentage = new ArrayList<>();
                for (VoteInfo v : voteInfos) {
                    total += v.getVote();
                }

                for (int i = 0; i < voteInfos.size(); i++) {
                    percentage.add((int) Math.round((double) voteInfos.get(i).getVote() * 100 / total));
                }

                VoteResultAdapter adapter = new VoteResultAdapter(voteInfos, this, true, percentage);
                mVoteOptionList.setAdapter(adapter);
            }

            // A positive business uid shows name, avatar and slogan; an empty avatar URL falls
            // back to the default photo, and an empty slogan hides its view instead of leaving a
            // blank line.
            if (eventInfo.getBizUid() > 0) {
                mInfoLl3Biz.setVisibility(View.VISIBLE);
                mInfoLayout3.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(eventInfo.getNickName())) {
                    mInfoNickname3Biz.setText(eventInfo.getNickName());
                }
                if (!TextUtils.isEmpty(eventInfo.getAvaterUrl())) {
                    ImageLoader.getInstance().displayAvatar(this, eventInfo.getAvaterUrl(), mInfoPhoto3Biz, R.mipmap.default_photo);
                } else {
                    mInfoPhoto3Biz.setImageResource(R.mipmap.default_photo);
                }
                if (!TextUtils.isEmpty(eventInfo.getSlogen())) {
                    mSlogen3Biz.setText(eventInfo.getSlogen());
                } else {
                    mSlogen3Biz.setVisibility(View.GONE);
                }
            } else {
                mInfoLl3Biz.setVisibility(View.GONE);
                mInfoLayout3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(eventInfo.getNickName())) {
                    mNickname3.setText(eventInfo.getNickName());
                }

                // Gender 1 picks one icon; every other value, including unset ones, picks the
                // other.
                if (eventInfo.getGender() == 1) {
                    mGender3.setImageResource(R.mipmap.nan);
                } else {
                    mGender3.setImageResource(R.mipmap.nv);
                }
                // Only the personal author row is clickable here; the business row gets no
                // listener.
                mInfoLayout3.setOnClickListener(new EventInfoVoteAuthorClickListener(this));
            }

            // total stays 0 when there are no options, so the count text then reads "0" followed
            // by the vote label.
            mVoteTitle.setText(eventInfo.getEventVoteVo().getTitle());
            mVoteCount.setText(total + getString(R.string.vote));
        } else if ("pic".equals(eventInfo.getEventType())) {
            // Bitmap slots are added before setupPicIndicator attaches the pager adapter, so the
            // list has one slot per picture by the time pages are instantiated.
            initPlaceholderBitmaps();
            setupPicIndicator();
            mImagelayout.setVisibility(View.VISIBLE);
            mTextlayout.setVisibility(View.GONE);
            mVotelayout.setVisibility(View.GONE);

            // An empty remark hides the caption view instead of showing blank space.
            if (!TextUtils.isEmpty(eventInfo.getRemark())) {
                mPicText.setText(eventInfo.getRemark());
            } else {
                mPicText.setVisibility(View.GONE);
            }

            if (eventInfo.getBizUid() > 0) {
                mInfoLlBiz.setVisibility(View.VISIBLE);
                mInfoLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(eventInfo.getNickName())) {
                    mInfoNicknameBiz.setText(eventInfo.getNickName());
                }
                if (!TextUtils.isEmpty(eventInfo.getAvaterUrl())) {
                    ImageLoader.getInstance().displayAvatar(this, eventInfo.getAvaterUrl(), mInfoPhotoBiz, R.mipmap.default_photo);
                } else {
                    mInfoPhotoBiz.setImageResource(R.mipmap.default_photo);
                }
                if (!TextUtils.isEmpty(eventInfo.getSlogen())) {
                    mSlogenBiz.setText(eventInfo.getSlogen());
                } else {
                    mSlogenBiz.setVisibility(View.GONE);
                }
            } else {
                mInfoLayout.setVisibility(View.VISIBLE);
                mInfoLlBiz.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(eventInfo.getNickName())) {
                    mNickname.setText(eventInfo.getNickName());
                }

                if (eventInfo.getGender() == 1) {
                    mGender.setImageResource(R.mipmap.nan);
                } else {
                    mGender.setImageResource(R.mipmap.nv);
                }

                mInfoLayout.setOnClickListener(new EventInfoPicAuthorClickListener(this));
            }
        } else if ("text".equals(eventInfo.getEventType())) {
            mImagelayout.setVisibility(View.GONE);
            mTextlayout.setVisibility(View.VISIBLE);
            mVotelayout.setVisibility(View.GONE);

            mText.setText(eventInfo.getEventTextVo().getContent());
            // Only text events get a long-click listener on the body text.
            mText.setOnLongClickListener(new EventInfoTextLongClickListener(this));
            if (eventInfo.getBizUid() > 0) {
                mInfoLayout2.setVisibility(View.GONE);
                mInfoLl2Biz.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(eventInfo.getNickName())) {
                    mInfoNickname2Biz.setText(eventInfo.getNickName());
                }
                if (!TextUtils.isEmpty(eventInfo.getAvaterUrl())) {
                    ImageLoader.getInstance().displayAvatar(this, eventInfo.getAvaterUrl(), mInfoPhoto2Biz, R.mipmap.default_photo);
                } else {
                    mInfoPhoto2Biz.setImageResource(R.mipmap.default_photo);
                }
                if (!TextUtils.isEmpty(eventInfo.getSlogen())) {
                    mSlogen2Biz.setText(eventInfo.getSlogen());
                } else {
                    mSlogen2Biz.setVisibility(View.GONE);
                }
            } else {
                mInfoLayout2.setVisibility(View.VISIBLE);
                mInfoLl2Biz.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(eventInfo.getNickName())) {
                    mNickname2.setText(eventInfo.getNickName());
                }

                if (eventInfo.getGender() == 1) {
                    mGender2.setImageResource(R.mipmap.nan);
                } else {
                    mGender2.setImageResource(R.mipmap.nv);
                }
                mInfoLayout2.setOnClickListener(new EventInfoTextAuthorClickListener(this));
            }
        }

        // The city is set for every type, including unrecognised ones, so getEventCity is read
        // whatever the event type is.
        mLocation.setText(eventInfo.getEventCity());
    }

    /**
     * Creates one page view and one indicator image per picture, then opens the pager at
     * currentPosition. With zero or one picture the dot row is hidden but still filled. Three
     * pictures opened at index 2 end with vp_hint_1 on the third dot and vp_hint_2 on the other
     * two.
     */
    private void setupPicIndicator() {
        if (eventInfo.getEventPicVos().size() <= 1) {
            mPicVpIndicator.setVisibility(View.GONE);
        } else {
            mPicVpIndicator.setVisibility(View.VISIBLE);
        }

        List<ImageView> indicatorImgs = new ArrayList<>();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < eventInfo.getEventPicVos().size(); i++) {
            // Pages are inflated once without a parent; the adapter adds them to the pager when a
            // page is shown and removes them again when it is destroyed.
            views.add(LayoutInflater.from(EventInfoActivity.this).inflate(R.layout.layout_pic_vp_image, null));
            ImageView imageView = new ImageView(EventInfoActivity.this);

            if (i == 0) {
                imageView.setImageResource(R.mipmap.vp_hint_1);
            } else {
                imageView.setImageResource(R.mipmap.vp_hint_2);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets 4 dp of horizontal margin on both sides, so neighbouring dots sit 8 dp
            // apart.
            params.setMargins(DensityUtil.dp2px(EventInfoActivity.this, 4.0F), 0, DensityUtil.dp2px(EventInfoActivity.this, 4.0F), 0);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            mPicVpIndicator.addView(imageView);
            indicatorImgs.add(imageView);
        }

        PicPagerAdapter adapter = new PicPagerAdapter(views);
        mPicVp.setAdapter(adapter);
        mPicVp.setCurrentItem(currentPosition);
        // The first loop marks dot 0; this pass re-marks to currentPosition, because the listener
        // that tracks page changes is not attached yet when setCurrentItem runs above.
        for (int i = 0; i < indicatorImgs.size(); i++) {
            if (i == currentPosition) {
                indicatorImgs.get(i).setImageResource(R.mipmap.vp_hint_1);
            } else {
                indicatorImgs.get(i).setImageResource(R.mipmap.vp_hint_2);
            }
        }
        // The listener receives the full dot list, and it is attached only after the start
        // position has been applied.
        mPicVp.a(new EventInfoPageIndicatorListener(this, indicatorImgs));
    }

    /**
     * Builds one ShareAction from the event type, then adds title, text, media and link for the
     * chosen index: 0 SHARE_MEDIA.QZONE, 1 QQ, 2 WEIXIN, 3 WEIXIN_CIRCLE, 4 SINA. Any other index
     * shares nothing but still dismisses the popup.
     */
    private void shareToPlatform(int platform) {
        // Config.dialog is the loading dialog set in initView; it is shown only while this window
        // has focus.
        if (hasWindowFocus())
            Config.dialog.show();

        ShareAction shareAction = new ShareAction(EventInfoActivity.this);
        if ("pic".equals(eventInfo.getEventType())) {
            // Picture events share the picture under the pager's current item, which must
            // therefore be a valid index into getEventPicVos.
            shareAction.withMedia(new UMImage(EventInfoActivity.this, ((PicEventType) eventInfo.getEventPicVos().get(mPicVp.getCurrentItem())).getPicPath()));
        } else if ("text".equals(eventInfo.getEventType())) {
            shareAction.withText(eventInfo.getEventTextVo().getContent());
        } else if ("vote".equals(eventInfo.getEventType())) {
            shareAction.withMedia(new UMImage(EventInfoActivity.this, R.mipmap.share_logo));
            shareAction.withTargetUrl("http://www.share.example/fx/main.html?eid=" + eventInfo.getEid());
            shareAction.withText(eventInfo.getEventVoteVo().getTitle());
        }

        switch (platform) {
            case 0:
                shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                // Picture shares use the remark as text, or the default_pic_remark string when the
                // remark is empty, and add the event-id link.
                if ("pic".equals(eventInfo.getEventType())) {
                    if (!TextUtils.isEmpty(eventInfo.getRemark())) {
                        shareAction.withText(eventInfo.getRemark());
                    } else {
                        shareAction.withText(getString(R.string.default_pic_remark));
                    }
                    shareAction.withTargetUrl("http://www.share.example/fx/main.html?eid=" + eventInfo.getEid());
                }
                if ("text".equals(eventInfo.getEventType())) {
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, R.mipmap.share_logo));
                    shareAction.withTargetUrl("http://www.share.example/fx/main.html?eid=" + eventInfo.getEid());
                }

                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                break;
            case 1:
                if ("text".equals(eventInfo.getEventType())) {
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, R.mipmap.share_logo));
                    shareAction.withTargetUrl("http://www.share.example/fx/main.html?eid=" + eventInfo.getEid());
                }
                if ("vote".equals(eventInfo.getEventType())) {
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                }
                shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
            case 2:
                // Text and vote events get the title, the pengyouquan_share_logo image and the
                // event link; picture events keep only the picture set above.
                if (!"pic".equals(eventInfo.getEventType())) {
                    shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, R.mipmap.pengyouquan_share_logo));
                    shareAction.withTargetUrl("http://www.share.example/fx/main.html?eid=" + eventInfo.getEid());
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case 3:
                if (!"pic".equals(eventInfo.getEventType())) {
                    if ("vote".equals(eventInfo.getEventType())) {
                        // Vote titles are appended to the share title; text events append the full
                        // body text and add the event link.
                        shareAction.withTitle(getString(R.string.qzone_sharepic_text) + eventInfo.getEventVoteVo().getTitle());
                    } else {
                        shareAction.withTitle(getString(R.string.qzone_sharepic_text) + eventInfo.getEventTextVo().getContent());
                        shareAction.withTargetUrl("http://www.share.example/fx/main.html?eid=" + eventInfo.getEid());
                    }
                    shareAction.withMedia(new UMImage(EventInfoActivity.this, R.mipmap.pengyouquan_share_logo));
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case 4:
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                break;
        }
        // Expects shareMenuPopup to be set, meaning this runs from the popup that showShareDialog
        // opened.
        shareMenuPopup.dismiss();
    }

    /**
     * Opens the four share targets as a focusable, full-width popup at the bottom of the screen
     * and dims the window to 0.6; every target row uses the shared clickListener.
     */
    final void showShareDialog() {
        View view = LayoutInflater.from(EventInfoActivity.this).inflate(R.layout.layout_share_dialog, null);

        LinearLayout shareToQZone = (LinearLayout) view.findViewById(R.id.share_qzone);
        LinearLayout shareToQQ = (LinearLayout) view.findViewById(R.id.share_qq);
        LinearLayout shareToWeixin = (LinearLayout) view.findViewById(R.id.share_wechat);
        LinearLayout shareToPengyouquan = (LinearLayout) view.findViewById(R.id.share_pengyouquan);

        shareToPengyouquan.setOnClickListener(clickListener);
        shareToQQ.setOnClickListener(clickListener);
        shareToQZone.setOnClickListener(clickListener);
        shareToWeixin.setOnClickListener(clickListener);

        shareMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        shareMenuPopup.setAnimationStyle(R.style.popupwindowAnim);
        shareMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        shareMenuPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        shareMenuPopup.update();
        shareMenuPopup.setOnDismissListener(new EventInfoWindowDismissListener(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * Reuses the shareMenuPopup field for the report reasons, so only the most recently opened
     * popup of the two can be dismissed through that field.
     */
    final void showTipoffDialog() {
        View view = LayoutInflater.from(EventInfoActivity.this).inflate(R.layout.layout_tipoffs_dialog, null);

        TextView reason1 = (TextView) view.findViewById(R.id.reason1);
        TextView reason2 = (TextView) view.findViewById(R.id.reason2);
        TextView reason3 = (TextView) view.findViewById(R.id.reason3);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss_tip);

        reason1.setOnClickListener(clickListener);
        reason2.setOnClickListener(clickListener);
        reason3.setOnClickListener(clickListener);
        dismiss.setOnClickListener(clickListener);

        shareMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        shareMenuPopup.setAnimationStyle(R.style.popupwindowAnim);
        shareMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        shareMenuPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        shareMenuPopup.update();
        shareMenuPopup.setOnDismissListener(new EventInfoDismissListener(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * Builds a new comment popup each time; commentInput is replaced with the new field, and
     * getEventName reads it. Focus and input-method settings are applied before showAtLocation so
     * that the EditText can take typing and the popup resizes above the soft keyboard.
     */
    final void showCommentEditor() {
        View view = LayoutInflater.from(EventInfoActivity.this).inflate(R.layout.layout_comment_edit, null);

        commentPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setOutsideTouchable(true);
        commentPopup.setFocusable(true);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        ImageButton send = (ImageButton) view.findViewById(R.id.send_comment);
        commentInput = (EditTextPreIme) view.findViewById(R.id.input_comment);
        ImageView myPhoto = (ImageView) view.findViewById(R.id.my_photo);
        ImageLoader.getInstance().displayAvatar(this, MyApplication.user.getAvatar(), myPhoto, R.mipmap.default_photo);

        // The send button starts disabled, and the text watcher is given the button.
        send.setEnabled(false);
        send.setOnClickListener(clickListener);
        commentInput.setCurrentEditWindow(commentPopup);
        commentInput.setFocusable(true);
        commentInput.requestFocus();
        commentInput.addTextChangedListener(new EventInfoCommentTextWatcher(this, send));
        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        commentPopup.setOnDismissListener(new EventInfoInputDismissListener(this));
    }

    /**
     * Owner and event type decide the menu: the author gets delcard and no tipevent, and picture
     * events put save_img first. Owner picture: save, share, delete; owner other: share, delete;
     * other user picture: save, report, share; other: report, share.
     */
    private void initMenuItems() {
        moreMenu = new MenuPopup(this);
        // Integer.parseInt throws NumberFormatException if the logged-in user's id is not numeric.
        if (eventInfo.getUid() == Integer.parseInt(MyApplication.user.getId())) {
            if ("pic".equals(eventInfo.getEventType())) {
                // Clearing before adding keeps the list equal to this case's items even if it was
                // filled by an earlier call.
                menuItems.clear();
                menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                menuItems.add(new MenuItem(R.mipmap.clear_icon, getString(R.string.delcard)));
            } else {
                menuItems.clear();
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
                menuItems.add(new MenuItem(R.mipmap.clear_icon, getString(R.string.delcard)));
            }
        } else {
            if ("pic".equals(eventInfo.getEventType())) {
                menuItems.clear();
                menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
                menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
            } else {
                menuItems.clear();
                menuItems.add(new MenuItem(R.mipmap.maozi_icon, getString(R.string.tipevent)));
                menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
            }
        }
        moreMenu.addItems(menuItems);
        moreMenu.setListener(new EventInfoMoreMenuListener(this));
    }

    /**
     * The type is passed on to the confirm listener unchanged; cancel gets its own listener.
     */
    private void showDeleteDialog(String text, final int type) {
        View view = LayoutInflater.from(EventInfoActivity.this).inflate(R.layout.layout_dialog_delpic, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView title = (TextView) view.findViewById(R.id.exit_type);
        title.setText(text);
        confirm.setOnClickListener(new EventInfoDialogClickListener(this, type));
        cancel.setOnClickListener(new EventInfoDismissClickListener(this));

        deleteDialog = new AlertDialog.Builder(this, R.style.dialog)
                .b();
        deleteDialog.show();
        // The custom view is set after show, because an AlertDialog installs its own content when
        // it is first shown and would otherwise cover a view set earlier.
        deleteDialog.setContentView(view);
    }

    /**
     * Field initializers run at construction, so this listener exists before initView and the
     * popup builders attach it, even though it is declared below them.
     */
    private DebouncedClickListener clickListener = new EventInfoMenuClickListener(this);

    /**
     * 1 is fully opaque; the share and report popups pass 0.6 to dim the screen behind them.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Serves the page views inflated in setupPicIndicator; a position always maps to the same
     * view, which is added to the pager when it is shown and removed when it is destroyed.
     */
    class PicPagerAdapter extends PagerAdapter {

        private List<View> views;

        public PicPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            CircleProgressView progressView = (CircleProgressView) view.findViewById(R.id.loading_anim);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.eventinfo_pic);
            // Any path containing ".gif", even in the middle as in "a.gif?x=1", goes through the
            // first request and EventInfoImageLoadTarget; every other path uses
            // EventInfoBitmapTarget. Both targets get the page's progress view, photo view and
            // position.
            if (((PicEventType) eventInfo.getEventPicVos().get(position)).getPicPath().contains(".gif")) {
                h_2<String> req = Glide.a(EventInfoActivity.this)
                        .a(((PicEventType) eventInfo.getEventPicVos().get(position)).getPicPath())
                        .i();
                req.c().a(true).a(DiskCacheStrategy.SOURCE)
                        .b(R.mipmap.default_image)
                        .a(new EventInfoImageLoadTarget(this, progressView, photoView, req, position));
            } else {
                Glide.a(EventInfoActivity.this)
                        .a(((PicEventType) eventInfo.getEventPicVos().get(position)).getPicPath())
                        .h().a(true).a(DiskCacheStrategy.SOURCE)
                        .b(R.mipmap.default_image)
                        .a(new EventInfoBitmapTarget(this, progressView, photoView, position));
            }

            photoView.setOnClickListener(new EventInfoImageClickListener(this, photoView, position));
            // The view must not already have a parent when it is added; destroyItem removes it, so
            // a page can be instantiated again later.
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new EventInfoPageChangeListener(this);

    private UMShareListener shareListener = new EventInfoShareCallback(this);

    /**
     * Runs on the main thread as the subscription mode requires. "comment" and "spread" tags set
     * their count, title slot 0 or 1 and counter text; "position" moves the picture pager; any
     * other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCount(EventMessage<Integer> event) {
        if (event != null && "comment".equals(event.tag)) {
            commentCount = event.content;
            tabTitles.set(0, getResources().getString(R.string.info_comment_count, event.content));
            mCommentCount.setText("" + String.valueOf(event.content));
            // The pager adapter is notified after the title slot has been rewritten.
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.a();
        }

        if (event != null && "spread".equals(event.tag)) {
            spreadCount = event.content;
            tabTitles.set(1, getResources().getString(R.string.info_spread_count, spreadCount));
            mSpreadCount.setText("" + String.valueOf(event.content));
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.a();
        }

        if (event != null && "position".equals(event.tag)) {
            mPicVp.setCurrentItem(event.content);
        }
    }

    /**
     * Returns -1 when any step of the reflective lookup throws; initView stores the result.
     */
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            // The status bar height is only exposed through the internal dimension resources
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The static field holds a resource id, which is then resolved to pixels with this
            // context's resources.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Back is consumed while the loading dialog or the relogin dialog is showing; otherwise it
     * runs onBackPressed's cleanup. loadingDialog must already exist, so this depends on initView
     * having run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog.isShowing() || (tipDialog != null && tipDialog.isShowing())) {
                return true;
            } else {
                onBackPressed();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns the trimmed comment text after formatText; commentInput is set only once
     * showCommentEditor has run, so an earlier call throws NullPointerException.
     */
    @Override
    public String getEventName() {
        return DensityUtil.formatText(commentInput.getText().toString().trim());
    }

    /**
     * Increases the local count by one instead of waiting for a count message, so 4 becomes 5,
     * then rewrites tab 0's title and the counter.
     */
    @Override
    public void showComment(CommentInfo comment) {
        loadingDialog.dismiss();
        EventBus.a().c(comment);

        commentCount++;
        tabTitles.set(0, getResources().getString(R.string.info_comment_count, commentCount));
        mCommentCount.setText("" + commentCount);
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.a();
    }

    @Override
    public void submit() {
        ToastUtil.showMessage(getString(R.string.tipsuccess));
    }

    /**
     * Runs after a deletion succeeds: it shows a toast, builds an EventMessage tagged "update"
     * with null content, and closes the screen.
     */
    @Override
    public void reload() {
        ToastUtil.showMessage(getString(R.string.delcardsuccess));
        EventBus.a().c(new EventMessage("update", null));

        finishWithExitAnimation();
    }

    /**
     * Rebuilds eventInfo from the loaded UserEventInfo, copying only the fields the setup methods
     * read, then runs the same three setup steps as initView's direct path. Any status other than
     * 1 hides the comment editor. The remark is taken from the first picture only when there is at
     * least one picture.
     */
    @Override
    public void showUserEvent(UserEventInfo userEventInfo) {
        loadingDialog.dismiss();
        if (userEventInfo.getStatus() != 1) {
            mCommentEditor.setVisibility(View.GONE);
        }

        eventInfo = new RecommendInfo();
        eventInfo.setAvatar(userEventInfo.getAvatar());
        eventInfo.setGender(userEventInfo.getGender());
        eventInfo.setNickName(userEventInfo.getNickName());
        if (userEventInfo.getEventPicVos() != null && userEventInfo.getEventPicVos().size() > 0) {
            eventInfo.setRemark(((PicEventType) userEventInfo.getEventPicVos().get(0)).getRemark());
        }

        eventInfo.setEid(userEventInfo.getId());
        eventInfo.setEventCity(userEventInfo.getEventCity());
        eventInfo.setEventPicVos(userEventInfo.getEventPicVos());
        eventInfo.setEventTextVo(userEventInfo.getEventTextVo());
        eventInfo.setEventVoteVo(userEventInfo.getEventVoteVo());
        eventInfo.setEventType(userEventInfo.getEventType());
        eventInfo.setUid(userEventInfo.getUid());

        setupEventContent();
        initMenuItems();
        setupTabs();
    }

    /**
     * Shows only the no-network toast; the loading dialog is left as it is.
     */
    @Override
    public void showLoading() {
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    /**
     * args[0] must be an Integer code and args[1] a String message; codes 1 and 2 both dismiss
     * loading and toast the message, and other codes do nothing. A first argument that is not an
     * Integer throws ClassCastException.
     */
    @Override
    public void update(Object... args) {
        switch ((Integer) args[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) args[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) args[1]);
                break;
        }

    }

    /**
     * Kept so that onKeyDown can consume back while the relogin dialog is showing.
     */
    private ReloginDialog tipDialog;

    /**
     * Dismisses loading and opens a new relogin dialog, keeping it in tipDialog.
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        tipDialog = ReloginDialog.createReloginDialog(EventInfoActivity.this);
        tipDialog.show();
    }

    /**
     * On API 23 and up, if either storage permission is missing it asks for both with request code
     * 100. The request is skipped only when the rationale check returns true for all three of
     * camera, read and write.
     */
    final void checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (android.support.v4.content.d_2.a(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    android.support.v4.content.d_2.a(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                        !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, perms, 100);
                }
            }

        }
    }


    /**
     * super runs first, then every result is passed to UMShareAPI so the share SDK can finish
     * handling results from the platforms it opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
