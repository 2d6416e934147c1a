/*
 * Binds CashierDetailsActivity's seven annotated fields to views of its layout, and
 * findRequiredView fails when one is missing. Clicks on the back image and the status check box go
 * to onViewClicked, with DebouncingOnClickListener dropping rapid repeat clicks. unbind clears the
 * same fields.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CashierDetailsActivity$$ViewBinder<T extends CashierDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // This listener belongs to the back image, since view was last set to it, so each listener has
    // to follow its own lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.c_details_name, "field 'mCDetailsName'");
    target.mCDetailsName = finder.castView(view, R.id.c_details_name, "field 'mCDetailsName'");
    view = finder.findRequiredView(source, R.id.c_details_phone, "field 'mCDetailsPhone'");
    target.mCDetailsPhone = finder.castView(view, R.id.c_details_phone, "field 'mCDetailsPhone'");
    view = finder.findRequiredView(source, R.id.c_details_num, "field 'mCDetailsNum'");
    target.mCDetailsNum = finder.castView(view, R.id.c_details_num, "field 'mCDetailsNum'");
    view = finder.findRequiredView(source, R.id.c_details_store, "field 'mCDetailsStore'");
    target.mCDetailsStore = finder.castView(view, R.id.c_details_store, "field 'mCDetailsStore'");
    // Clicks on this check box reach onViewClicked, where the activity sends the new status. The
    // box's own checked state flips through the normal CheckBox click handling.
    view = finder.findRequiredView(source, R.id.c_details_start, "field 'mCDetailsStart' and method 'onViewClicked'");
    target.mCDetailsStart = finder.castView(view, R.id.c_details_start, "field 'mCDetailsStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to all seven views.
   */
  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mCDetailsName = null;
    target.mCDetailsPhone = null;
    target.mCDetailsNum = null;
    target.mCDetailsStore = null;
    target.mCDetailsStart = null;
  }
}
