/*
 * Switches the grid to the folder tapped in the popup. It marks the folder in the folder adapter
 * and the picker, closes the popup, shows the folder's images and name, and scrolls the grid back
 * to the top.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.imagePicker.ImageFolder;

class ImageGridFolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridFolderItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mArrow.setImageResource(R.mipmap.xia_arrow);
        activity.folderAdapter.selectItem(position); //更新状态
        activity.imagePicker.setCurrentFolder(position);
        activity.folderPopup.dismiss();
        
        ImageFolder folder = (ImageFolder) parent.getAdapter().getItem(position);
        if (null != folder) {
            // Each already selected image is removed from folder.images itself before that list
            // goes to the grid adapter; a null selection list skips this step.
            if (activity.selectedImages != null) {
                for (int i = 0; i < activity.selectedImages.size(); i++) {
                    folder.images.remove(activity.selectedImages.get(i));
                }
            }
            activity.imageAdapter.setData(folder.images);
            activity.mDirName.setText(folder.name);
        }
        // Runs even when the adapter returns no folder.
        activity.mGridView.smoothScrollToPosition(0);//滑动到顶部
    }
}
