/*
 * On a debounced tap, calls b(0) on spreadtList and then hides mIvMove, which stays gone until
 * other code shows it.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class SpreadScrollTopListener extends DebouncedClickListener{
    final SpreadFragment fragment;

    SpreadScrollTopListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        //点击回到顶部
        fragment.spreadtList.b(0);
        fragment.mIvMove.setVisibility(View.GONE);

    }
}
