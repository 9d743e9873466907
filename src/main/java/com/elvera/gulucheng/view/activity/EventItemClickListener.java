/*
 * Handles taps on vote options in the main card's list. Guests go to login. A signed-in user who
 * has not voted casts a vote for the tapped position through the share presenter. One who has
 * already voted opens the event details with the current recommendation and the stored vote
 * results.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.widgets.plag.PlagMainView;

import java.io.Serializable;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final PlagMainView plagView;
    final ListView listView;
    final TextView titleView;

    EventItemClickListener(MainActivity activity, PlagMainView plagView, ListView listView, TextView titleView) {
        this.activity = activity;
        this.plagView = plagView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (plagView.getItemClickEnable()) {
            if (MyApplication.user == null) {
                activity.replaceActivity(LoginActivity.class);
            } else {
                // The card handler clears hasVoted on each like or dislike, so every new card
                // starts in voting mode.
                if (!activity.hasVoted) {
                    activity.waitDialog.show();
                    activity.sharePresenter.vote(activity.currentRecommend, position, listView, titleView);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("content", activity.currentRecommend);
                    // voteInfos is cast to Serializable, so it must hold a serializable list for
                    // the bundle to accept it.
                    bundle.putSerializable("voteinfo", (Serializable) activity.voteInfos);
                    Intent intent = new Intent(activity, EventInfoActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        }
    }
}
