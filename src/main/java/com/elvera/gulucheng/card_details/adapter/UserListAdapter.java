/*
 * Backs a list of users with the same row layout and time formatting as EventCycleListAdapter:
 * avatar, nickname, gender icon and a creation time shown relative to today. Rows are added either
 * as a whole page at the end or as one user at the top. They are removed one at a time, and every
 * change refreshes the list. getView recycles rows through UserViewHolder and rewrites every field
 * each time.
 */
package com.elvera.gulucheng.card_details.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter {

    /**
     * Position 0 holds the most recently inserted single user; pages from addUsers go after the
     * existing entries.
     */
    private List<UserInfo> users;
    private Activity activity;

    public UserListAdapter(Activity activity) {
        this.activity = activity;
        users = new ArrayList<>();
    }

    /**
     * 添加数据
     *
     * @param _users 数据列表
     * @param isLoadMore 布尔值，true:list添加,false:add增加
     * @param user   元素
     */
    public void addUsers(List<UserInfo> _users, boolean isLoadMore, UserInfo user) {
        // When isLoadMore is true, the whole list is appended and user is ignored. When false, only
        // user is inserted at the top and _users is ignored.
        if (isLoadMore) {
            this.users.addAll(_users);
        } else {
            // Inserting at index 0 shifts every existing row down by one, so the position and id
            // of each row change.
            users.add(0, user);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    public void removeUser(UserInfo user) {
        // Removes the first element equal to user by equals. If none matches, the list stays the
        // same but the refresh still runs.
        users.remove(user);
        notifyDataSetChanged();
    }

    public int getCount() {
        return users.size();
    }

    public UserInfo getUser(int pos) {
        return users.get(pos);
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    /**
     * The id is just the position, so it does not follow a user after an insert at the top or a
     * removal.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        UserViewHolder holder;
        // Inflates and caches child views only for a fresh row; a reused row brings its holder in
        // the tag.
        if (converView == null) {
            converView = LayoutInflater.from(activity).inflate(R.layout.layout_spread_item, null);
            holder = new UserViewHolder();
            holder.photoView = (ImageView) converView.findViewById(R.id.spread_photo);
            holder.nickNameView = (TextView) converView.findViewById(R.id.spread_nickName);
            holder.genderView = (ImageView) converView.findViewById(R.id.spread_gender);
            holder.createTimeView = (TextView) converView.findViewById(R.id.create_time);
            converView.setTag(holder);
        } else {
            holder = (UserViewHolder) converView.getTag();
        }

        //数据赋值
        UserInfo user = users.get(position);
        holder.nickNameView.setText(user.getNickName());
        // Null or empty avatars show default_photo directly instead of going through the loader.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.getInstance().displayImage(activity, user.getAvatar(), holder.photoView, R.mipmap.default_photo);
        } else {
            holder.photoView.setImageResource(R.mipmap.default_photo);
        }
        // The full timestamp text is what getDaysFromToday and isThisYear read.
        String time = DateUtils.formatTime(user.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        String date = null;
        // For example, a user created five days ago gives -5 and the daysbefore string filled with
        // 5. One created two weeks ago this year shows as MM/dd HH:mm.
        switch (DateUtils.getDaysFromToday(time)) {
            case Integer.MAX_VALUE://无效时间
                date = "";
                break;
            case 0://今天
                date = DateUtils.formatTodayTime(user.getCreateTime());
                break;
            case -1://若是昨天则给出格式：昨天 HH:mm
                date = activity.getString(R.string.yesterday) + DateUtils.formatTime(user.getCreateTime(), "HH:mm");
                break;
            case -2:
            case -3:
            case -4:
            case -5:
            case -6:
            case -7://2至7天前，显示相差的天数
                date = activity.getString(R.string.daysbefore, Math.abs(DateUtils.getDaysFromToday(time)));
                break;
            default://其他日期
                if (DateUtils.isThisYear(time)) {//若是今年则给出格式：MM/dd HH:mm
                    date = DateUtils.formatTime(user.getCreateTime(), "MM/dd HH:mm");
                } else {//若不是今年则给出格式：yyyy/MM/dd HH:mm
                    date = DateUtils.formatTime(user.getCreateTime(), "yyyy/MM/dd HH:mm");
                }
                break;
        }
        holder.createTimeView.setText(date);

        // Only gender 1 shows nan; all other values show nv.
        if (user.getGender() == 1) {
            holder.genderView.setImageResource(R.mipmap.nan);
        } else {
            holder.genderView.setImageResource(R.mipmap.nv);
        }
        return converView;
    }

    /**
     * Holds the four row views, looked up once per inflated row.
     */
    public class UserViewHolder {
        public ImageView photoView;
        public TextView nickNameView;
        public ImageView genderView;
        public TextView createTimeView;
    }
}
