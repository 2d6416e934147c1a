/*
 * Binds SigningDetailsActivity's title and back icon, and sends back taps to its no-argument
 * onViewClicked; unbind nulls both fields.
 */
package com.lannedor.adapay.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class SigningDetailsActivity$$ViewBinder<T extends SigningDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view p0 is dropped because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears both fields; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.backImg = null;
  }
}
