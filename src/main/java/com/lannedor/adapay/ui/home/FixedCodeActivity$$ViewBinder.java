/*
 * Binds a FixedCodeActivity to its inflated views. bind looks up each id in source, stores the
 * view in the activity's field and attaches a debounced click listener that forwards to
 * onViewClicked; unbind clears those fields. code_vp only fills a field, and btn_fixed only
 * forwards clicks.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class FixedCodeActivity$$ViewBinder<T extends FixedCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup. findRequiredView throws, quoting the description
    // string, when an id is absent from source, so every bound id must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.counter_store, "field 'mCounterStore' and method 'onViewClicked'");
    target.mCounterStore = finder.castView(view, R.id.counter_store, "field 'mCounterStore'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_vp, "field 'mCodeVp'");
    target.mCodeVp = finder.castView(view, R.id.code_vp, "field 'mCodeVp'");
    view = finder.findRequiredView(source, R.id.tv_codemore, "field 'mTvCodemore' and method 'onViewClicked'");
    target.mTvCodemore = finder.castView(view, R.id.tv_codemore, "field 'mTvCodemore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fixed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mCounterStore = null;
    target.mBackImg = null;
    target.mCodeVp = null;
    target.mTvCodemore = null;
  }
}
