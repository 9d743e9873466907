/*
 * Shows blacklisted conversations in a RecyclerView, one row per Conversation with avatar,
 * nickname, gender icon and a remove button. Rows come from an internal list. addConversations
 * appends to it and removeConversation shrinks it, and each change is followed by a full refresh.
 * Binding reads the entry at the row's position. A tap on the remove button passes that entry and
 * its position to the listener registered with setOnItemClickListener.
 */
package com.elvera.gulucheng.IM.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单分支适配器
 */

public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.BlacklistViewHolder> {

    private Activity activity;
    /**
     * Backing list for the rows, in display order; it starts empty and changes only through
     * addConversations and removeConversation.
     */
    private List<Conversation> conversations;
    /**
     * Read when the button is tapped, not when the row is bound, so a listener set after binding
     * still receives taps.
     */
    private OnItemClickListener itemClickListener;

    public BlacklistAdapter(Activity activity) {
        this.activity = activity;
        this.conversations = new ArrayList<>();
    }

    /**
     * Appends without checking for entries already present, so adding the same conversation twice
     * shows two rows; existing rows keep their positions.
     */
    public void addConversations(List<Conversation> conversations) {
        this.conversations.addAll(conversations);
        this.notifyDataSetChanged();
    }

    /** 从列表中移除 */
    public void removeConversation(Conversation conversation){
        // The row is found by its entry, so removals that finish in another order remove the
        // right rows. The full refresh rebinds every row, so positions
        // captured by click listeners stay current.
        this.conversations.remove(conversation);
        this.notifyDataSetChanged();
    }

    @Override
    public BlacklistAdapter.BlacklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BlacklistAdapter.BlacklistViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /** View持有对象 */
    public static class BlacklistViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        public ImageView avatar;
        public TextView nickname;
        public ImageView gender;
        public TextView removeButton;


        public BlacklistViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.avatar = (ImageView) this.rootView.findViewById(R.id.icon_left);
            this.nickname = (TextView) this.rootView.findViewById(R.id.item_cnname);
            this.gender = (ImageView) this.rootView.findViewById(R.id.item_gender);
            this.removeButton = (TextView) this.rootView.findViewById(R.id.remove_out);
        }
    }

    public BlacklistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no root view, so the layout's top-level layout_ attributes are not turned
        // into layout params here.
        View itemView = View.inflate(parent.getContext(), R.layout.layout_blacklist_item, null);
        return new BlacklistViewHolder(itemView);
    }

    /** 填设列表详情 */
    public void bindItem(BlacklistViewHolder viewHolder, final int position) {
        // position must be below getItemCount; the entry is captured as final so the click handler
        // reports this exact conversation.
        final Conversation conversation = this.conversations.get(position);
        viewHolder.nickname.setText(conversation.getNickname());

        // 头像
        if (!TextUtils.isEmpty(conversation.getPhoto())) {
            ImageLoader.getInstance().displayImage(activity, conversation.getPhoto(), viewHolder.avatar, R.mipmap.default_photo);
        } else {
            viewHolder.avatar.setImageResource(R.mipmap.default_photo);
        }

        // 性别
        if (conversation.getGender() == 1) {
            viewHolder.gender.setImageResource(R.mipmap.squre_man);
        } else {
            viewHolder.gender.setImageResource(R.mipmap.square_woman);
        }

        // 解除黑名单
        viewHolder.removeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(conversation, position);
                }
            }
        });
    }

    /** 适配器长度 */
    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    /** 点击事件回调接口 */
    public interface OnItemClickListener {
        void onItemClick(Conversation conversation, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
