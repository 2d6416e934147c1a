/*
 * Connects RegisterActivity's eight view fields to the views in its layout, and sends clicks on
 * the back image, SMS-code button and next-step button to one onViewClicked handler. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. unbind
 * clears the same eight fields so the activity stops holding the views. bind has to run after the
 * layout is inflated and before any bound field is read.
 */
package com.lannedor.adapay.registered;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout that
    // lacks any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice and does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.edit_PhoneNum, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_PhoneNum, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_AuthCode, "field 'btnAuthCode' and method 'onViewClicked'");
    target.btnAuthCode = finder.castView(view, R.id.btn_AuthCode, "field 'btnAuthCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next-step button is found under R.id.r_next, not under an id matching the field name.
    // The layout has to use that id.
    view = finder.findRequiredView(source, R.id.r_next, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = finder.castView(view, R.id.r_next, "field 'btnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_AuthCode, "field 'editAuthCode'");
    target.editAuthCode = finder.castView(view, R.id.edit_AuthCode, "field 'editAuthCode'");
    view = finder.findRequiredView(source, R.id.r_prompt, "field 'rPrompt'");
    target.rPrompt = finder.castView(view, R.id.r_prompt, "field 'rPrompt'");
    view = finder.findRequiredView(source, R.id.check_Registered, "field 'mCheckRegistered'");
    target.mCheckRegistered = finder.castView(view, R.id.check_Registered, "field 'mCheckRegistered'");
  }

  /**
   * Sets every field that bind assigned to null, in the same set of eight. A field read after this
   * is null.
   */
  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.headerTitle = null;
    target.editPhoneNum = null;
    target.btnAuthCode = null;
    target.btnNextStep = null;
    target.editAuthCode = null;
    target.rPrompt = null;
    target.mCheckRegistered = null;
  }
}
