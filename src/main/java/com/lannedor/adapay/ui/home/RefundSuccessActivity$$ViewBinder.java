/*
 * Binds the refund result screen's views into the activity. Clicks on the back image and the look
 * button both go to a single onViewClicked(View) on the activity. bind finds each required view in
 * the source, casts it to the field's type and stores it, and unbind nulls the eleven fields
 * again.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class RefundSuccessActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.RefundSuccessActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // Each clickable view gets its own debouncing listener that forwards the clicked view p0, so
    // onViewClicked can tell back_img from btn_look by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_info_finish, "field 'mIvOrderInfoFinish'");
    target.mIvOrderInfoFinish = finder.castView(view, R.id.iv_order_info_finish, "field 'mIvOrderInfoFinish'");
    view = finder.findRequiredView(source, R.id.tv_order_info_paystatus, "field 'mTvOrderInfoPaystatus'");
    target.mTvOrderInfoPaystatus = finder.castView(view, R.id.tv_order_info_paystatus, "field 'mTvOrderInfoPaystatus'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'mTvRefundTime'");
    target.mTvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'mTvRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_num, "field 'mTvRefundNum'");
    target.mTvRefundNum = finder.castView(view, R.id.tv_refund_num, "field 'mTvRefundNum'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_refund_fail, "field 'mTvRefundFail'");
    target.mTvRefundFail = finder.castView(view, R.id.tv_refund_fail, "field 'mTvRefundFail'");
    view = finder.findRequiredView(source, R.id.layout_fail, "field 'mLayoutFail'");
    target.mLayoutFail = finder.castView(view, R.id.layout_fail, "field 'mLayoutFail'");
    // btn_look is bound as a Button, so the layout widget must be a Button or a subclass of it for
    // castView to succeed.
    view = finder.findRequiredView(source, R.id.btn_look, "field 'mBtnLook' and method 'onViewClicked'");
    target.mBtnLook = finder.castView(view, R.id.btn_look, "field 'mBtnLook'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mIvOrderInfoFinish = null;
    target.mTvOrderInfoPaystatus = null;
    target.mTvRefundMoney = null;
    target.mTvRefundTime = null;
    target.mTvRefundNum = null;
    target.mTvRefundReason = null;
    target.mTvRefundFail = null;
    target.mLayoutFail = null;
    target.mBtnLook = null;
  }
}
