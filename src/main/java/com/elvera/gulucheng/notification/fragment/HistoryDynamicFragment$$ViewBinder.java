/*
 * Copies the four views that the history-dynamic fragment needs from its inflated layout into the
 * fragment's fields. bind finds each id in the source and casts it to the field's type; unbind
 * sets the same four fields back to null.
 */
package com.elvera.gulucheng.notification.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class HistoryDynamicFragment$$ViewBinder<T extends HistoryDynamicFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so a layout missing one of these ids fails during bind instead
		// of leaving a null field; the quoted text names the field in that failure.
		View view;
		view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
		target.mNoticeList = finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
		view = finder.findRequiredView(source, R.id.head_text, "field 'mHeadText'");
		target.mHeadText = finder.castView(view, R.id.head_text, "field 'mHeadText'");
		view = finder.findRequiredView(source, R.id.no_notice_hint, "field 'mNoNoticeHint'");
		target.mNoNoticeHint = finder.castView(view, R.id.no_notice_hint, "field 'mNoNoticeHint'");
		view = finder.findRequiredView(source, R.id.no_notice, "field 'mNoNotice'");
		target.mNoNotice = finder.castView(view, R.id.no_notice, "field 'mNoNotice'");
	}

	@Override
	public void unbind(T target) {
		target.mNoticeList = null;
		target.mHeadText = null;
		target.mNoNoticeHint = null;
		target.mNoNotice = null;
	}
}
