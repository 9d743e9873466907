/*
 * Reload action for the commented-on list: it asks the presenter for comments at the current
 * loadPage and then shows the Loading footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CommentedOnReloadClickListener extends DebouncedClickListener {

    final CommentedOnFragment fragment;

    CommentedOnReloadClickListener(CommentedOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // loadPage is sent as it stands, without adding 10, unlike load-more and its retry, so the
        // last requested page is asked for again.
        this.fragment.presenter.loadComments(this.fragment.loadPage);
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
