/*
 * Binds label models into rows that show a logo, a name and an English name, and highlights a row
 * when its selectId is positive. Rows are only added through updateData, which appends. Selection
 * is flipped in place through updateItemView, and each row reports the label id, current selectId
 * and position to the OnItemClickListener when tapped. Both mutators call notifyDataSetChanged, so
 * every visible row is rebound and its click listener captures the model's current state again.
 */
package com.elvera.gulucheng.label.adpater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.model.LabelInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签 Adapter
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    /**
     * Owned by the adapter and created empty in the constructor; it is only appended to or changed
     * in place, never replaced.
     */
    private List<LabelInfoModel> mList;
    private Activity mActivity;
    private OnItemClickListener mItemClickListener;

    public LabelAdapter(Activity activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows its labels twice; a null
     * list makes addAll throw.
     */
    public void updateData(List<LabelInfoModel> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Toggles selection: a selectId of zero or less is replaced by the given value, and any
     * positive one is reset to 0. For example, a label at 0 becomes 7 after a call with 7, and
     * goes back to 0 on the next call. Passing a non-positive selectId leaves the row unselected.
     */
    public void updateItemView(int position, int selectId) {
        if (mList.get(position).getSelectId() <= 0) {
            mList.get(position).setSelectId(selectId);
        } else {
            mList.get(position).setSelectId(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LabelInfoModel labelInfoModel = mList.get(position);
        ImageLoader.getInstance().load(mActivity, labelInfoModel.getLableLogo(), holder.labelPic, 0);
        holder.labelName.setText(labelInfoModel.getName());
        holder.labelEnName.setText(labelInfoModel.getEname());
        // Uses the same threshold as updateItemView: only a positive selectId shows both the
        // attention tag and the highlight background.
        if (labelInfoModel.getSelectId() <= 0) {
            holder.labelAttentionTag.setVisibility(View.GONE);
            holder.labelSelectBg.setVisibility(View.GONE);
        } else {
            holder.labelAttentionTag.setVisibility(View.VISIBLE);
            holder.labelSelectBg.setVisibility(View.VISIBLE);
        }
        // The listener captures this model and position at bind time. Because updateItemView
        // rebinds every row, the selectId it reports reflects the latest toggle.
        holder.mItemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(labelInfoModel.getId(), labelInfoModel.getSelectId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        RoundAngleImageView labelPic;
        View labelSelectBg;
        TextView labelName;
        TextView labelEnName;
        TextView labelAttentionTag;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            labelPic = (RoundAngleImageView) itemView.findViewById(R.id.label_pic);
            labelSelectBg = itemView.findViewById(R.id.label_select_bg);
            labelName = (TextView) itemView.findViewById(R.id.label_name);
            labelEnName = (TextView) itemView.findViewById(R.id.label_en_name);
            labelAttentionTag = (TextView) itemView.findViewById(R.id.label_attention_tag);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * item 点击的监听器
     */
    public interface OnItemClickListener {
        /**
         * selectId is the model's value when the row was last bound, so zero or less means the
         * label is currently not selected.
         */
        void onItemClick(int labelId, int selectId, int position);
    }
}
