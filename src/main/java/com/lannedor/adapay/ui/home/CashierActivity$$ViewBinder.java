/*
 * Wires CashierActivity's annotated fields to views in its inflated layout. Clicks on the back
 * image and the store spinner go to its onViewClicked method, and unbind clears those same fields
 * again.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CashierActivity$$ViewBinder<T extends CashierActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // The shared view variable still holds the back image when the listener below is attached, so
    // each setOnClickListener must come right after the lookup it belongs to.
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_cashier, "field 'mLvCashier'");
    target.mLvCashier = finder.castView(view, R.id.lv_cashier, "field 'mLvCashier'");
    view = finder.findRequiredView(source, R.id.cashier_spinner, "field 'mCashierSpinner' and method 'onViewClicked'");
    target.mCashierSpinner = finder.castView(view, R.id.cashier_spinner, "field 'mCashierSpinner'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the spinner reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the four fields that bind set, so the activity stops holding its views; the listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mLvCashier = null;
    target.mCashierSpinner = null;
  }
}
