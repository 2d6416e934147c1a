/*
 * Wires ConfirmActivity's annotated fields and click handler to views found by id, for ButterKnife
 * to run when the activity is bound. bind looks up each required view through the Finder and casts
 * it into the matching target field. It gives the back button and the commit button a debouncing
 * listener that forwards to onViewClicked. unbind later nulls the same five fields, so the
 * activity no longer holds the views.
 */
package com.lannedor.adapay.changepwd.confirm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class ConfirmActivity$$ViewBinder<T extends com.lannedor.adapay.changepwd.confirm.ConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so an id
    // renamed in the layout must be renamed here and in the activity too.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.c_commit, "field 'cCommit' and method 'onViewClicked'");
    target.cCommit = finder.castView(view, R.id.c_commit, "field 'cCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f_edittext, "field 'mFEdittext'");
    target.mFEdittext = finder.castView(view, R.id.f_edittext, "field 'mFEdittext'");
    view = finder.findRequiredView(source, R.id.s_edittext, "field 'mSEdittext'");
    target.mSEdittext = finder.castView(view, R.id.s_edittext, "field 'mSEdittext'");
  }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.headerTitle = null;
    target.cCommit = null;
    target.mFEdittext = null;
    target.mSEdittext = null;
  }
}
