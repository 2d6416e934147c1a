/*
 * Finds the view with id gesture1 in a ClosePatternPswActivity, casts it and stores it in
 * gestureView. unbind clears that field again.
 */
package com.lannedor.adapay.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.lannedor.adapay.R;

public class ClosePatternPswActivity$$ViewBinder<T extends ClosePatternPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gesture1, "field 'gestureView'");
    target.gestureView = finder.castView(view, R.id.gesture1, "field 'gestureView'");
  }

  @Override
  public void unbind(T target) {
    target.gestureView = null;
  }
}
