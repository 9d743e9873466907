/*
 * Shows a list of label models as rows, each with a picture, a name and an Ename text, and opens
 * LabelDetailsActivity with the tapped label's id. The adapter keeps its own list, filled by
 * addLabels, which appends the models and then refreshes every row. RecyclerView's create and bind
 * callbacks hand off to createLabelViewHolder and bindItem, which use a LabelViewHolder to cache
 * each row's child views.
 */
package com.elvera.gulucheng.profile.label;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.view.RoundAngleImageView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.activity.LabelDetailsActivity;
import com.elvera.gulucheng.label.model.LabelInfoModel;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {

    /**
     * Used both to load the images and to start the detail screen with its transition.
     */
    private Activity activity;
    private List<LabelInfoModel> labels;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createLabelViewHolder is the only place holders are made;
        // viewType is ignored, so all rows look alike.
        bindItem((LabelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelViewHolder(parent, viewType);
    }

    public LabelAdapter(Activity activity) {
        this.activity = activity;
        labels = new ArrayList<>();
    }

    public void addLabels(List<LabelInfoModel> labels) {
        // Appends without removing duplicates: calling this twice with the same three labels gives
        // six rows. A null argument makes addAll throw.
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    public LabelViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for layout parameters.
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_label,parent,false);
        return new LabelViewHolder(itemView);
    }

    public void bindItem(LabelViewHolder holder, int position) {
        final LabelInfoModel label=labels.get(position);

        ImageLoader.getInstance().displayImage(activity, label.getLableMainPic(),holder.picView,0);
        holder.nameView.setText(label.getName());
        holder.enNameView.setText(label.getEname());

        // A new listener replaces the old one on every bind, so a recycled row opens the label it
        // currently shows, which the final local captures.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the id in the extras under the "labelId" key.
                bundle.putInt("labelId",label.getLableId());
                Intent detailIntent = new Intent(activity, LabelDetailsActivity.class);
                detailIntent.putExtras(bundle);
                activity.startActivity(detailIntent);
                activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    /**
     * Looks up the three child views once when a row is inflated, so binding only sets their
     * content.
     */
    public static class LabelViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        RoundAngleImageView picView;
        TextView nameView;
        TextView enNameView;

        public LabelViewHolder(View itemView) {
            super(itemView);

            // This field holds the same view as the inherited ViewHolder.itemView and hides that
            // field within this class.
            this.itemView=itemView;
            this.picView = (RoundAngleImageView) itemView.findViewById(R.id.profile_label_pic);
            this.nameView=(TextView) itemView.findViewById(R.id.profile_label_name);
            this.enNameView=(TextView) itemView.findViewById(R.id.profile_label_en_name);
        }
    }
}
