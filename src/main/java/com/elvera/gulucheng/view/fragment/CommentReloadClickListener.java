/*
 * Reload action for the comment list: it sends the same event-id request as refresh and then
 * switches the footer to Loading.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CommentReloadClickListener extends DebouncedClickListener {

    final CommentFragment fragment;

    CommentReloadClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // Only the event id goes to loadEvent, and the footer state is passed 0 here rather than
        // the 10 that load-more uses.
        this.fragment.presenter.loadEvent(this.fragment.recommendInfo.getEid());
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.commentList, 0, FooterState.Loading, null);
    }
}
