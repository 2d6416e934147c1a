/*
 * ButterKnife binder for RefundActivity. bind finds each view by id in source, casts it into the
 * matching activity field, and attaches debounced click listeners to back_img and btn_refund. Both
 * listeners forward to onViewClicked. unbind sets the same fields back to null.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView throws if an id is absent, and the
    // description string only labels that error.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // DebouncingOnClickListener ignores further clicks until it re-enables after the current one,
    // so a quick double tap on back or refund fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mTvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'mTvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_back_money, "field 'mTvOrderBackMoney'");
    target.mTvOrderBackMoney = finder.castView(view, R.id.tv_order_back_money, "field 'mTvOrderBackMoney'");
    view = finder.findRequiredView(source, R.id.edit_refund_reason, "field 'mEditRefundReason'");
    target.mEditRefundReason = finder.castView(view, R.id.edit_refund_reason, "field 'mEditRefundReason'");
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onViewClicked'");
    target.mBtnRefund = finder.castView(view, R.id.btn_refund, "field 'mBtnRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same seven fields that bind set; the click listeners remain on the views.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvOrderMoney = null;
    target.mTvOrderBackMoney = null;
    target.mEditRefundReason = null;
    target.mBtnRefund = null;
    target.mEditPwd = null;
  }
}
