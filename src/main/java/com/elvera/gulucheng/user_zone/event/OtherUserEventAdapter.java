/*
 * RecyclerView adapter for another user's event list. It differs from MyEventAdapter in three
 * ways: a comment count, a three-way mode and removeEvent. Items are added with addEvents, removed
 * singly with removeEvent or all at once with clear, and read back with getEvent, each change
 * forcing a full refresh. onBindViewHolder chooses a picture, text or vote layout from the event
 * type, fills the term, comment and spread counts, and applies mode to the state overlay and term
 * text. Click and long-click listeners are attached at bind time to the row's root view.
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

public class OtherUserEventAdapter extends RecyclerView.Adapter<OtherUserEventAdapter.OtherUserEventHolder> {
    private Activity activity;
    private List<UserEventInfo> events;
    /**
     * 1 shows the term text without the overlay. 2 shows the overlay with the term hidden. Any
     * other value hides both, with the term kept INVISIBLE so the layout does not shift.
     */
    private int mode;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public OtherUserEventAdapter(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        events = new ArrayList<>();
    }


    @Override
    public OtherUserEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        View inflate = View.inflate(parent.getContext(), R.layout.layout_otheruserevent_item, null);
        return new OtherUserEventHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final OtherUserEventHolder holder, final int position) {
        UserEventInfo userEventInfo = events.get(position);
        // Every branch resets all three content views because holders are recycled. An
        // unrecognised event type leaves the recycled holder's previous content on screen.
        if ("pic".equals(userEventInfo.getEventType())) {
            holder.content.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.voteLayout.setVisibility(View.GONE);
            // Uses spic when it is present. Otherwise it falls back to the first entry of
            // getEventPicVos, which must then be non-empty.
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
        // The term label is the day count joined to the afterover string resource.
        holder.term.setText(userEventInfo.getDays() + activity.getString(R.string.afterover));
        // Appending an empty string turns the numeric counts into text, so setText receives a
        // CharSequence rather than an int resource id.
        holder.commentCount.setText(userEventInfo.getCommentTimes() + "");
        holder.spreadCount.setText(userEventInfo.getSpreadTimes() + "");
        if (mode == 1) {
            holder.stateBg.setVisibility(View.GONE);
            holder.term.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            holder.stateBg.setVisibility(View.VISIBLE);
            holder.term.setVisibility(View.INVISIBLE);
        } else {
            holder.stateBg.setVisibility(View.GONE);
            holder.term.setVisibility(View.INVISIBLE);
        }
        // The position is fixed when the row is bound. It is passed to the listener together with
        // the row's root view.
        if (onItemClickListener != null) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.root, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.root.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(holder.root, position);
                    // Consuming the long press stops the normal click from also firing.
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
     * Lets a listener look up the event for a reported position.
     */
    public UserEventInfo getEvent(int position) {
        return events.get(position);
    }

    /**
     * Appends to the existing items with no duplicate check.
     */
    public void addEvents(List<UserEventInfo> list) {
        events.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        events.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes by index and refreshes everything. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void removeEvent(int pos) {
        events.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    public static class OtherUserEventHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView thumbnail;
        TextView commentCount;
        TextView content;
        TextView spreadCount;
        View stateBg;
        LinearLayout voteLayout;
        TextView voteTitle;
        TextView term;// 距离结束还有多少时间

        public OtherUserEventHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            commentCount = (TextView) itemView.findViewById(R.id.myEvent_comment_count);
            content = (TextView) itemView.findViewById(R.id.textcontent);

            spreadCount = (TextView) itemView.findViewById(R.id.myEvent_spread_count);

            stateBg = itemView.findViewById(R.id.state_bg);
            voteLayout = (LinearLayout) itemView.findViewById(R.id.votelayout);
            voteTitle = (TextView) itemView.findViewById(R.id.votetitle);
            term = (TextView) itemView.findViewById(R.id.term);
        }
    }

    //传递点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only rows bound after this call get the new listener, because listeners are attached in
        // onBindViewHolder.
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
