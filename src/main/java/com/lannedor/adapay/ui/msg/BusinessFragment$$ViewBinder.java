/*
 * Binds and clears the list view field of a BusinessFragment: bind looks up the required view by
 * its id in the source view and assigns it, and unbind sets the field back to null.
 */
package com.lannedor.adapay.ui.msg;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lannedor.adapay.R;

public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_lv, "field 'mBusinessLv'");
    target.mBusinessLv = finder.castView(view, R.id.business_lv, "field 'mBusinessLv'");
  }

  @Override public void unbind(T target) {
    target.mBusinessLv = null;
  }
}
