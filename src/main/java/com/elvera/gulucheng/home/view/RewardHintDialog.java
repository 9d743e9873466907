package com.elvera.gulucheng.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.publish_card.model.IssueResult;

/**
 * Hint after publishing a card: the publish reward received, or that today's rewards are used up,
 * with the daily number of rewards.
 */
public class RewardHintDialog extends Dialog {

    private RewardHintDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Builds the hint for result without showing it.
     */
    public static RewardHintDialog create(Context context, IssueResult result) {
        RewardHintDialog dialog = new RewardHintDialog(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(0xFFFFFFFF);
        text.setTextColor(0xFF30363F);
        text.setTextSize(16);
        boolean rewarded = result.getRewardFail() == 0 && result.getPublishReward() != null && result.getPublishReward() > 0;
        text.setText((rewarded ? "发布成功，获得发布奖励 " + result.getPublishReward() + " 元" : "今日的发布奖励已领完")
                + "\n每天最多可获得 " + result.getOneDayMaxRewards() + " 次发布奖励");
        dialog.setContentView(text);
        return dialog;
    }
}
