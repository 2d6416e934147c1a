/*
 * Connects SettingActivity's ten annotated view fields to the views in its layout and routes taps
 * on nine of them into onViewClicked. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's type and stores it on target. Each clickable view also
 * gets a DebouncingOnClickListener that passes the tapped view along, so onViewClicked tells the
 * rows apart by view id. unbind clears the same ten fields afterward.
 */
package com.lannedor.adapay.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws, naming the field from the description
   * string, if the layout lacks the id, and castView throws if the view is not of the field's
   * type. A layout edit that drops or retypes a view therefore fails here rather than later, and
   * binding stops at the first failure, leaving later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // A DebouncingOnClickListener drops a second tap that arrives before the main thread
    // re-enables clicks, so a fast double tap on back or exit yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fixphone, "field 'mTvFixphone' and method 'onViewClicked'");
    target.mTvFixphone = finder.castView(view, R.id.tv_fixphone, "field 'mTvFixphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_about, "field 'mLAbout' and method 'onViewClicked'");
    target.mLAbout = finder.castView(view, R.id.l_about, "field 'mLAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onViewClicked'");
    target.mTvExit = finder.castView(view, R.id.tv_exit, "field 'mTvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fix_pwd, "field 'mLlFixPwd' and method 'onViewClicked'");
    target.mLlFixPwd = finder.castView(view, R.id.ll_fix_pwd, "field 'mLlFixPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fix_pay, "field 'mLlFixPay' and method 'onViewClicked'");
    target.mLlFixPay = finder.castView(view, R.id.ll_fix_pay, "field 'mLlFixPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For the three check boxes this only adds a click listener; the box still flips its own
    // checked state before onViewClicked runs.
    view = finder.findRequiredView(source, R.id.voice_check, "field 'mVoiceCheck' and method 'onViewClicked'");
    target.mVoiceCheck = finder.castView(view, R.id.voice_check, "field 'mVoiceCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_figure, "field 'mBtnFigure' and method 'onViewClicked'");
    target.mBtnFigure = finder.castView(view, R.id.btn_figure, "field 'mBtnFigure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_hand, "field 'mBtnHand' and method 'onViewClicked'");
    target.mBtnHand = finder.castView(view, R.id.btn_hand, "field 'mBtnHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so target no longer references these views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvFixphone = null;
    target.mLAbout = null;
    target.mTvExit = null;
    target.mLlFixPwd = null;
    target.mLlFixPay = null;
    target.mVoiceCheck = null;
    target.mBtnFigure = null;
    target.mBtnHand = null;
  }
}
