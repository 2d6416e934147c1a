/*
 * Connects the entry screen's four views to the activity's fields and routes clicks on the back
 * image and the confirm button to onViewClicked. bind must run before those fields are used;
 * unbind sets them back to null so the activity no longer holds the views.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

/**
 * Auto-generated code.  Do not modify!
 */
public class EnterApproveActivity$$ViewBinder<T extends com.lannedor.adapay.ui.mine.approve.EnterApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // A DebouncingOnClickListener ignores clicks arriving just after one it has already handled,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_choose, "field 'mRbtChoose' and method 'onViewClicked'");
    target.mRbtChoose = finder.castView(view, R.id.rbt_choose, "field 'mRbtChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pay, "field 'mEditPay'");
    target.mEditPay = finder.castView(view, R.id.edit_pay, "field 'mEditPay'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mRbtChoose = null;
    target.mEditPay = null;
  }
}
