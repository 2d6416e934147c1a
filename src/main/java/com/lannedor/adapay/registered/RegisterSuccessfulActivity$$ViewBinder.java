/*
 * Connects RegisterSuccessfulActivity's five view fields to its layout. It sends clicks on the
 * back image and the three action buttons to the activity's single onViewClicked handler, which
 * picks the action by view id. bind finds each required view, casts it, stores it and attaches a
 * debouncing listener where a click handler exists. unbind clears all five fields again.
 */
package com.lannedor.adapay.registered;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class RegisterSuccessfulActivity$$ViewBinder<T extends RegisterSuccessfulActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Debouncing keeps a quick double tap from opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_landpwd, "field 'btnLandpwd' and method 'onViewClicked'");
    target.btnLandpwd = finder.castView(view, R.id.btn_landpwd, "field 'btnLandpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_paypwd, "field 'btnPaypwd' and method 'onViewClicked'");
    target.btnPaypwd = finder.castView(view, R.id.btn_paypwd, "field 'btnPaypwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_backlandpage, "field 'btnBacklandpage' and method 'onViewClicked'");
    target.btnBacklandpage = finder.castView(view, R.id.btn_backlandpage, "field 'btnBacklandpage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * All five bound fields are set to null. The header title has no listener, so there is nothing
   * else to detach.
   */
  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.backImg = null;
    target.btnLandpwd = null;
    target.btnPaypwd = null;
    target.btnBacklandpage = null;
  }
}
