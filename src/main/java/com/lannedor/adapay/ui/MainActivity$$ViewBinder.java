/*
 * Binds MainActivity's view fields to the views in its layout and sends clicks on the three tab
 * buttons to onViewClicked; unbind nulls those same fields.
 */
package com.lannedor.adapay.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description if the id is not found in source, so every
   * id listed here must exist in the layout. castView then assigns the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noScroll_vp, "field 'mNoScrollVp'");
    target.mNoScrollVp = finder.castView(view, R.id.noScroll_vp, "field 'mNoScrollVp'");
    view = finder.findRequiredView(source, R.id.rbt_home, "field 'mRbtHome' and method 'onViewClicked'");
    target.mRbtHome = finder.castView(view, R.id.rbt_home, "field 'mRbtHome'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on a tab gives
    // one onViewClicked call. That method tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_msg, "field 'mRbtMsg' and method 'onViewClicked'");
    target.mRbtMsg = finder.castView(view, R.id.rbt_msg, "field 'mRbtMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_mine, "field 'mRbtMine' and method 'onViewClicked'");
    target.mRbtMine = finder.castView(view, R.id.rbt_mine, "field 'mRbtMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group gets no listener; the activity only calls check on it.
    view = finder.findRequiredView(source, R.id.radio_gp, "field 'mRadioGp'");
    target.mRadioGp = finder.castView(view, R.id.radio_gp, "field 'mRadioGp'");
  }

  /**
   * Clears exactly the five fields set in bind so the activity stops holding the views. The click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mNoScrollVp = null;
    target.mRbtHome = null;
    target.mRbtMsg = null;
    target.mRbtMine = null;
    target.mRadioGp = null;
  }
}
