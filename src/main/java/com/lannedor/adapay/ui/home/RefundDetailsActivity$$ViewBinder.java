/*
 * Binds the views of the refund details screen into the activity's fields and wires up its back
 * button. bind looks up each view by id in the given source, casts it to the field's declared type
 * and stores it on the target. unbind clears those same fields, so the activity no longer holds
 * the views. bind must run after the layout is in place, because every lookup is required.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

/**
 * ViewBinder for RefundDetailsActivity, where T is that activity or a subclass. It writes the
 * target's fields directly, so those fields must stay visible to this class in the same package
 * and cannot become private.
 */
public class RefundDetailsActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.RefundDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Only the back_img view keeps a use after its field is
    // set, because the click listener is attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'mRefundMoney'");
    target.mRefundMoney = finder.castView(view, R.id.refund_money, "field 'mRefundMoney'");
    view = finder.findRequiredView(source, R.id.refund_actual_money, "field 'mRefundActualMoney'");
    target.mRefundActualMoney = finder.castView(view, R.id.refund_actual_money, "field 'mRefundActualMoney'");
    view = finder.findRequiredView(source, R.id.refund_time, "field 'mRefundTime'");
    target.mRefundTime = finder.castView(view, R.id.refund_time, "field 'mRefundTime'");
    view = finder.findRequiredView(source, R.id.refund_name, "field 'mRefundName'");
    target.mRefundName = finder.castView(view, R.id.refund_name, "field 'mRefundName'");
    view = finder.findRequiredView(source, R.id.refund_num, "field 'mRefundNum'");
    target.mRefundNum = finder.castView(view, R.id.refund_num, "field 'mRefundNum'");
    view = finder.findRequiredView(source, R.id.refund_account, "field 'mRefundAccount'");
    target.mRefundAccount = finder.castView(view, R.id.refund_account, "field 'mRefundAccount'");
    view = finder.findRequiredView(source, R.id.refund_reason, "field 'mRefundReason'");
    target.mRefundReason = finder.castView(view, R.id.refund_reason, "field 'mRefundReason'");
    view = finder.findRequiredView(source, R.id.activity_refund_details, "field 'mActivityRefundDetails'");
    target.mActivityRefundDetails = finder.castView(view, R.id.activity_refund_details, "field 'mActivityRefundDetails'");
    // The description names both the field and the click method, so a missing back_img reports
    // both of its uses.
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The listener is attached to the found view, not through the field. DebouncingOnClickListener
    // ignores clicks repeated in quick succession, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Calls the no-argument onViewClicked on the target, so any change to that method's
          // signature has to be matched in this call.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.img_line_success, "field 'mImgLineSuccess'");
    target.mImgLineSuccess = finder.castView(view, R.id.img_line_success, "field 'mImgLineSuccess'");
    view = finder.findRequiredView(source, R.id.img_circle_success, "field 'mImgCircleSuccess'");
    target.mImgCircleSuccess = finder.castView(view, R.id.img_circle_success, "field 'mImgCircleSuccess'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'mImgStatus'");
    target.mImgStatus = finder.castView(view, R.id.img_status, "field 'mImgStatus'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
    target.mOrderPrice = finder.castView(view, R.id.order_price, "field 'mOrderPrice'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'mOrderType'");
    target.mOrderType = finder.castView(view, R.id.order_type, "field 'mOrderType'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'mOrderName'");
    target.mOrderName = finder.castView(view, R.id.order_name, "field 'mOrderName'");
    view = finder.findRequiredView(source, R.id.order_trxno, "field 'mOrderTrxno'");
    target.mOrderTrxno = finder.castView(view, R.id.order_trxno, "field 'mOrderTrxno'");
    view = finder.findRequiredView(source, R.id.order_store, "field 'mOrderStore'");
    target.mOrderStore = finder.castView(view, R.id.order_store, "field 'mOrderStore'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mRefundMoney = null;
    target.mRefundActualMoney = null;
    target.mRefundTime = null;
    target.mRefundName = null;
    target.mRefundNum = null;
    target.mRefundAccount = null;
    target.mRefundReason = null;
    target.mActivityRefundDetails = null;
    target.mBackImg = null;
    target.mImgLineSuccess = null;
    target.mImgCircleSuccess = null;
    target.mImgStatus = null;
    target.mOrderPrice = null;
    target.mOrderType = null;
    target.mOrderTime = null;
    target.mOrderName = null;
    target.mOrderTrxno = null;
    target.mOrderStore = null;
  }
}
