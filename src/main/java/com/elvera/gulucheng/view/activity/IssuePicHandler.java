/*
 * Message handler for the issue screen. Only what 0 is acted on: it starts uploading picFiles
 * through the presenter and then either waits with the loading dialog or closes the screen.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;

class IssuePicHandler extends Handler {
    final IssuePicActivity activity;

    IssuePicHandler(IssuePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (0 == msg.what) {  //发送动态
            activity.presenter.uploadImages(activity.picFiles);
            // With share platforms selected, the screen stays open behind the loading dialog;
            // otherwise it swaps the layouts back, finishes with issue_exit_anim, and posts
            // issueFinish with false.
            if (activity.sharePlatforms.size() > 0) {
                activity.loadingDialog.show();
            } else {
                activity.mMainLayout.setVisibility(View.VISIBLE);
                activity.mIssueLayout.setVisibility(View.GONE);
                activity.finish();
                activity.overridePendingTransition(0, R.anim.issue_exit_anim);
                org.greenrobot.eventbus.c_2.a().c(new EventMessage<>("issueFinish", false));//通知刷新列表
            }
        }
        super.handleMessage(msg);
    }
}
