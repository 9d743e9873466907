/*
 * Handles debounced clicks on the vote-publishing screen. Back and the give-up dialog either stay
 * on the screen or leave it. Add-option appends a row built by the activity and shows delete icons
 * once there are more than two rows. Publish collects the filled option texts into options,
 * submits them, closes the screen and posts issueFinish.
 */
package com.elvera.gulucheng.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;

class IssueVoteClickListener extends DebouncedClickListener {
    final IssueVoteActivity activity;

    IssueVoteClickListener(IssueVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.btn_back:
                activity.showGiveUpDialog();
                break;
            // 添加选项
            case R.id.add_vote_option:
                // minOptionCount is raised before createOptionView, so the new row is built with
                // the incremented number.
                activity.minOptionCount++;
                // The count is read before addView, so the add button hides on the click that
                // makes the fifth row; for example, 4 children hides the button, and addView then
                // makes 5.
                if (activity.mOptionLayout.getChildCount() >= 4) {
                    activity.mAddOption.setVisibility(View.GONE);
                }
                // 动态添加View
                activity.mOptionLayout.addView(activity.createOptionView(activity.minOptionCount));
                // With three or more rows, every row shows its delete icon;
                // RemoveOptionClickListener hides them again at two rows or fewer.
                if (activity.mOptionLayout.getChildCount() > 2) {
                    for (int i = 0; i < activity.mOptionLayout.getChildCount(); i++) {
                        ImageView delView = (ImageView) activity.mOptionLayout
                                .getChildAt(i).findViewById(R.id.del_option);
                        delView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // 取消
            case R.id.cancel:
                activity.giveUpDialog.dismiss();
                break;
            // 确认放弃发投票
            case R.id.confirm:
                activity.giveUpDialog.dismiss();
                activity.finishWithExitAnimation();

                break;
            // 发布投票
            case R.id.btn_issue:
                // The progress dialog is shown before the loop, so it is already visible while the
                // options are collected.
                activity.progressDialog.show();
                // 提交投票的选项内容
                for (int i = 0; i < activity.mOptionLayout.getChildCount(); i++) {
                    EditText optionText = (EditText) activity.mOptionLayout
                            .getChildAt(i).findViewById(R.id.vote_option);
                    if (!TextUtils.isEmpty(optionText
                            .getText().toString().trim())) {
                        activity.options.add(DensityUtil
                                .format(optionText.getText().toString()
                                        .trim()));
                    }
                }
                activity.presenter.submitVote(activity.options);
                // The screen finishes right after submitVote returns within this same click.
                activity.finish();
                activity.overridePendingTransition(0,
                        R.anim.issue_exit_anim);
                // 通知动态广场返回
                EventBus.getDefault()
                        .post(new EventMessage<>("issueFinish", false));
                break;
            default:
                break;
        }
    }
}
