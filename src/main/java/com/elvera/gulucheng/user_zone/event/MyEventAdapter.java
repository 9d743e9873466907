/*
 * RecyclerView adapter for the current user's event list. Items are added with addEvents, emptied
 * with clear and read back with getEvent, and each addition or removal triggers a full refresh.
 * onBindViewHolder picks a picture, text or vote layout from the event type, then fills the
 * remaining-days text and spread count. The mode value fixed in the constructor decides whether
 * the state overlay or the term text is shown. Click and long-click listeners are attached during
 * binding, so they must be set before items are bound.
 */
package com.elvera.gulucheng.user_zone.event;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyEventAdapter extends RecyclerView.Adapter<MyEventAdapter.MyEventHolder> {
    private Activity activity;
    private List<UserEventInfo> events;
    /**
     * A value of 1 shows the term text and hides the state overlay. Any other value shows the
     * overlay and makes the term text INVISIBLE, which keeps its space in the layout.
     */
    private int mode;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public MyEventAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode=mode;

        events = new ArrayList<>();
    }

    /**
     * Appends without removing duplicates. For paging, call clear first when a list is reloaded
     * from scratch.
     */
    public void addEvents(List<UserEventInfo> list) {
        events.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public MyEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the item layout's root layout parameters are not
        // taken from the RecyclerView.
        View inflate = View.inflate(parent.getContext(), R.layout.layout_myevent_item, null);
        return new MyEventHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyEventHolder holder, final int position) {
        UserEventInfo userEventInfo = events.get(position);
        // Each branch sets the visibility of all three content views because holders are recycled.
        // An event type outside pic, text and vote keeps whatever the recycled holder showed last.
        if ("pic".equals(userEventInfo.getEventType())) {
            holder.content.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.voteLayout.setVisibility(View.GONE);
            // Prefers the spic image. Otherwise it shows the first entry of getEventPicVos, so pic
            // events without spic need at least one picture.
            if (!TextUtils.isEmpty(userEventInfo.getSpic())) {
                ImageLoader.getInstance().display(activity,
                        userEventInfo.getSpic(), holder.thumbnail, 0);
            } else {
                ImageLoader.getInstance().display(activity,
                        userEventInfo.getEventPicVos().get(0).getPicPath(),
                        holder.thumbnail, 0);
            }
        } else if ("text".equals(userEventInfo.getEventType())) {
            holder.content.setVisibility(View.VISIBLE);

            holder.thumbnail.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.GONE);
            holder.content.setText(userEventInfo.getEventTextVo().getContent());
        } else if ("vote".equals(userEventInfo.getEventType())) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.voteLayout.setVisibility(View.VISIBLE);
            holder.voteTitle.setText(userEventInfo.getEventVoteVo().getTitle());
        }
        // The term label is the day count followed by the afterover string resource, for example 3
        // followed by that text.
        holder.term.setText(userEventInfo.getDays()+activity.getString(R.string.afterover));
        holder.spreadCount.setText(userEventInfo.getSpreadTimes()+"");
        if (mode==1){
            holder.stateBg.setVisibility(View.GONE);
            holder.term.setVisibility(View.VISIBLE);
        }else {
            holder.stateBg.setVisibility(View.VISIBLE);
            holder.term.setVisibility(View.INVISIBLE);
        }
        // Each listener reports the position captured when this row was bound. A listener set
        // after binding only reaches rows bound later.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                 onItemLongClickListener.onItemLongClick(holder.itemView,position);
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Lets a click listener turn the reported position back into its event.
     */
    public UserEventInfo getEvent(int position) {
        return events.get(position);
    }

    public void clear() {
        events.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the child views once per inflated item so binding does not repeat findViewById.
     */
    public static class MyEventHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView thumbnail;
        TextView content;
        TextView spreadCount;
        View stateBg;
        LinearLayout voteLayout;
        TextView voteTitle;
        TextView term;// 距离结束还有多少时间
        public MyEventHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            content = (TextView) itemView.findViewById(R.id.textcontent);

            spreadCount = (TextView) itemView.findViewById(R.id.spread_count_item);

            stateBg = itemView.findViewById(R.id.state_bg);
            voteLayout = (LinearLayout) itemView.findViewById(R.id.votelayout);
            voteTitle = (TextView) itemView.findViewById(R.id.votetitle);
            term = (TextView) itemView.findViewById(R.id.term);
        }
    }

    //传递点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read during onBindViewHolder, so rows that are already bound keep the previous listener
        // until they are rebound.
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int pos);
    }
}
