/*
 * Tap handler for preview thumbnails. It gives the tapped item the orange colour and every other
 * item white, refreshes the list once, and loads the tapped image into the large preview view.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.view.adapter.PreviewAdapter;

import android.view.View;

class ImagePreviewItemClickListener implements PreviewAdapter.OnPreviewClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewItemClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every item is reset, so after the loop only the tapped position carries the orange
        // colour when it is within the list.
        for(int i = 0; i < activity.imageItems.size(); i++) {
            if (i == position) {
                activity.imageItems.get(i).backgroundColor = R.color.color_ff9600;
            } else {
                activity.imageItems.get(i).backgroundColor = R.color.white;
            }
        }
        activity.adapter.notifyDataSetChanged();
        ImageLoader.getInstance().displayImage(activity.activity, activity.imageItems.get(position).path, activity.mPicPreview);
    }
}
