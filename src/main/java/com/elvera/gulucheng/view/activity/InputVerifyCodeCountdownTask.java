/*
 * Timer tick that decrements the activity's countdown on the timer thread, then posts an
 * InputVerifyCodeCountdownUpdater to refresh the hint on the UI thread.
 */
package com.elvera.gulucheng.view.activity;

import java.util.TimerTask;

class InputVerifyCodeCountdownTask extends TimerTask {
    final InputVerifyCodeActivity activity;

    InputVerifyCodeCountdownTask(InputVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;
        activity.runOnUiThread(new InputVerifyCodeCountdownUpdater(this));
    }
}
