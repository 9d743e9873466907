/*
 * Reacts to swipe-card events in the main feed. Removing the top card advances lastIndex through
 * recommendList. A like or dislike sends a vote when signed in and counts a tap for guests.
 * Running out of cards requests the next page. The handler shares lastIndex, pageNumber, hasLoaded
 * and hasVoted with the activity.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.widgets.swipecards.SwipeFlingView;

class CardFlingHandler implements SwipeFlingView.CardFlingCallback {
    final MainActivity activity;

    CardFlingHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardRemoved() {
        ImageLoader.getInstance().cancel(activity);
        if (activity.flingContainer.getChildCount() > 0) {
            activity.flingContainer.removeViewAt(0);
        }
        // lastIndex stops at the last element. With five recommendations it reaches 4 at most, and
        // later removals show nothing new.
        if (activity.lastIndex < activity.recommendList.size() - 1) {
            activity.lastIndex = activity.lastIndex + 1;
            activity.showRecommendAt(activity.lastIndex);
        }
    }

    @Override
    public void onCardDisliked() {
        activity.hasVoted = false;
        // Either the activity's login flag or a global user counts as signed in, and hasLoaded is
        // cleared before the vote request.
        if (activity.isLogin || MyApplication.user != null) {
            activity.hasLoaded = false;
            activity.recommendPresenter.dislike(activity.currentRecommend.getId(), activity.currentRecommend.getEid());
        } else {
            activity.countTaps();
        }
    }

    @Override
    public void onCardLiked() {
        activity.hasVoted = false;
        if (activity.isLogin || MyApplication.user != null) {
            activity.hasLoaded = false;
            activity.recommendPresenter.like(activity.currentRecommend.getId(), activity.currentRecommend.getEid());
        } else {
            activity.countTaps();
        }
    }

    @Override
    public void onLoadMore() {
        activity.btnShowMenu.setEnabled(false);
        activity.lastIndex = 0;
        activity.mLoading.setVisibility(View.VISIBLE);
        // The page offset grows by ten per load (0, 10, 20), while lastIndex restarts at 0 for the
        // new batch.
        activity.pageNumber = activity.pageNumber + 10;
        activity.hasLoaded = false;
        if (MyApplication.user != null) {
            activity.recommendPresenter.requestRecommends(activity.pageNumber, MyApplication.location.getLat(), MyApplication.location.getLon());
        } else {
            // Without a signed-in user, zero coordinates are sent instead of the stored location.
            activity.recommendPresenter.requestRecommends(activity.pageNumber, 0.0, 0.0);
        }
    }
}
