/*
 * Looks up the four views of NewDynamicFragment's layout by id, casts each to its field's type and
 * stores it on the fragment. unbind clears the same four fields, and ButterKnife.unbind in the
 * fragment's onDestroyView leads to it.
 */
package com.elvera.gulucheng.notification.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class NewDynamicFragment$$ViewBinder<T extends NewDynamicFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails if the id is missing, and the quoted field description names the
    // field in that failure. castView then checks the found view against the field's type.
    target.mNoticeList = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'"), R.id.notice_list, "field 'mNoticeList'"));
    target.mHeadText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.head_text, "field 'mHeadText'"), R.id.head_text, "field 'mHeadText'"));
    target.mNoNoticeHint = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.no_notice_hint, "field 'mNoNoticeHint'"), R.id.no_notice_hint, "field 'mNoNoticeHint'"));
    target.mNoNotice = ((NestedScrollView)finder.castView((View)finder.findRequiredView(source, R.id.no_notice, "field 'mNoNotice'"), R.id.no_notice, "field 'mNoNotice'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling the fields drops the fragment's references to a view tree that has been destroyed.
    target.mNoticeList = null;
    target.mHeadText = null;
    target.mNoNoticeHint = null;
    target.mNoNotice = null;
  }
}
