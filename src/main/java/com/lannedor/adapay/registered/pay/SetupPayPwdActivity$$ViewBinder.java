/*
 * Connects the payment-password activity's annotated fields to layout views by id and sends clicks
 * on the back image and the commit button to onViewClicked. findRequiredView fails if any of the
 * five ids is missing from the layout. DebouncingOnClickListener drops a repeat click that arrives
 * before the first one is handled.
 */
package com.lannedor.adapay.registered.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class SetupPayPwdActivity$$ViewBinder<T extends com.lannedor.adapay.registered.pay.SetupPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    // One view serves as both the backImg field and a click source, which the description string
    // names together.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_pay_edit, "field 'fPayEdit'");
    target.fPayEdit = finder.castView(view, R.id.f_pay_edit, "field 'fPayEdit'");
    view = finder.findRequiredView(source, R.id.s_pay_edit, "field 'sPayEdit'");
    target.sPayEdit = finder.castView(view, R.id.s_pay_edit, "field 'sPayEdit'");
    // The commit button shares the back image's handler, and onViewClicked branches on the view
    // id.
    view = finder.findRequiredView(source, R.id.pay_commit, "field 'payCommit' and method 'onViewClicked'");
    target.payCommit = finder.castView(view, R.id.pay_commit, "field 'payCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Once these fields are nulled, activity code that still touches them would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.backImg = null;
    target.fPayEdit = null;
    target.sPayEdit = null;
    target.payCommit = null;
  }
}
