/*
 * Binds HomeFragment's recycler and status-bar views from a layout source, casting the recycler to
 * its field type. unbind, reached through ButterKnife.unbind in the fragment's onDestroyView,
 * clears both fields so that the fragment drops its view references.
 */
package com.lannedor.adapay.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lannedor.adapay.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recycler, "field 'mHomeRecycler'");
    target.mHomeRecycler = finder.castView(view, R.id.home_recycler, "field 'mHomeRecycler'");
    view = finder.findRequiredView(source, R.id.barView, "field 'mBarView'");
    target.mBarView = view;
  }

  @Override
  public void unbind(T target) {
    target.mHomeRecycler = null;
    target.mBarView = null;
  }
}
