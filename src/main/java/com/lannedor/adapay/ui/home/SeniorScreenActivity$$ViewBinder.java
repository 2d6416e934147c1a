/*
 * Connects the views of the senior-screen layout to the fields of SeniorScreenActivity and sends
 * clicks on the back image, reset button and confirm button to its onViewClicked methods. bind
 * looks up each view by id in source, casts it to the field's type, stores it on target, and puts
 * a DebouncingOnClickListener on the clickable views. unbind clears the same eleven fields. bind
 * needs the layout to be inflated first, because findRequiredView throws for an id it cannot find,
 * using the description string in its message.
 */
package com.lannedor.adapay.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class SeniorScreenActivity$$ViewBinder<T extends SeniorScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    // The description names two methods because back_img appears in both @OnClick annotations of
    // the activity, so one listener has to serve both.
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg', method 'onViewClicked', and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The debouncing listener drops a repeat click that arrives before the first click has been
    // handled, so a double tap cannot run the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The empty no-argument handler runs first, then the View form, which matches back_img and
        // finishes the activity.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_trdingnum, "field 'mEditTrdingnum'");
    target.mEditTrdingnum = finder.castView(view, R.id.edit_trdingnum, "field 'mEditTrdingnum'");
    view = finder.findRequiredView(source, R.id.et_senior_screen_startmoney, "field 'mEtSeniorScreenStartmoney'");
    target.mEtSeniorScreenStartmoney = finder.castView(view, R.id.et_senior_screen_startmoney, "field 'mEtSeniorScreenStartmoney'");
    view = finder.findRequiredView(source, R.id.et_senior_screen_endmoney, "field 'mEtSeniorScreenEndmoney'");
    target.mEtSeniorScreenEndmoney = finder.castView(view, R.id.et_senior_screen_endmoney, "field 'mEtSeniorScreenEndmoney'");
    view = finder.findRequiredView(source, R.id.rlv_senior, "field 'mRlvSenior'");
    target.mRlvSenior = finder.castView(view, R.id.rlv_senior, "field 'mRlvSenior'");
    // Reset and confirm are each bound once, to the View form, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onViewClicked'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_order_num, "field 'mTvSearchOrderNum'");
    target.mTvSearchOrderNum = finder.castView(view, R.id.tv_search_order_num, "field 'mTvSearchOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mTvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'mTvOrderMoney'");
    view = finder.findRequiredView(source, R.id.activity_senior_screen, "field 'mActivitySeniorScreen'");
    target.mActivitySeniorScreen = finder.castView(view, R.id.activity_senior_screen, "field 'mActivitySeniorScreen'");
  }

  @Override
  public void unbind(T target) {
    // Each field is cleared so the activity stops holding views after unbind, while the listeners
    // stay on the views themselves.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mEditTrdingnum = null;
    target.mEtSeniorScreenStartmoney = null;
    target.mEtSeniorScreenEndmoney = null;
    target.mRlvSenior = null;
    target.mBtnReset = null;
    target.mBtnSure = null;
    target.mTvSearchOrderNum = null;
    target.mTvOrderMoney = null;
    target.mActivitySeniorScreen = null;
  }
}
