package com.elvera.gulucheng.comment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list of one card. Each first-level comment is followed by its replies (rows whose
 * fromCommentId is set), so a thread is one run of rows. A tap on a row asks to reply to it, a
 * long press offers to delete it.
 */
public class CommentListAdapter extends BaseAdapter {

    private List<CommentInfo> comments;
    private OnReplyClickListener replyClickListener;
    private OnCommentLongClickListener longClickListener;
    private Activity activity;
    /** Whether the row last long-pressed was a reply. */
    private boolean replyMode;

    public CommentListAdapter(Activity activity, String userId) {
        this.activity = activity;
        comments = new ArrayList<>();
    }

    /**
     * With isLoadMore the whole page is appended at the end. Otherwise only addInfo is added: as a
     * reply at the end of the thread that holds row position, or else at the top.
     */
    public void addComment(List<CommentInfo> commentInfos, boolean isLoadMore, boolean isReply, int position, CommentInfo addInfo) {
        if (isLoadMore) {
            this.comments.addAll(commentInfos);
        } else if (isReply) {
            while (position > 0 && comments.get(position).getFromCommentId() > 0) {
                position--;
            }
            this.comments.add(position + getRowCount(position), addInfo);
        } else {
            this.comments.add(0, addInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Rows that deleting row position removes: a first-level comment with all its replies, or one
     * reply.
     */
    public int getRowCount(int position) {
        int rows = 1;
        if (comments.get(position).getFromCommentId() <= 0) {
            while (position + rows < comments.size() && comments.get(position + rows).getFromCommentId() > 0) {
                rows++;
            }
        }
        return rows;
    }

    public boolean isReplyMode() {
        return replyMode;
    }

    /**
     * Removes the rows of comment, which stands at position; position must be in 0..size-1.
     */
    public void removeComment(int position, CommentInfo comment) {
        for (int rows = getRowCount(position); rows > 0; rows--) {
            comments.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_comment_item, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        final CommentInfo commentInfo = comments.get(position);
        final boolean isReply = commentInfo.getFromCommentId() > 0;
        // A reply names whom it answers and leaves the avatar space empty, indenting the thread.
        if (isReply && !TextUtils.isEmpty(commentInfo.getReplyToNickName())) {
            holder.nicknameView.setText(commentInfo.getNickName() + " 回复 " + commentInfo.getReplyToNickName());
        } else {
            holder.nicknameView.setText(commentInfo.getNickName());
        }
        holder.avatarView.setVisibility(isReply ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(commentInfo.getAvatar())) {
            ImageLoader.getInstance().displayAvatar(activity, commentInfo.getAvatar(), holder.avatarView, R.mipmap.default_photo);
        } else {
            holder.avatarView.setImageResource(R.mipmap.default_photo);
        }
        holder.contentView.setText(commentInfo.getComment());

        String createTime = DateUtils.formatDate(commentInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");

        String friendlyTime = "";
        // The day offset picks the format: MAX_VALUE leaves the date blank, 0 shows relative time,
        // -1 shows yesterday with HH:mm, and anything else shows a full date.
        switch (DateUtils.getDaysFromToday(createTime)){
            case Integer.MAX_VALUE:
                friendlyTime = "";
                break;
            case 0:
                //今天
                friendlyTime = DateUtils.formatTodayTime(commentInfo.getCreateTime());
                break;
            case -1:
                //昨天
                friendlyTime = "昨天 " + DateUtils.formatDate(commentInfo.getCreateTime(), "HH:mm");
                break;
            default:
                // Comments from the current year leave out the year. Older ones include it.
                if (DateUtils.isThisYear(createTime)){
                    friendlyTime = DateUtils.formatDate(commentInfo.getCreateTime(), "MM/dd HH:mm");
                }else {
                    friendlyTime = DateUtils.formatDate(commentInfo.getCreateTime(), "yyyy/MM/dd HH:mm");
                }
                break;
        }
        holder.dateView.setText(friendlyTime);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) replyClickListener.onReplyClick(position, commentInfo);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                replyMode = isReply;
                if (longClickListener != null) longClickListener.onCommentLongClick(position, commentInfo, isReply);
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Holder that looks up its views once, when the row is created.
     */
    static class CommentViewHolder {
        ImageView avatarView;
        TextView nicknameView, dateView, contentView;

        CommentViewHolder(View itemView) {
            avatarView = (ImageView) itemView.findViewById(R.id.critic_photo);
            nicknameView = (TextView) itemView.findViewById(R.id.critic_nickName);
            dateView = (TextView) itemView.findViewById(R.id.comment_date);
            contentView = (TextView) itemView.findViewById(R.id.comment_content);
        }
    }

    public interface OnReplyClickListener {
        void onReplyClick(int position, CommentInfo selectedComment);
    }

    public interface OnCommentLongClickListener {
        void onCommentLongClick(int position, CommentInfo selectedComment, boolean isReply);
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.replyClickListener = listener;
    }

    public void setLongClickListener(OnCommentLongClickListener listener) {
        this.longClickListener = listener;
    }
}
