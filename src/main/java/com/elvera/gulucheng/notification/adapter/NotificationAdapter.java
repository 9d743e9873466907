package com.elvera.gulucheng.notification.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.PicEventType;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a user's events in one of three modes chosen by type. Every data change calls
 * notifyDataSetChanged, so all visible rows are rebound.
 */
public class NotificationAdapter extends RecyclerView.Adapter {

    private List<UserEventInfo> events;

    private Activity activity;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    /** 1: current notifications, 2: notification history, 3: new dynamics */
    private int type;

    public NotificationAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        events = new ArrayList<>();
    }

    /**
     * The given items are appended to the adapter's own list. A null argument throws from addAll.
     */
    public void addData(List<UserEventInfo> events) {
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.events.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index. The full rebind also refreshes the positions that the click
     * listeners captured.
     */
    public void removeItem(int position) {
        this.events.remove(position);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index. In mode 2 the new flag decides whether the disabled marker
     * shows.
     */
    public void updateItemStatus(int position, int pushFlag) {
        events.get(position).setPushFlag(pushFlag);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(parent.getContext(), R.layout.layout_notification_item, null);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Each known type sets all three content views because a recycled holder may still show
     * another type's views. Any other type changes none of them.
     */
    public void bindItem(final ItemViewHolder holder, final int position) {
        UserEventInfo event = events.get(position);
        if ("pic".equals(event.getEventType())) {
            holder.textContent.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.voteLayout.setVisibility(View.GONE);
            // Without spic, the first entry of getEventPicVos() is shown, so such pic events need
            // a non-null, non-empty picture list.
            if (!TextUtils.isEmpty(event.getSpic())) {
                ImageLoader.getInstance().display(activity, event.getSpic(), holder.thumbnail, 0);
            } else {
                List<PicEventType> eventPicVos = event.getEventPicVos();
                PicEventType picEventType = eventPicVos.get(0);
                String picPath = picEventType.getPicPath();
                ImageLoader.getInstance().display(activity, picPath, holder.thumbnail, 0);
            }
        } else if ("text".equals(event.getEventType())) {
            holder.textContent.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.GONE);
            holder.textContent.setText(event.getEventTextVo().getContent());
        } else if ("vote".equals(event.getEventType())) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.textContent.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.VISIBLE);
            holder.voteTitle.setText(event.getEventVoteVo().getTitle());
        }

        // Modes 1 and 3 show the count badge. Mode 2 hides it and shows only the disabled marker.
        if (type == 1) {
            holder.stateBg.setVisibility(View.VISIBLE);
            holder.newCount.setText(event.getNewNoticeTimes() + "");
        } else if (type == 2) {
            holder.stateBg.setVisibility(View.GONE);
            if (event.getPushFlag() != 1) {//被禁用
                holder.stateBgNotice.setVisibility(View.VISIBLE);
            } else {
                holder.stateBgNotice.setVisibility(View.GONE);
            }
        } else if (type == 3){
            holder.stateBg.setVisibility(View.VISIBLE);
            holder.noticeType.setText(R.string.new_dynamic_text);
            holder.newCount.setText(event.getNewNoticeTimes() + "");
        }

        // A listener is attached only if it was set before this bind. It uses the position from
        // the time of binding.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public UserEventInfo getItem(int position) {
        return events.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    /**
     * Fields map to ids in layout_notification_item. An id missing from that layout leaves its
     * field null.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RoundAngleImageView thumbnail;
        TextView textContent;
        LinearLayout stateBg;
        LinearLayout voteLayout;
        TextView voteTitle;
        TextView newCount;

        TextView noticeType;
        LinearLayout stateBgNotice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbnail = (RoundAngleImageView) rootView.findViewById(R.id.thumbnail);
            textContent = (TextView) rootView.findViewById(R.id.textcontent);
            stateBg = (LinearLayout) rootView.findViewById(R.id.state_bg);
            voteLayout = (LinearLayout) rootView.findViewById(R.id.votelayout);
            voteTitle = (TextView) rootView.findViewById(R.id.votetitle);
            newCount = (TextView) rootView.findViewById(R.id.newCount);

            stateBgNotice = (LinearLayout) rootView.findViewById(R.id.state_bg_notice);
            noticeType = (TextView) rootView.findViewById(R.id.notice_type);
        }
    }

}
