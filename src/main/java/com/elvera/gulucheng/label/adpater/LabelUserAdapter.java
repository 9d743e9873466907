/*
 * Lists the merchants under a label, with each row showing the avatar, name and slogan from a
 * LabelBizModel. updateData appends entries and refreshes the list. Tapping a row opens
 * BizProfileActivity through the hosting BaseActivity, passing the model id in a Bundle under the
 * "bizUserId" key.
 */
package com.elvera.gulucheng.label.adpater;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.profile.activity.BizProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签下的商家 Adapter
 */
public class LabelUserAdapter extends RecyclerView.Adapter<LabelUserAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private List<LabelBizModel> mList;

    public LabelUserAdapter(BaseActivity activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Appends to what is already shown, so the same list passed twice appears twice; a null list
     * makes addAll throw.
     */
    public void updateData(List<LabelBizModel> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_biz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LabelBizModel labelBizModel = mList.get(position);
        ImageLoader.getInstance().load(mActivity, labelBizModel.getAvatar(), holder.labelBizLogo, R.drawable.default_img_bg);
        holder.labelBizName.setText(labelBizModel.getBizName());
        holder.labelBizSlogan.setText(labelBizModel.getSlogen());
        // Captures the model bound here; rebinding after updateData installs a new listener, so
        // the id sent always matches the row's current model.
        holder.mItemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("bizUserId", labelBizModel.getId());
                mActivity.startNewActivity(BizProfileActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once when the holder is created, so onBindViewHolder only fills the
     * views in.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        RoundAngleImageView labelBizLogo;// 商家头像
        TextView labelBizName;// 商家名称
        TextView labelBizSlogan;// 商家口号

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            labelBizLogo = (RoundAngleImageView) itemView.findViewById(R.id.label_biz_logo);
            labelBizName = (TextView) itemView.findViewById(R.id.label_biz_name);
            labelBizSlogan = (TextView) itemView.findViewById(R.id.label_biz_slogan);
        }
    }
}
