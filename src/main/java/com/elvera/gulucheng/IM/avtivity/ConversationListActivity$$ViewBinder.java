/*
 * Connects ConversationListActivity's view fields to the views in its layout, and releases them
 * again. bind looks up each of the eight ids with findRequiredView and casts the result to the
 * field's declared type. unbind sets the same eight fields back to null.
 */
package com.elvera.gulucheng.IM.avtivity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class ConversationListActivity$$ViewBinder<T extends com.elvera.gulucheng.IM.avtivity.ConversationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so each id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.go_contact, "field 'mGoContact'");
    target.mGoContact = finder.castView(view, R.id.go_contact, "field 'mGoContact'");
    view = finder.findRequiredView(source, R.id.sreach, "field 'mSreach'");
    target.mSreach = finder.castView(view, R.id.sreach, "field 'mSreach'");
    view = finder.findRequiredView(source, R.id.conversation_list, "field 'mConversationList'");
    target.mConversationList = finder.castView(view, R.id.conversation_list, "field 'mConversationList'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'mCp'");
    target.mCp = finder.castView(view, R.id.loading_img, "field 'mCp'");
    view = finder.findRequiredView(source, R.id.space, "field 'mSpce'");
    // No castView call is needed here because mSpce is declared as a plain View.
    target.mSpce = view;
    view = finder.findRequiredView(source, R.id.noData_layout, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.noData_layout, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.loading_err, "field 'mLoadingErr'");
    target.mLoadingErr = finder.castView(view, R.id.loading_err, "field 'mLoadingErr'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released after unbinding, and any later use of
    // these fields in the activity would meet null.
    target.mBtnBack = null;
    target.mGoContact = null;
    target.mSreach = null;
    target.mConversationList = null;
    target.mCp = null;
    target.mSpce = null;
    target.mNoData = null;
    target.mLoadingErr = null;
  }
}
