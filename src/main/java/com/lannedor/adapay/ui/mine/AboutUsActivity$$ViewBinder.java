/*
 * Finds the six views of an AboutUsActivity by resource id, casts each one and stores it in the
 * matching field of the target. Four of them (back image, update button, introduction row and
 * complaints row) get click listeners that all forward to the target's single onViewClicked(View).
 * unbind nulls the same six fields, so the activity stops holding its views. bind must run after
 * the layout is in place, because findRequiredView fails when an id is not found.
 */
package com.lannedor.adapay.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable is reused for every lookup. Each listener is attached to the view it holds
    // at that moment, before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled. It passes the clicked view on, so onViewClicked can tell the four sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = finder.castView(view, R.id.btn_update, "field 'mBtnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_introduce, "field 'mLIntroduce' and method 'onViewClicked'");
    target.mLIntroduce = finder.castView(view, R.id.l_introduce, "field 'mLIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_complaints, "field 'mLComplaints' and method 'onViewClicked'");
    target.mLComplaints = finder.castView(view, R.id.l_complaints, "field 'mLComplaints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields does not remove the click listeners set in bind.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvVersion = null;
    target.mBtnUpdate = null;
    target.mLIntroduce = null;
    target.mLComplaints = null;
  }
}
