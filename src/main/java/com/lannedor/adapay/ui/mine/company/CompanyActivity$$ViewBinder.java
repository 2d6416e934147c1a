/*
 * Wires the company verification screen's views to CompanyActivity. bind looks up each of fifteen
 * views in the source by id, casts it to the type of the matching target field and stores it. It
 * also attaches click handlers to the back image and the submit button that forward to
 * onViewClicked. unbind clears the same fifteen fields. bind must have run before initView or
 * onViewClicked read any field, since both use the fields directly.
 */
package com.lannedor.adapay.ui.mine.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is absent from the source, findRequiredView fails with
   * the quoted description naming the field, and castView fails the same way if the view's class
   * does not fit the field type. So a layout edit that drops or retypes one of these views breaks
   * at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap on back or submit
    // reaches onViewClicked once; both handlers pass the tapped view so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_company, "field 'mBtnCompany' and method 'onViewClicked'");
    target.mBtnCompany = finder.castView(view, R.id.btn_company, "field 'mBtnCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The form inputs only get references here; their text is read when submit is clicked.
    view = finder.findRequiredView(source, R.id.firm_name, "field 'mFirmName'");
    target.mFirmName = finder.castView(view, R.id.firm_name, "field 'mFirmName'");
    view = finder.findRequiredView(source, R.id.firm_shortname, "field 'mFirmShortname'");
    target.mFirmShortname = finder.castView(view, R.id.firm_shortname, "field 'mFirmShortname'");
    view = finder.findRequiredView(source, R.id.firm_num, "field 'mFirmNum'");
    target.mFirmNum = finder.castView(view, R.id.firm_num, "field 'mFirmNum'");
    view = finder.findRequiredView(source, R.id.firm_address, "field 'mFirmAddress'");
    target.mFirmAddress = finder.castView(view, R.id.firm_address, "field 'mFirmAddress'");
    view = finder.findRequiredView(source, R.id.legal_name, "field 'mLegalName'");
    target.mLegalName = finder.castView(view, R.id.legal_name, "field 'mLegalName'");
    view = finder.findRequiredView(source, R.id.legal_phone, "field 'mLegalPhone'");
    target.mLegalPhone = finder.castView(view, R.id.legal_phone, "field 'mLegalPhone'");
    view = finder.findRequiredView(source, R.id.legal_ID, "field 'mLegalID'");
    target.mLegalID = finder.castView(view, R.id.legal_ID, "field 'mLegalID'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    // contact_phone is stored in a TextView field, unlike its neighbours, and the activity fills
    // it from the stored phone number.
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
    view = finder.findRequiredView(source, R.id.contact_ID, "field 'mContactID'");
    target.mContactID = finder.castView(view, R.id.contact_ID, "field 'mContactID'");
    view = finder.findRequiredView(source, R.id.contact_email, "field 'mContactEmail'");
    target.mContactEmail = finder.castView(view, R.id.contact_email, "field 'mContactEmail'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mBtnCompany = null;
    target.mFirmName = null;
    target.mFirmShortname = null;
    target.mFirmNum = null;
    target.mFirmAddress = null;
    target.mLegalName = null;
    target.mLegalPhone = null;
    target.mLegalID = null;
    target.mContactName = null;
    target.mContactPhone = null;
    target.mContactID = null;
    target.mContactEmail = null;
    target.mTvStatus = null;
  }
}
