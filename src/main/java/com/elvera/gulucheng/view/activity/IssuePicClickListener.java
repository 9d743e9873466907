/*
 * Routes debounced clicks on the picture-publishing screen. Back opens an exit dialog, whose
 * cancel and confirm buttons either close it or leave the screen. Publish copies the trimmed
 * remark into the main-style preview and then starts compression on a separate thread.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class IssuePicClickListener extends DebouncedClickListener {
    final IssuePicActivity activity;

    IssuePicClickListener(IssuePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.showExitDialog();
                break;
            //关闭退出dialog
            case R.id.cancel:
                activity.exitDialog.dismiss();
                break;
            //退出当前界面
            case R.id.confirm:
                activity.exitDialog.dismiss();
                activity.finishWithExitAnimation();
                break;
            case R.id.btn_issue:
                // The remark text is set here on the UI thread before the thread starts, because
                // the compression thread does file work and never touches this view.
                activity.showMainStyleRemark
                        .setText(activity.mRemark.getText().toString().trim());
                //先压缩再显示
                new ImageCompressTask(this).start();
                break;
            default:
                break;
        }
    }
}
