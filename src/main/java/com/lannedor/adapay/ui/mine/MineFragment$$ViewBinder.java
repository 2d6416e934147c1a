/*
 * Connects the mine screen's layout views to the fragment's fields by resource id and sends clicks
 * on three of them to one handler. bind looks up each view in source, casts it to the field's type
 * and stores it on target. unbind releases the same fields and is meant to run once the fragment's
 * views are gone. The quoted descriptions only label the field or method in ButterKnife's error
 * when an id cannot be found.
 */
package com.lannedor.adapay.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

/**
 * T is bounded to MineFragment so bind and unbind can write its package-visible fields directly,
 * without reflection.
 */
public class MineFragment$$ViewBinder<T extends com.lannedor.adapay.ui.mine.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, so a renamed or removed id in
   * fragment_mine fails here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_img, "field 'mBgImg'");
    target.mBgImg = finder.castView(view, R.id.bg_img, "field 'mBgImg'");
    view = finder.findRequiredView(source, R.id.mine_recycler, "field 'mMineRecycler'");
    target.mMineRecycler = finder.castView(view, R.id.mine_recycler, "field 'mMineRecycler'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.store_num, "field 'mStoreNum'");
    target.mStoreNum = finder.castView(view, R.id.store_num, "field 'mStoreNum'");
    view = finder.findRequiredView(source, R.id.cashier_num, "field 'mCashierNum'");
    target.mCashierNum = finder.castView(view, R.id.cashier_num, "field 'mCashierNum'");
    view = finder.findRequiredView(source, R.id.code_num, "field 'mCodeNum'");
    target.mCodeNum = finder.castView(view, R.id.code_num, "field 'mCodeNum'");
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.usernum, "field 'mUsernum'");
    target.mUsernum = finder.castView(view, R.id.usernum, "field 'mUsernum'");
    view = finder.findRequiredView(source, R.id.userstatus, "field 'mUserstatus'");
    target.mUserstatus = finder.castView(view, R.id.userstatus, "field 'mUserstatus'");
    // The description names both field and method because this view is stored as mTvStore and also
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'onViewClicked'");
    target.mTvStore = finder.castView(view, R.id.tv_store, "field 'mTvStore'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap starts
    // only one activity; every click reaches onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the store entry; onViewClicked tells the three views apart by id.
    view = finder.findRequiredView(source, R.id.tv_cashier, "field 'mTvCashier' and method 'onViewClicked'");
    target.mTvCashier = finder.castView(view, R.id.tv_cashier, "field 'mTvCashier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.barView, "field 'mBarView'");
    target.mBarView = view;
    view = finder.findRequiredView(source, R.id.img_layout, "field 'mImgLayout'");
    target.mImgLayout = finder.castView(view, R.id.img_layout, "field 'mImgLayout'");
  }

  /**
   * Sets every field assigned in bind back to null; any new binding needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mBgImg = null;
    target.mMineRecycler = null;
    target.mScrollview = null;
    target.mStoreNum = null;
    target.mCashierNum = null;
    target.mCodeNum = null;
    target.mUsername = null;
    target.mUsernum = null;
    target.mUserstatus = null;
    target.mTvStore = null;
    target.mTvCashier = null;
    target.mTvCode = null;
    target.mBarView = null;
    target.mImgLayout = null;
  }
}
