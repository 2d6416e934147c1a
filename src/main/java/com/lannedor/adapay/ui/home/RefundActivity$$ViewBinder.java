package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.UnderLineEditText;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = (View) finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = (ImageView) finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mTvOrderMoney = (TextView) finder.castView(view, R.id.tv_order_money, "field 'mTvOrderMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_back_money, "field 'mTvOrderBackMoney'");
    target.mTvOrderBackMoney = (TextView) finder.castView(view, R.id.tv_order_back_money, "field 'mTvOrderBackMoney'");
    view = (View) finder.findRequiredView(source, R.id.edit_refund_reason, "field 'mEditRefundReason'");
    target.mEditRefundReason = (UnderLineEditText) finder.castView(view, R.id.edit_refund_reason, "field 'mEditRefundReason'");
    view = (View) finder.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onViewClicked'");
    target.mBtnRefund = (Button) finder.castView(view, R.id.btn_refund, "field 'mBtnRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = (PasswordToggleEditText) finder.castView(view, R.id.edit_pwd, "field 'mEditPwd'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvOrderMoney = null;
    target.mTvOrderBackMoney = null;
    target.mEditRefundReason = null;
    target.mBtnRefund = null;
    target.mEditPwd = null;
  }
}
