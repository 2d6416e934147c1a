/*
 * Binds CollectMoneyActivity's annotated view fields to its layout and routes clicks on three of
 * them to onViewClicked. bind finds each id with findRequiredView and casts it into the target
 * field. For back_img, light and change_collect it also attaches a DebouncingOnClickListener,
 * while collect_money gets only its field. unbind clears the same four fields so the activity
 * stops holding the views.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CollectMoneyActivity$$ViewBinder<T extends CollectMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is used in the error raised when the id is missing from the layout, so
    // a renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs again,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.light, "field 'light' and method 'onViewClicked'");
    target.light = finder.castView(view, R.id.light, "field 'light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name in the description, mChangeCollect, must match the activity's field for the
    // error message to point at the right member.
    view = finder.findRequiredView(source, R.id.change_collect, "field 'mChangeCollect' and method 'onViewClicked'");
    target.mChangeCollect = finder.castView(view, R.id.change_collect, "field 'mChangeCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_money, "field 'mCollectMoney'");
    target.mCollectMoney = finder.castView(view, R.id.collect_money, "field 'mCollectMoney'");
  }

  /**
   * Clears exactly the fields that bind set; the click listeners remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.light = null;
    target.mChangeCollect = null;
    target.mCollectMoney = null;
  }
}
