/*
 * Binds the six views of PayMentActivity by id. Clicks on the back image and on the change_collect
 * layout go to the activity's onViewClicked(View), which tells them apart by id. The QR image, the
 * payment hint and the amount text get no listener and are only filled in by the activity. unbind
 * clears all six fields.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class PayMentActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.PayMentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // This description names both the field and the method because the view is bound to both; the
    // text only shows up in the binding error.
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTvPayment'");
    target.mTvPayment = finder.castView(view, R.id.tv_payment, "field 'mTvPayment'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    view = finder.findRequiredView(source, R.id.tv_codemoney, "field 'mTvCodemoney'");
    target.mTvCodemoney = finder.castView(view, R.id.tv_codemoney, "field 'mTvCodemoney'");
    // castView checks that the view fits the field's LinearLayout type; a layout with another type
    // for this id makes binding fail when the screen opens.
    view = finder.findRequiredView(source, R.id.change_collect, "field 'mChangeCollect' and method 'onViewClicked'");
    target.mChangeCollect = finder.castView(view, R.id.change_collect, "field 'mChangeCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvPayment = null;
    target.mIvQrcode = null;
    target.mTvCodemoney = null;
    target.mChangeCollect = null;
  }
}
