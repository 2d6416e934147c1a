/*
 * Binds StoreInfoActivity's annotated fields to views in its layout and wires its click handler.
 * bind looks up each id with findRequiredView, casts the result into the matching target field,
 * and gives back_img and store_check a DebouncingOnClickListener that forwards to
 * target.onViewClicked(View). unbind sets the same eight fields back to null so the views are no
 * longer held.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class StoreInfoActivity$$ViewBinder<T extends StoreInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted description when it reports an id it cannot find; castView
    // converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.storeinfo_name, "field 'mStoreinfoName'");
    target.mStoreinfoName = finder.castView(view, R.id.storeinfo_name, "field 'mStoreinfoName'");
    view = finder.findRequiredView(source, R.id.storeinfo_address, "field 'mStoreinfoAddress'");
    target.mStoreinfoAddress = finder.castView(view, R.id.storeinfo_address, "field 'mStoreinfoAddress'");
    view = finder.findRequiredView(source, R.id.storeinfo_contact, "field 'mStoreinfoContact'");
    target.mStoreinfoContact = finder.castView(view, R.id.storeinfo_contact, "field 'mStoreinfoContact'");
    view = finder.findRequiredView(source, R.id.storeinfo_phone, "field 'mStoreinfoPhone'");
    target.mStoreinfoPhone = finder.castView(view, R.id.storeinfo_phone, "field 'mStoreinfoPhone'");
    view = finder.findRequiredView(source, R.id.storeinfo_qrcode, "field 'mStoreinfoQrcode'");
    target.mStoreinfoQrcode = finder.castView(view, R.id.storeinfo_qrcode, "field 'mStoreinfoQrcode'");
    // The checkbox shares the back button's handler; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.store_check, "field 'mStoreCheck' and method 'onViewClicked'");
    target.mStoreCheck = finder.castView(view, R.id.store_check, "field 'mStoreCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the activity no longer refers to the views.
    target.headerTitle = null;
    target.backImg = null;
    target.mStoreinfoName = null;
    target.mStoreinfoAddress = null;
    target.mStoreinfoContact = null;
    target.mStoreinfoPhone = null;
    target.mStoreinfoQrcode = null;
    target.mStoreCheck = null;
  }
}
