/*
 * Renders event cards by showing one of three content views (picture, text or vote), chosen by the
 * event type string. It then fills the shared publisher, time, spread-status and counter fields.
 * updateData appends events and refreshes the whole list. Tapping a card opens EventInfoActivity
 * through the hosting BaseActivity's startNewActivity, passing the event id in a Bundle under the
 * "eventId" key.
 */
package com.elvera.gulucheng.label.adpater;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签下卡片 Adapter
 */
public class LabelCardAdapter extends RecyclerView.Adapter<LabelCardAdapter.ViewHolder> {
    /**
     * Used for image loading, resources, time formatting and starting the detail screen, so it
     * must be the activity that hosts this list.
     */
    private BaseActivity mActivity;
    private List<UserEventInfo> mList;

    public LabelCardAdapter(BaseActivity activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Appends to the cards already held, so successive pages accumulate in arrival order.
     */
    public void updateData(List<UserEventInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_card,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * setBackground(Drawable) exists only from API 16, which this annotation declares for the
     * method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserEventInfo userEventInfo = mList.get(position);
        // equals is called on the event type, so a null type throws. Each branch shows exactly one
        // of the three content views, and a type other than pic, text or vote changes none of
        // them.
        if (userEventInfo.getEventType().equals("pic")) {
            holder.labelCardPic.setVisibility(View.VISIBLE);
            holder.labelCardText.setVisibility(View.GONE);
            holder.labelCardVote.setVisibility(View.GONE);
            // Prefers the thumbnail path. When that is null or empty, it loads the path of the
            // first entry in the picture list, so a pic event without a thumbnail needs at least
            // one picture entry.
            if (!TextUtils.isEmpty(userEventInfo.getSpic())) {
                ImageLoader.getInstance().load(mActivity, userEventInfo.getSpic(), holder.labelCardPic, R.drawable.default_img_bg);
            } else {
                ImageLoader.getInstance().load(mActivity, userEventInfo.getEventPicVos().get(0).getPicPath(), holder.labelCardPic, R.drawable.default_img_bg);
            }
        } else if (userEventInfo.getEventType().equals("text")) {
            holder.labelCardPic.setVisibility(View.GONE);
            holder.labelCardText.setVisibility(View.VISIBLE);
            holder.labelCardVote.setVisibility(View.GONE);
            holder.labelCardText.setText(userEventInfo.getEventTextVo().getContent());
        } else if (userEventInfo.getEventType().equals("vote")) {
            holder.labelCardPic.setVisibility(View.GONE);
            holder.labelCardText.setVisibility(View.GONE);
            holder.labelCardVote.setVisibility(View.VISIBLE);
            holder.labelCardVoteTitle.setText(userEventInfo.getEventVoteVo().getTitle());
        }
        // Only a negative day count marks the event as finished spreading. For example, -1 shows
        // spread_over, while 0 and 3 both show spreading.
        if (userEventInfo.getDays() < 0) {//判断事件是否传播结束
            holder.labelCardStatus.setText(R.string.spread_over);
            holder.labelCardStatus.setBackground(mActivity.getResources().getDrawable(R.mipmap.label_card_spread_over_icon));
        } else {
            holder.labelCardStatus.setText(R.string.spreading);
            holder.labelCardStatus.setBackground(mActivity.getResources().getDrawable(R.mipmap.label_card_spreading_icon));
        }
        holder.labelCardPublisher.setText(userEventInfo.getNickName());
        holder.labelCardPublisherDesc.setText(userEventInfo.getSlogen());
        holder.labelCardTime.setText(DateUtils.formatTime(userEventInfo.getCreateTime(), mActivity));
        // Concatenation turns each count into a String, so setText displays it as text. A bare int
        // would select the overload that treats it as a string resource id.
        holder.labelCardSpreadCount.setText(userEventInfo.getSpreadTimes() + "");
        holder.labelCardCommentCount.setText(userEventInfo.getCommentTimes() + "");
        // Reads the captured model when tapped, so the id sent is that of the event bound to this
        // row at its last bind.
        holder.mItemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("eventId", userEventInfo.getId());
                mActivity.startNewActivity(EventInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A single view type is used for every event, so this holder keeps the views for all three
     * kinds of card and binding switches their visibility instead of inflating separate layouts.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;

        RoundAngleImageView labelCardPic;//卡片图
        TextView labelCardText;//卡片文本
        /**
         * A container shown only for vote events; its title text is set through
         * labelCardVoteTitle.
         */
        LinearLayout labelCardVote;//卡片投票
        TextView labelCardVoteTitle;//卡片投票主题
        TextView labelCardStatus;//卡片消息传播状态
        TextView labelCardTime;// 卡片时间
        TextView labelCardPublisher;// 卡片发布者
        TextView labelCardPublisherDesc;// 卡片发布者简介
        TextView labelCardCommentCount;// 卡片评论数量
        TextView labelCardSpreadCount;// 卡片传播数量

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            labelCardPic = (RoundAngleImageView) itemView.findViewById(R.id.label_card_pic);
            labelCardText = (TextView) itemView.findViewById(R.id.label_card_text);
            labelCardVote = (LinearLayout) itemView.findViewById(R.id.label_card_vote);
            labelCardVoteTitle = (TextView) itemView.findViewById(R.id.label_card_vote_title);
            labelCardStatus = (TextView) itemView.findViewById(R.id.label_card_status);
            labelCardTime = (TextView) itemView.findViewById(R.id.label_card_time);
            labelCardPublisher = (TextView) itemView.findViewById(R.id.label_card_publisher);
            labelCardPublisherDesc = (TextView) itemView.findViewById(R.id.label_card_publisher_desc);
            labelCardCommentCount = (TextView) itemView.findViewById(R.id.label_card_comment_count);
            labelCardSpreadCount = (TextView) itemView.findViewById(R.id.label_card_spread_count);
        }
    }
}
