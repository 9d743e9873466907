/*
 * Keeps the image pager's dot indicators and the card's drag behaviour in step with the pager. The
 * selected page index is stored on the activity and highlighted. Card moves are blocked while the
 * user drags between pages.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.plag.PlagMainView;

import java.util.List;

class HintPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    final List hints;
    final PlagMainView plagView;

    HintPageChangeListener(MainActivity activity, List hints, PlagMainView plagView) {
        this.activity = activity;
        this.hints = hints;
        this.plagView = plagView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.itemPosition = position;
        // Every hint is redrawn on each selection. With three hints and page 1 selected, index 1
        // gets the active image and indices 0 and 2 get the inactive one. Each entry must be an
        // ImageView for the cast.
        for (int i = 0; i < hints.size(); i++) {
            if (i == position) {
                ((ImageView) hints.get(i)).setImageResource(R.mipmap.vp_hint_1);
            } else {
                ((ImageView) hints.get(i)).setImageResource(R.mipmap.vp_hint_2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
            case ViewPager.SCROLL_STATE_SETTLING:
                plagView.setMoveEnabled(true);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                plagView.setMoveEnabled(false);
                break;
            default:
                break;
        }
    }
}
