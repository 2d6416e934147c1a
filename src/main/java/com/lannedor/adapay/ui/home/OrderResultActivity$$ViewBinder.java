/*
 * Looks up the five views of OrderResultActivity by id and stores them in its fields. Clicks on
 * the back image and on both radio buttons go to the activity's one onViewClicked(View) handler,
 * which tells them apart by view id. unbind nulls the same five fields, so the activity no longer
 * holds the views. bind only works once the layout is in place, because findRequiredView fails
 * when an id is absent.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class OrderResultActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.OrderResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.rbt_homepage, "field 'mRbtHomepage' and method 'onViewClicked'");
    target.mRbtHomepage = finder.castView(view, R.id.rbt_homepage, "field 'mRbtHomepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbt_result, "field 'mRbtResult' and method 'onViewClicked'");
    target.mRbtResult = finder.castView(view, R.id.rbt_result, "field 'mRbtResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvMoney = null;
    target.mRbtHomepage = null;
    target.mRbtResult = null;
  }
}
