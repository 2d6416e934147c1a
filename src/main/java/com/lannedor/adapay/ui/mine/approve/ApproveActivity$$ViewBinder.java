/*
 * Connects ApproveActivity to its layout through ButterKnife. bind looks up the header title, the
 * back image and three radio buttons by id and stores each one in the activity's field. Clicks on
 * the back image and on all three buttons go to the single onViewClicked(View) method, which tells
 * them apart by view id. unbind clears the same five fields again. Every lookup is required, so
 * bind can only succeed once the activity's content view holds all five ids.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each listener captures target, not view, so reassigning
    // view afterwards does not change what a click calls.
    View view;
    // The quoted description names the field and method in the error ButterKnife reports when the
    // id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on a
    // button does not start its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_qiye, "field 'mRbtQiye' and method 'onViewClicked'");
    target.mRbtQiye = finder.castView(view, R.id.rbt_qiye, "field 'mRbtQiye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_geti, "field 'mRbtGeti' and method 'onViewClicked'");
    target.mRbtGeti = finder.castView(view, R.id.rbt_geti, "field 'mRbtGeti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_geren, "field 'mRbtGeren' and method 'onViewClicked'");
    target.mRbtGeren = finder.castView(view, R.id.rbt_geren, "field 'mRbtGeren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity is gone; any use of
    // these fields after unbind sees null.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mRbtQiye = null;
    target.mRbtGeti = null;
    target.mRbtGeren = null;
  }
}
