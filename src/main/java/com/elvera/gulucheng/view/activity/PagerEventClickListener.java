/*
 * Opens event details from a tap on a picture pager page. It passes the adapter's info and the
 * page the activity last recorded as selected.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class PagerEventClickListener extends DebouncedClickListener {
    final MainActivity.PicPagerAdapter holder;

    PagerEventClickListener(MainActivity.PicPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (holder.plagView.getItemClickEnable()) {
            if (MyApplication.user == null) {
                holder.mainActivity.replaceActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("content", holder.info);
                // The hint listener sets itemPosition on each page selection, so the details
                // screen gets the page being viewed, for example 2 for the third image.
                bundle.putInt("currentPosition", holder.mainActivity.itemPosition);
                Intent intent = new Intent(holder.mainActivity, EventInfoActivity.class);
                intent.putExtras(bundle);
                holder.mainActivity.startActivity(intent);
                holder.mainActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }
}
