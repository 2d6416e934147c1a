/*
 * Binds the login screen's views to LoginActivity fields and wires its clickable views to
 * onViewClicked. bind looks up each of the fourteen views by id in the source, casts it to the
 * field's type and assigns it. Seven of them also get a debouncing click listener that forwards to
 * the activity. unbind clears the same fourteen fields so the activity no longer holds the views.
 */
package com.lannedor.adapay.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;
import com.lannedor.adapay.customview.CountButton;
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.UnderLineEditText;

/**
 * The binder writes the target's fields directly, so every bound field in LoginActivity must stay
 * non-private and in this package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found in source. findRequiredView fails with the description string
   * naming the field when the id is missing from the layout, so dropping an id from the layout
   * breaks binding when the screen opens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_smsCode, "field 'mEditSmsCode'");
    target.mEditSmsCode = finder.castView(view, R.id.edit_smsCode, "field 'mEditSmsCode'");
    view = finder.findRequiredView(source, R.id.visible_layout_one, "field 'mVisibleLayoutOne'");
    target.mVisibleLayoutOne = finder.castView(view, R.id.visible_layout_one, "field 'mVisibleLayoutOne'");
    view = finder.findRequiredView(source, R.id.visible_layout_two, "field 'mVisibleLayoutTwo'");
    target.mVisibleLayoutTwo = finder.castView(view, R.id.visible_layout_two, "field 'mVisibleLayoutTwo'");
    view = finder.findRequiredView(source, R.id.tv_MerchantNo, "field 'mTvMerchantNo' and method 'onViewClicked'");
    target.mTvMerchantNo = finder.castView(view, R.id.tv_MerchantNo, "field 'mTvMerchantNo'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier bound click is still
    // being handled, so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Cashier, "field 'mTvCashier' and method 'onViewClicked'");
    target.mTvCashier = finder.castView(view, R.id.tv_Cashier, "field 'mTvCashier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_land, "field 'btn_land' and method 'onViewClicked'");
    target.btn_land = finder.castView(view, R.id.btn_land, "field 'btn_land'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_Account, "field 'editAccount'");
    target.editAccount = finder.castView(view, R.id.edit_Account, "field 'editAccount'");
    // castView fails if the layout holds a different view class under this id, because the field
    // here is a CountButton rather than a plain Button.
    view = finder.findRequiredView(source, R.id.btn_getsms, "field 'btnGetsms' and method 'onViewClicked'");
    target.btnGetsms = finder.castView(view, R.id.btn_getsms, "field 'btnGetsms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_SMSCode, "field 'frameSMSCode'");
    target.frameSMSCode = finder.castView(view, R.id.frame_SMSCode, "field 'frameSMSCode'");
    view = finder.findRequiredView(source, R.id.SMS_prompt, "field 'SMSPrompt'");
    target.SMSPrompt = finder.castView(view, R.id.SMS_prompt, "field 'SMSPrompt'");
    view = finder.findRequiredView(source, R.id.edit_Password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_Password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.using_Accout, "field 'usingAccout' and method 'onViewClicked'");
    target.usingAccout = finder.castView(view, R.id.using_Accout, "field 'usingAccout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_Registered, "field 'fastRegistered' and method 'onViewClicked'");
    target.fastRegistered = finder.castView(view, R.id.fast_Registered, "field 'fastRegistered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mEditSmsCode = null;
    target.mVisibleLayoutOne = null;
    target.mVisibleLayoutTwo = null;
    target.mTvMerchantNo = null;
    target.mTvCashier = null;
    target.forgetPwd = null;
    target.btn_land = null;
    target.editAccount = null;
    target.btnGetsms = null;
    target.frameSMSCode = null;
    target.SMSPrompt = null;
    target.editPassword = null;
    target.usingAccout = null;
    target.fastRegistered = null;
  }
}
