/*
 * Connects FigureActivity's layout views to its fields. bind looks up each required view by id in
 * source, casts it into the matching field of target, and gives the back image, the submit button
 * and the branch and location text views a debouncing click listener that forwards to
 * target.onViewClicked. unbind clears the same eleven fields that bind set, so the activity no
 * longer holds the views.
 */
package com.lannedor.adapay.ui.mine.figure;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

/**
 * T is bounded by FigureActivity, so bind and unbind can write its package-visible fields and call
 * onViewClicked directly on target.
 */
public class FigureActivity$$ViewBinder<T extends com.lannedor.adapay.ui.mine.figure.FigureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every id. Each description string names the field, and the
    // method where there is one, so that the finder's error for an id missing from source says
    // what needed it.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // back_img is both a bound field and a click target, so the view found here is first cast into
    // mBackImg and then given a listener.
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The debouncing listener ignores a repeat click that comes in while an earlier click is still
    // being handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, which switches on the id of the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_figure, "field 'mBtnFigure' and method 'onViewClicked'");
    target.mBtnFigure = finder.castView(view, R.id.btn_figure, "field 'mBtnFigure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_bankcard, "field 'mEditBankcard'");
    target.mEditBankcard = finder.castView(view, R.id.edit_bankcard, "field 'mEditBankcard'");
    view = finder.findRequiredView(source, R.id.tv_openingbank, "field 'mTvOpeningbank'");
    target.mTvOpeningbank = finder.castView(view, R.id.tv_openingbank, "field 'mTvOpeningbank'");
    view = finder.findRequiredView(source, R.id.tv_bankbranch, "field 'mTvBankbranch' and method 'onViewClicked'");
    target.mTvBankbranch = finder.castView(view, R.id.tv_bankbranch, "field 'mTvBankbranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_account, "field 'mTvOpenAccount'");
    target.mTvOpenAccount = finder.castView(view, R.id.tv_open_account, "field 'mTvOpenAccount'");
    view = finder.findRequiredView(source, R.id.tv_banklocation, "field 'mTvBanklocation' and method 'onViewClicked'");
    target.mTvBanklocation = finder.castView(view, R.id.tv_banklocation, "field 'mTvBanklocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accountname, "field 'mTvAccountname'");
    target.mTvAccountname = finder.castView(view, R.id.tv_accountname, "field 'mTvAccountname'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.edit_bankphone, "field 'mEditBankphone'");
    target.mEditBankphone = finder.castView(view, R.id.edit_bankphone, "field 'mEditBankphone'");
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mBtnFigure = null;
    target.mEditBankcard = null;
    target.mTvOpeningbank = null;
    target.mTvBankbranch = null;
    target.mTvOpenAccount = null;
    target.mTvBanklocation = null;
    target.mTvAccountname = null;
    target.mTvAccount = null;
    target.mEditBankphone = null;
  }
}
