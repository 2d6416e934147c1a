/*
 * Binds CompanyUserActivity's header title, back image and two radio buttons by id, and fails at
 * bind time if any is missing or has another type. The three clickable views forward debounced
 * taps to onViewClicked with the tapped view, which tells them apart by id. unbind clears the four
 * field references but leaves the listeners attached.
 */
package com.lannedor.adapay.ui.mine.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CompanyUserActivity$$ViewBinder<T extends CompanyUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_firm, "field 'mRbtFirm' and method 'onViewClicked'");
    target.mRbtFirm = finder.castView(view, R.id.rbt_firm, "field 'mRbtFirm'");
    // A click listener, not a checked-change listener, means a tap on an already selected radio
    // button still reaches onViewClicked and opens the next screen again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_legalperson, "field 'mRbtLegalperson' and method 'onViewClicked'");
    target.mRbtLegalperson = finder.castView(view, R.id.rbt_legalperson, "field 'mRbtLegalperson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mRbtFirm = null;
    target.mRbtLegalperson = null;
  }
}
