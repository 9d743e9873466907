/*
 * Binds the bill screen's back button, title, list and empty-state panel onto a BillActivity by
 * resource id, and clears the same four fields on unbind.
 */
package com.elvera.gulucheng.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * 从注解生成的代码
 */

public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * A missing id or a view of another type fails the bind, so the layout must provide all four
   * views.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mBtnLoginBack = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'"), R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mTvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mBillList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.bill_list, "field 'mBillList'"), R.id.bill_list, "field 'mBillList'");
    target.mNoBill = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.no_bill, "field 'mNoBill'"), R.id.no_bill, "field 'mNoBill'");
  }

  /**
   * Nulls the four fields set in bind, so the activity stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mBillList = null;
    target.mNoBill = null;
  }
}
