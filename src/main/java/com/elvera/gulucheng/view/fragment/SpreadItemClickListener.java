/*
 * Routes a tap on a spread list item by the item's uid, compared as a string. A uid equal to the
 * fragment's userId does nothing. The logged-in user's own uid opens PersonalCenterActivity
 * without extras, and any other uid opens OtherUserDetailsActivity with that uid passed as userId.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventCycle;
import com.elvera.gulucheng.view.activity.OtherUserDetailsActivity;
import com.elvera.gulucheng.view.activity.PersonalCenterActivity;
import com.elvera.gulucheng.view.adapter.SpreadAdapter;

class SpreadItemClickListener implements SpreadAdapter.SpreadOnItemClickListener {
    final SpreadFragment fragment;

    SpreadItemClickListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        EventCycle event = fragment.adapter.getEvent(position);
        // This check runs before the own-user test, so when userId is the logged-in user, taps on
        // that user's items do nothing.
        if (fragment.userId.equals(String.valueOf(event.getUid()))) {
            //不做什么
        }else {
            //检查是否是自己
            if (MyApplication.user.getId().equals(String.valueOf(event.getUid()))){
                fragment.launchActivity(PersonalCenterActivity.class);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(event.getUid()));
                fragment.launchActivity(OtherUserDetailsActivity.class, bundle);
            }
        }

    }
}
