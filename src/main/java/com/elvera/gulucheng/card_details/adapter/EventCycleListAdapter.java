/*
 * Supplies an AdapterView with rows for the people in a spread cycle, each showing avatar,
 * nickname, gender icon and a creation time relative to today. addCycles appends entries and
 * refreshes the list. getView reuses row views through a view holder and rewrites every field on
 * each call, so recycled rows show no leftover data.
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
import com.elvera.gulucheng.common.model.EventCycle;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：传播周期列表适配器
 */
public class EventCycleListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; it starts empty and only grows through addCycles.
     */
    private List<EventCycle> cycles;
    private Activity activity;

    public EventCycleListAdapter(Activity activity) {
        this.activity = activity;
        cycles = new ArrayList<>();
    }

    /**
     * 添加数据
     *
     * @param _cycles 数据列表
     */
    public void addCycles(List<EventCycle> _cycles) {
        // Appends in the given order after existing entries; a null list makes ArrayList.addAll
        // throw.
        this.cycles.addAll(_cycles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cycles.size();
    }

    @Override
    public Object getItem(int i) {
        return getCycle(i);
    }

    public EventCycle getCycle(int pos) {
        return cycles.get(pos);
    }

    /**
     * Uses the row position as the id; since entries are only appended, a row keeps its position.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        CycleViewHolder holder;
        // A new row is inflated only when none is offered for reuse; its child views are looked up
        // once and kept in the holder tag.
        if (converView == null) {
            converView = LayoutInflater.from(activity).inflate(R.layout.layout_spread_item, null);
            holder = new CycleViewHolder();
            holder.photoView = (ImageView) converView.findViewById(R.id.spread_photo);
            holder.nickNameView = (TextView) converView.findViewById(R.id.spread_nickName);
            holder.genderView = (ImageView) converView.findViewById(R.id.spread_gender);
            holder.createTimeView = (TextView) converView.findViewById(R.id.create_time);
            converView.setTag(holder);
        } else {
            holder = (CycleViewHolder) converView.getTag();
        }

        //数据赋值
        EventCycle cycle = cycles.get(position);
        holder.nickNameView.setText(cycle.getNickName());
        // A null or empty avatar falls back to default_photo, which is also the placeholder given
        // to the loader.
        if (!TextUtils.isEmpty(cycle.getAvatar())) {
            ImageLoader.getInstance().displayImage(activity, cycle.getAvatar(), holder.photoView, R.mipmap.default_photo);
        } else {
            holder.photoView.setImageResource(R.mipmap.default_photo);
        }
        // The creation time is formatted as a full timestamp first so getDaysFromToday can work
        // out the day offset from today.
        String time = DateUtils.formatTime(cycle.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        String date = null;
        switch (DateUtils.getDaysFromToday(time)) {
            case Integer.MAX_VALUE://无效时间
                date = "";
                break;
            case 0://今天
                date = DateUtils.formatTodayTime(cycle.getCreateTime());
                break;
            case -1://若是昨天则给出格式：昨天 HH:mm
                date = activity.getString(R.string.yesterday) + DateUtils.formatTime(cycle.getCreateTime(), "HH:mm");
                break;
            case -2:
            case -3:
            case -4:
            case -5:
            case -6:
            case -7://2至7天前，显示相差的天数
                // For offsets -2 to -7 the absolute day count fills the daysbefore string, so -3
                // is shown as three days before.
                date = activity.getString(R.string.daysbefore, Math.abs(DateUtils.getDaysFromToday(time)));
                break;
            default://其他日期
                // Offsets beyond a week, and any positive offset, fall to this branch.
                if (DateUtils.isThisYear(time)) {//若是今年则给出格式：MM/dd HH:mm
                    date = DateUtils.formatTime(cycle.getCreateTime(), "MM/dd HH:mm");
                } else {//若不是今年则给出格式：yyyy/MM/dd HH:mm
                    date = DateUtils.formatTime(cycle.getCreateTime(), "yyyy/MM/dd HH:mm");
                }
                break;
        }
        holder.createTimeView.setText(date);

        // Gender 1 gets nan; every other value, 0 included, gets nv.
        if (cycle.getGender() == 1) {
            holder.genderView.setImageResource(R.mipmap.nan);
        } else {
            holder.genderView.setImageResource(R.mipmap.nv);
        }
        return converView;
    }

    /**
     * Caches the four child views of layout_spread_item for a recycled row.
     */
    public class CycleViewHolder {
        public ImageView photoView;
        public TextView nickNameView;
        public ImageView genderView;
        public TextView createTimeView;
    }

}
