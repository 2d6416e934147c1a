/*
 * Connects the activity's annotated fields to views in its layout by id, and sends clicks on the
 * back image and the submit button to the activity's onViewClicked. findRequiredView fails when an
 * id is absent from the layout, so all five ids must exist there. DebouncingOnClickListener drops
 * a repeat click that arrives before the first one has been handled.
 */
package com.lannedor.adapay.registered.land;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class SetupLandPwdActivity$$ViewBinder<T extends com.lannedor.adapay.registered.land.SetupLandPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    // The same view is both stored in backImg and given a click listener, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_land_edit, "field 'fLpwd'");
    target.fLpwd = finder.castView(view, R.id.f_land_edit, "field 'fLpwd'");
    view = finder.findRequiredView(source, R.id.s_land_edit, "field 'sLpwd'");
    target.sLpwd = finder.castView(view, R.id.s_land_edit, "field 'sLpwd'");
    // The submit button gets the same listener as the back image, and onViewClicked tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbind these fields are null, so any later activity code that touches them would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.backImg = null;
    target.fLpwd = null;
    target.sLpwd = null;
    target.btnSubmit = null;
  }
}
