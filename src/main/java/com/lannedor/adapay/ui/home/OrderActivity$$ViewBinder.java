/*
 * Binds OrderActivity's views after its layout is inflated. Each of seven views is found by id,
 * cast to its field's type and stored on the target. Four of them (back image, statistics image,
 * screen button and store spinner) get click listeners that call the target's onViewClicked.
 * unbind nulls the same seven fields so the activity no longer holds those views.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderActivity$$ViewBinder<T extends com.lannedor.adapay.ui.home.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given description, if the id is absent from the source, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The listener passes the clicked view to onViewClicked, which switches on its id, so one
    // method serves all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.X_recyclerView, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.X_recyclerView, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_tongji, "field 'mImgTongji' and method 'onViewClicked'");
    target.mImgTongji = finder.castView(view, R.id.img_tongji, "field 'mImgTongji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.barView, "field 'mBarView'");
    // barView is kept as a plain View, so no cast is needed.
    target.mBarView = view;
    view = finder.findRequiredView(source, R.id.btn_Screen, "field 'mBtnScreen' and method 'onViewClicked'");
    target.mBtnScreen = finder.castView(view, R.id.btn_Screen, "field 'mBtnScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSpinner, "field 'mSpinner' and method 'onViewClicked'");
    target.mSpinner = finder.castView(view, R.id.mSpinner, "field 'mSpinner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; the listeners stay attached to the views themselves.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mXRecyclerView = null;
    target.mImgTongji = null;
    target.mBarView = null;
    target.mBtnScreen = null;
    target.mSpinner = null;
  }
}
