package com.elvera.gulucheng.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list adapter that owns its own list, which changes only through addComments,
 * removeComment and clearComments.
 */
public class CommentAdapter extends RecyclerView.Adapter  {

    List<CommentInfo> comments;
    OnCommentClickListener clickListener;
    OnCommentLongClickListener longClickListener;
    private Activity activity;


    public CommentAdapter(Activity activity) {
        this.activity = activity;
        comments = new ArrayList<>();
    }


    /**
     * With isLoadMore the whole page is appended at the end. Otherwise commentInfos is not read
     * and only addInfo is inserted at the top.
     */
    public void addComments(List<CommentInfo> commentInfos, boolean isLoadMore, CommentInfo addInfo){
    	if(isLoadMore){
    		this.comments.addAll(commentInfos);    		
    	}else{
    		this.comments.add(0, addInfo);
    	}
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size-1, or the list throws.
     */
    public void removeComment(int position){
        comments.remove(position);
        notifyDataSetChanged();
    }

    public void clearComments(){
        comments.clear();
        notifyDataSetChanged();
    }

    public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View v = View.inflate(parent.getContext(), R.layout.layout_comment_item, null);
        return new CommentViewHolder(v);
    }

    /**
     * Click handlers keep the position from bind time. They are attached only if a listener was
     * set before this row was bound.
     */
    public void bindViewHolder(final CommentViewHolder holder, final int position){

        CommentInfo commentInfo = comments.get(position);
        holder.nicknameView.setText(commentInfo.getNickName());

        if (!TextUtils.isEmpty(commentInfo.getAvatar())) {
            ImageLoader.getInstance().loadWithPlaceholder(activity, commentInfo.getAvatar(), holder.avatarView, R.mipmap.default_photo);
        }else {
            holder.avatarView.setImageResource(R.mipmap.default_photo);
        }
        holder.contentView.setText(commentInfo.getComment());

        String createTime = DateUtil.formatDate(commentInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");

        String friendlyTime = "";
        // The day offset picks the format: MAX_VALUE leaves the date blank, 0 shows relative time,
        // -1 shows yesterday with HH:mm, and anything else shows a full date.
        switch (DateUtil.daysUntil(createTime)){
            case Integer.MAX_VALUE:
                friendlyTime = "";
                break;
            case 0:
                //今天
                friendlyTime = DateUtil.timeAgo(commentInfo.getCreateTime());
                break;
            case -1:
                //昨天
                friendlyTime = "昨天 " + DateUtil.formatDate(commentInfo.getCreateTime(), "HH:mm");
                break;
            default:
                // Comments from the current year leave out the year. Older ones include it.
                if (DateUtil.isSameYear(createTime)){
                    friendlyTime = DateUtil.formatDate(commentInfo.getCreateTime(), "MM/dd HH:mm");
                }else {
                    friendlyTime = DateUtil.formatDate(commentInfo.getCreateTime(), "yyyy/MM/dd HH:mm");
                }
                break;
        }
        holder.dateView.setText(friendlyTime);

        if(clickListener != null){
            holder.itemView.setOnClickListener(new CommentClickListener(this, holder, position));
        }
        if(longClickListener != null){
            holder.itemView.setOnLongClickListener(new CommentLongClickListener(this, holder, position));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }


    public CommentInfo getComment(int position){
        return this.comments.get(position);
    }

    /**
     * Holder that looks up its views once, when the row is created.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        public ImageView avatarView, genderView;
        public TextView nicknameView, dateView, contentView;


        public CommentViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.critic_photo);
            nicknameView = (TextView) itemView.findViewById(R.id.critic_nickName);
            dateView = (TextView) itemView.findViewById(R.id.comment_date);
            contentView = (TextView) itemView.findViewById(R.id.comment_content);
            genderView = (ImageView) itemView.findViewById(R.id.critic_gender);
        }
    }

    public interface OnCommentClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnCommentLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnCommentClickListener listener) {
        this.clickListener = listener;
    }
    public void setOnItemLongClickListener(OnCommentLongClickListener listener) {
        this.longClickListener = listener;
    }

}
