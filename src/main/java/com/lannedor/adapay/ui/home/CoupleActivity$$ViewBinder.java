/*
 * Wires CoupleActivity's views for ButterKnife: bind looks up each required view in the source by
 * id and casts it into the matching target field, and it hooks the back image to onViewClicked.
 * unbind clears those same fields so the target no longer holds the views.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CoupleActivity$$ViewBinder<T extends CoupleActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.couple_wb, "field \'mCoupleWb\'");
    target.mCoupleWb = finder.castView(view, R.id.couple_wb, "field \'mCoupleWb\'");
    view = finder.findRequiredView(source, R.id.header_title, "field \'mHeaderTitle\'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field \'mHeaderTitle\'");
    view = finder.findRequiredView(source, R.id.back_img, "field \'mBackImg\' and method \'onViewClicked\'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field \'mBackImg\'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so rapid taps on back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {

        target.onViewClicked();
      }

    });

  }

  public void unbind(T target) {

    target.mCoupleWb = null;
    target.mHeaderTitle = null;
    target.mBackImg = null;

  }

}
