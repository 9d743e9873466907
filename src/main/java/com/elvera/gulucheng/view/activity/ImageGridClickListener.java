/*
 * Handles taps on the image grid screen: back, the folder selector and the confirm button. isReady
 * records whether the folder popup is open; this listener sets it when opening the popup, and
 * ImageGridDismissListener clears it when the popup closes. Confirm either returns the selected
 * images to the caller or forwards them to IssuePicActivity, depending on isMainEntry.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.LogUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class ImageGridClickListener extends DebouncedClickListener {
    final ImageGridActivity activity;

    ImageGridClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finishWithExitAnimation();
                break;
            case R.id.dir_layout://文件夹切换显示
                // With no folders loaded there is nothing to list, so the tap is only logged and
                // the popup is never opened.
                if (activity.folders == null || activity.folders.size() == 0) {
                    LogUtil.info("MNC", "您的手机没有图片");
                    return;
                }
                // A second tap while the popup is open closes it, and the dismiss listener then
                // restores alpha, background and isReady.
                if (activity.isReady) {
                    activity.folderPopup.dismiss();
                    activity.mArrow.setImageResource(R.mipmap.xia_arrow);
                } else {
                    activity.showFolderPopup(activity.screenWidth, activity.screenHeight);
                    activity.setBackgroundAlpha(0.3f);
                    activity.folderAdapter.setData(activity.folders);
                    activity.isReady = true;
                    activity.mRl.setBackgroundColor(activity.getResources().getColor(R.color.black));
                    activity.mArrow.setImageResource(R.mipmap.shang_arrow);
                    int index = activity.folderAdapter.getSelectedPosition();
                    // Selects the row before the chosen folder so the choice stays in view. For
                    // example, a selected position of 3 sets selection 2, while 0 stays 0.
                    index = index == 0 ? index : index - 1;
                    activity.folderListView.setSelection(index);
                }
                break;
            case R.id.picker_ok:
                // Both branches carry the selected images under extra_result_items and use code
                // 1004, as a result code or as a request code.
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", activity.imagePicker.getSelectedImages());
                if (!activity.isMainEntry) {
                    activity.setResult(1004, intent);
                } else {
                    intent.setClass(activity, IssuePicActivity.class);
                    activity.startActivityForResult(intent, 1004);
                }
                activity.finishWithExitAnimation();
                break;
        }
    }
}
