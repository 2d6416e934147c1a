/*
 * Binds StoreManagerActivity's back button, store count text and store list to their layout views.
 * The back button gets a debounced listener that calls the no-argument onViewClicked(), and unbind
 * clears all three fields.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class StoreManagerActivity$$ViewBinder<T extends StoreManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_back_img, "field 'mStoreBackImg' and method 'onViewClicked'");
    target.mStoreBackImg = finder.castView(view, R.id.store_back_img, "field 'mStoreBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The listener calls the no-argument onViewClicked, matching the activity's method
        // signature.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.store_num, "field 'mStoreNum'");
    target.mStoreNum = finder.castView(view, R.id.store_num, "field 'mStoreNum'");
    view = finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'");
    target.mLvStore = finder.castView(view, R.id.lv_store, "field 'mLvStore'");
  }

  @Override
  public void unbind(T target) {
    // Sets the three bound fields back to null.
    target.mStoreBackImg = null;
    target.mStoreNum = null;
    target.mLvStore = null;
  }
}
