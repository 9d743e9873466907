/*
 * Retry action for the commented-on list: it repeats the comments request for the current loadPage
 * and then switches the footer to Loading.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CommentedOnRetryClickListener extends DebouncedClickListener {

    final CommentedOnFragment fragment;

    CommentedOnRetryClickListener(CommentedOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // loadPage is not advanced here, so the request matches a reload; the footer state is
        // passed 0 rather than load-more's 10.
        this.fragment.presenter.loadComments(this.fragment.loadPage);
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
