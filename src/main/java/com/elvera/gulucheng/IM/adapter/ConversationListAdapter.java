/*
 * Lists chat conversations in a RecyclerView and lets them be searched by nickname.
 * setConversations fills two lists: conversations, which drives the rows, and allConversations,
 * the full set that searches run against. getFilter builds one ConversationFilter over
 * allConversations. The filter computes matches on Android's filter worker thread, then in
 * publishResults replaces conversations and refreshes the rows. Row clicks and long clicks go to
 * the listeners given to the two setters, which must be set before rows are bound to take effect.
 */
package com.elvera.gulucheng.IM.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天会话列表适配器
 */

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder> {

    private Activity activity;
    /**
     * Rows currently shown; after a search it holds only the matches.
     */
    private List<Conversation> conversations;
    /**
     * Full list that the filter searches; it is locked while it is refilled or copied, because
     * filtering reads it from another thread.
     */
    private List<Conversation> allConversations;
    /**
     * Created lazily by getFilter and reused for every search.
     */
    private ConversationListAdapter.ConversationFilter filter;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public ConversationListAdapter(Activity activity) {
        this.activity = activity;
        this.conversations = new ArrayList<>();
        this.allConversations = new ArrayList<>();
    }

    /**
     * Replaces both lists with the same entries, which drops any active search result.
     * allConversations is cleared and refilled in place rather than reassigned, because the filter
     * holds this same list object. The lock keeps a running search from copying it half-filled.
     */
    public void setConversations(List<Conversation> conversations) {
        this.conversations.clear();
        this.conversations.addAll(conversations);
        synchronized (this.allConversations) {
            this.allConversations.clear();
            this.allConversations.addAll(this.conversations);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ConversationListAdapter.ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ConversationListAdapter.ConversationViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /** View持有对象 */
    public static class ConversationViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        public ImageView avatar;
        public TextView nickname;
        public ImageView gender;
        public TextView content;
        public TextView date;
        public TextView count;


        public ConversationViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.avatar = (ImageView) this.rootView.findViewById(R.id.imUser_photo);
            this.nickname = (TextView) this.rootView.findViewById(R.id.imUser_nickname);
            this.gender = (ImageView) this.rootView.findViewById(R.id.imUser_gender);
            this.content = (TextView) this.rootView.findViewById(R.id.message);
            this.date = (TextView) this.rootView.findViewById(R.id.message_date);
            this.count = (TextView) this.rootView.findViewById(R.id.message_count);
        }
    }

    public ConversationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no root view, so the layout's top-level layout_ attributes are not turned
        // into layout params here.
        View itemView = View.inflate(parent.getContext(), R.layout.layout_conversation_item, null);
        return new ConversationListAdapter.ConversationViewHolder(itemView);
    }

    /** 填设列表详情 */
    public void bindItem(final ConversationListAdapter.ConversationViewHolder viewHolder, final int position) {
        // position must be below getItemCount; the entry is captured as final so both click
        // handlers report this exact conversation.
        final Conversation conversation = this.conversations.get(position);
        // Set as spannable so the message text can carry or later receive spans.
        viewHolder.content.setText(conversation.getContent(), TextView.BufferType.SPANNABLE);

        // 头像
        if (!TextUtils.isEmpty(conversation.getPhoto())) {
            ImageLoader.getInstance().displayImage(activity, conversation.getPhoto(), viewHolder.avatar, R.mipmap.default_photo);
        } else {
            viewHolder.avatar.setImageResource(R.mipmap.default_photo);
        }

        // 昵称
        viewHolder.nickname.setText(conversation.getNickname());

        //未读数
        if (!TextUtils.isEmpty(conversation.getCount())) {
            viewHolder.count.setVisibility(View.VISIBLE);
            viewHolder.count.setText(conversation.getCount());
        } else {
            viewHolder.count.setVisibility(View.INVISIBLE);
        }

        // 消息时间
        viewHolder.date.setText(conversation.getDate());

        // 性别
        if (conversation.getGender() == 1) {
            viewHolder.gender.setImageResource(R.mipmap.squre_man);
        } else {
            viewHolder.gender.setImageResource(R.mipmap.square_woman);
        }

        // 点击事件
        if (itemClickListener != null) {
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(conversation);
                }
            });
        }

        // 长按事件
        if (itemLongClickListener != null) {
            viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is the bind-time value; every list change in this adapter calls
                    // notifyDataSetChanged, which rebinds rows so the value follows the displayed
                    // row.
                    itemLongClickListener.onItemLongClick(position, conversation);
                    // Returning true marks the long press as handled, so the view does not also
                    // fire its click.
                    return true;
                }
            });
        }
    }

    /** 适配器长度 */
    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    /** 点击事件回调接口 */
    public interface OnItemClickListener {
        void onItemClick(Conversation conversation);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** 长按事件回调接口 */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, Conversation conversation);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    private class ConversationFilter extends Filter {
        /**
         * The list searched, which is allConversations when built by getFilter; a null list is
         * swapped for an empty one on first use.
         */
        List<Conversation> source = null;

        public ConversationFilter(List<Conversation> conversations){
            this.source = conversations;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if (this.source == null) {
                this.source = new ArrayList<>();
            }
            // A null or empty query skips matching and returns the full list.
            if ((charSequence != null) && (charSequence.length() != 0)) {
                String str = charSequence.toString();
                List<Conversation> snapshot;
                // Copies under the same lock that setConversations uses, so the loop never sees
                // the list mid-refill.
                synchronized (this.source) {
                    snapshot = new ArrayList<>(this.source);
                }
                int size = snapshot.size();
                ArrayList matches = new ArrayList();
                for (int i = 0; i < size; i++) {
                    Conversation conversation = snapshot.get(i);
                    String nciname = conversation.getNickname();
                    // Matching is a case-sensitive substring test on the nickname: "om" matches
                    // "Tom", but "tom" does not.
                    if (nciname.contains(str)) {
                        matches.add(conversation);
                    } else {
                        String[] strarray = nciname.split(" ");
                        for (String item : strarray) {
                            if (item.startsWith(str)) {
                                matches.add(conversation);
                                break;
                            }
                        }
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
            } else {
                // The live allConversations list is handed back, not a copy.
                filterResults.values = allConversations;
                filterResults.count = allConversations.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Runs on the UI thread and rebuilds the shown rows from the result.
            conversations.clear();
            if (filterResults.values != null){
                conversations.addAll((List<Conversation>) filterResults.values);
            }

            // Only a zero count with an empty query appends the full list; a non-empty query with
            // no matches leaves the rows empty.
            if ((filterResults.count > 0) || !TextUtils.isEmpty(charSequence)) {
            } else {
                conversations.addAll(allConversations);
            }
            notifyDataSetChanged();
        }
    }

    /** 会话搜索过滤器，始终在完整列表中查找 */
    public Filter getFilter() {
        // Because the filter holds the allConversations object itself, later setConversations
        // calls are seen by searches without rebuilding it.
        if (this.filter == null)
            this.filter = new ConversationFilter(this.allConversations);
        return this.filter;
    }
}
