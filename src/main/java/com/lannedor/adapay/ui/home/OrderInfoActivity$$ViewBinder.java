/*
 * Binds OrderInfoActivity's six view fields from a layout and clears them again. bind looks up
 * each id in the given source, casts the view to the field's type and stores it on the target. It
 * also wires the back image to the activity's click handler. unbind sets all six fields back to
 * null, so the activity must not use them after that.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so every id
    // bound here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // Only the back image gets a listener. The debouncing base class drops a click that follows
    // too closely on another and forwards the rest to onViewClicked, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_order_info_finish, "field 'mIvOrderInfoFinish'");
    target.mIvOrderInfoFinish = finder.castView(view, R.id.iv_order_info_finish, "field 'mIvOrderInfoFinish'");
    view = finder.findRequiredView(source, R.id.tv_order_info_paystatus, "field 'mTvOrderInfoPaystatus'");
    target.mTvOrderInfoPaystatus = finder.castView(view, R.id.tv_order_info_paystatus, "field 'mTvOrderInfoPaystatus'");
    view = finder.findRequiredView(source, R.id.tv_order_info_paymoney, "field 'mTvOrderInfoPaymoney'");
    target.mTvOrderInfoPaymoney = finder.castView(view, R.id.tv_order_info_paymoney, "field 'mTvOrderInfoPaymoney'");
    view = finder.findRequiredView(source, R.id.lv_pay, "field 'mLvPay'");
    target.mLvPay = finder.castView(view, R.id.lv_pay, "field 'mLvPay'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set. The listener attached to the back image is not removed
    // here.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mIvOrderInfoFinish = null;
    target.mTvOrderInfoPaystatus = null;
    target.mTvOrderInfoPaymoney = null;
    target.mLvPay = null;
  }
}
