/*
 * Connects BillActivity's view fields and its click handler to the inflated layout. bind looks up
 * each view id in source, casts it into the matching field on target, and gives the back, search,
 * reset and confirm views a debouncing click listener that forwards to onViewClicked. unbind
 * clears the same ten fields so the activity no longer holds those views. bind must run before the
 * activity touches any of these fields.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

/**
 * T is bounded to BillActivity, so the binder can write that activity's package-private fields
 * directly.
 */
public class BillActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.BillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. A renamed or removed id therefore breaks binding at once instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // The description names both the field and the method because this one view fills backImg and
    // also drives onViewClicked.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not run onViewClicked twice. All four listeners call the
    // same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_bill, "field 'rlvBill'");
    target.rlvBill = finder.castView(view, R.id.rlv_bill, "field 'rlvBill'");
    view = finder.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = finder.castView(view, R.id.search_img, "field 'searchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_senior_bill, "field 'mRlvSeniorBill'");
    target.mRlvSeniorBill = finder.castView(view, R.id.rlv_senior_bill, "field 'mRlvSeniorBill'");
    view = finder.findRequiredView(source, R.id.btn_bill_reset, "field 'mBtnBillReset' and method 'onViewClicked'");
    target.mBtnBillReset = finder.castView(view, R.id.btn_bill_reset, "field 'mBtnBillReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bill_sure, "field 'mBtnBillSure' and method 'onViewClicked'");
    target.mBtnBillSure = finder.castView(view, R.id.btn_bill_sure, "field 'mBtnBillSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_screen, "field 'mBillScreen'");
    target.mBillScreen = finder.castView(view, R.id.bill_screen, "field 'mBillScreen'");
    view = finder.findRequiredView(source, R.id.et_bill_startmoney, "field 'mEtBillStartmoney'");
    target.mEtBillStartmoney = finder.castView(view, R.id.et_bill_startmoney, "field 'mEtBillStartmoney'");
    view = finder.findRequiredView(source, R.id.et_bill_endmoney, "field 'mEtBillEndmoney'");
    target.mEtBillEndmoney = finder.castView(view, R.id.et_bill_endmoney, "field 'mEtBillEndmoney'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned. The click listeners set in bind stay on the
    // views.
    target.mHeaderTitle = null;
    target.backImg = null;
    target.rlvBill = null;
    target.searchImg = null;
    target.mRlvSeniorBill = null;
    target.mBtnBillReset = null;
    target.mBtnBillSure = null;
    target.mBillScreen = null;
    target.mEtBillStartmoney = null;
    target.mEtBillEndmoney = null;
  }
}
