/*
 * Binds the back image, the count TextView and the ListView of PayMentCodeActivity. Only the back
 * image gets a listener; it calls onViewClicked(), which takes no argument, so the clicked view is
 * not passed on. unbind sets the three fields back to null.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class PayMentCodeActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.PayMentCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode_num, "field 'mQrcodeNum'");
    target.mQrcodeNum = finder.castView(view, R.id.qrcode_num, "field 'mQrcodeNum'");
    // The field named mQrCode is a ListView, so castView fails if the layout's qr_code view is of
    // another type.
    view = finder.findRequiredView(source, R.id.qr_code, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.qr_code, "field 'mQrCode'");
  }

  @Override
  public void unbind(T target) {
    target.mBackImg = null;
    target.mQrcodeNum = null;
    target.mQrCode = null;
  }
}
