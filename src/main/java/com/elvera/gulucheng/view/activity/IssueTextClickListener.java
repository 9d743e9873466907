/*
 * Handles debounced clicks on the text-publishing screen. Back and the exit dialog buttons either
 * stay on the screen or leave it. Publish copies the trimmed text into the main-style preview and
 * submits it through the presenter. When at least one share platform is chosen, it shows the
 * progress dialog. Otherwise it closes the screen at once and posts an "issueFinish" event.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.listener.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;

class IssueTextClickListener extends DebouncedClickListener {
    final IssueTextActivity activity;

    IssueTextClickListener(IssueTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.showExitDialog();
                break;
            //取消退出
            case R.id.cancel:
                activity.exitDialog.dismiss();
                break;
            //退出界面
            case R.id.confirm:
                activity.exitDialog.dismiss();
                activity.finishWithExitAnimation();
                break;
            case R.id.btn_issue:
                //创建一个新动态她在主界面显示
                activity.showMainStyleText.setText(activity.mInputText
                        .getText().toString().trim());
                // submitIssue runs before the branch, so the post is submitted whether or not
                // sharing was chosen.
                activity.presenter.submitIssue();
                // 需要分享时显示进度框
                if (activity.sharePlatforms.size() > 0) {
                    // This branch neither finishes the activity nor posts issueFinish; only the
                    // no-share branch below does both here.
                    activity.progressDialog.show();
                } else {
                    // 显示主界面效果，隐藏发布界面
                    activity.showMainStyleLayout.setVisibility(View.VISIBLE);
                    activity.issueLayut.setVisibility(View.GONE);
                    activity.finish();
                    // An enter animation of 0 means none, so only issue_exit_anim plays as the
                    // screen closes.
                    activity.overridePendingTransition(0,
                            R.anim.issue_exit_anim);
                    // 通知动态广场返回
                    EventBus.getDefault()
                            .post(new EventMessage<>("issueFinish",
                                    false));
                }
                break;
            default:
                break;
        }
    }
}
