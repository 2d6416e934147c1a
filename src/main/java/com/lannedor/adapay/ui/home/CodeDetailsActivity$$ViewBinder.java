/*
 * Binds the seven views of CodeDetailsActivity by id into its fields. Clicks on the back image and
 * on both buttons go to the activity's onViewClicked, which switches on the clicked view's id.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CodeDetailsActivity$$ViewBinder<T extends CodeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // DebouncingOnClickListener forwards a click to doClick and drops rapid repeat clicks. This
    // keeps a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode_img, "field 'mQrcodeImg'");
    target.mQrcodeImg = finder.castView(view, R.id.qrcode_img, "field 'mQrcodeImg'");
    // Each clickable view gets its own listener instance, but all of them forward to the same
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_savealbum, "field 'mBtnSavealbum' and method 'onViewClicked'");
    target.mBtnSavealbum = finder.castView(view, R.id.btn_savealbum, "field 'mBtnSavealbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_store, "field 'mCodeStore'");
    target.mCodeStore = finder.castView(view, R.id.code_store, "field 'mCodeStore'");
    view = finder.findRequiredView(source, R.id.edit_money, "field 'mEditMoney'");
    target.mEditMoney = finder.castView(view, R.id.edit_money, "field 'mEditMoney'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_name, "field 'mCodeName'");
    target.mCodeName = finder.castView(view, R.id.code_name, "field 'mCodeName'");
  }

  /**
   * Clears the seven fields. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mBackImg = null;
    target.mQrcodeImg = null;
    target.mBtnSavealbum = null;
    target.mCodeStore = null;
    target.mEditMoney = null;
    target.mBtnSave = null;
    target.mCodeName = null;
  }
}
