/*
 * Refresh action for the comment list: it asks the presenter for the event's comments by event id
 * and then shows the Loading footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CommentRefreshClickListener extends DebouncedClickListener {

    final CommentFragment fragment;

    CommentRefreshClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // The request is sent before the footer changes, and neither page nor the loaded counts
        // are touched here.
        this.fragment.presenter.loadEvent(this.fragment.recommendInfo.getEid());
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.commentList, 0, FooterState.Loading, null);
    }
}
