/*
 * Consumes every long click by returning true, so the event counts as handled and nothing else
 * happens.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

class ScoreLongClickListener implements View.OnLongClickListener {

    final ScoreIntegralActivity activity;

    ScoreLongClickListener(ScoreIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
