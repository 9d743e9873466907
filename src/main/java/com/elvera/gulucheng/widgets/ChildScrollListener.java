/*
 * Scroll listener for a MyRecyclerView that, after each scroll, reads the child at index 0. When a
 * topViewChangeListener is set and that child is non-null and is not the same object as the
 * owner's currentTopView, it stores the child and reports it together with owner.d of it.
 */
package com.elvera.gulucheng.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChildScrollListener extends RecyclerView.OnScrollListener {

	final MyRecyclerView owner;

	ChildScrollListener(MyRecyclerView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		//列表顶部第一项的view
		View topView = owner.getChildAt(0);

		if (owner.topViewChangeListener != null && null != topView && topView != owner.currentTopView) {

			owner.currentTopView = topView;
			owner.topViewChangeListener.onTopViewChanged(owner.currentTopView, owner.d(owner.currentTopView));
		}
	}

}
