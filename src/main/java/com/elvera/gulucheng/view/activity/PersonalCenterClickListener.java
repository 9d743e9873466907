/*
 * Dispatches debounced clicks on the personal centre screen: going back with a custom transition,
 * retrying the load after a lost connection, opening the profile screen, and opening the score
 * screen with the user's score figures. Every screen opened here uses the same open and close
 * animation pair.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class PersonalCenterClickListener extends DebouncedClickListener {

    final PersonalCenterActivity activity;

    PersonalCenterClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                // The transition is overridden right after finish so the closing screen uses these
                // animations instead of the default.
                activity.finish();
                activity.overridePendingTransition(R.anim.out_to_left, R.anim.out_right);
                break;

            case R.id.not_network:
                // The retry runs only when a connection is present. It shows the loading dialog,
                // reloads the user by activity.userId and swaps the error view for the main
                // layout. Without a connection only a toast appears and the views stay as they
                // are.
                if (NetworkUtil.isConnected(activity)) {
                    activity.loadingDialog.show();
                    activity.presenter.loadUserInfo(activity.userId);
                    activity.mCoordinatorLayout.setVisibility(View.VISIBLE);
                    activity.mNotNetWork.setVisibility(View.GONE);
                } else {
                    ToastUtil.showMessage(activity.getString(R.string.nonetwork));
                }
                break;

            case R.id.photo:
                // Tapping the photo and tapping the settings button both open ProfileActivity with
                // no extras.
                Intent result = new Intent(activity, ProfileActivity.class);
                activity.startActivity(result);
                activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                break;

            case R.id.score_details:
                Bundle bundle = new Bundle();
                // All four figures are read from activity.userInfo, so that object must already be
                // set when this button is clicked.
                bundle.putInt("currentScore", activity.userInfo.getScore());
                bundle.putInt("thisScore", activity.userInfo.getThisScore());
                bundle.putInt("nextScore", activity.userInfo.getNextScore());
                bundle.putInt("sendRound", activity.userInfo.getSendAround());
                Intent intent = new Intent(activity, ScoreIntegralActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                break;

            case R.id.btn_setting:
                Intent it = new Intent(activity, ProfileActivity.class);
                activity.startActivity(it);
                activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
                break;

            default:
                break;

        }
    }
}
