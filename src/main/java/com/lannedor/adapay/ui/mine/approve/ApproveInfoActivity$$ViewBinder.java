/*
 * Connects ApproveInfoActivity's thirty-two view fields to the activity_approve_info layout
 * through ButterKnife. bind looks up each required id and casts it to the field's declared type.
 * The one listener it attaches sends back-image clicks to the activity's no-argument
 * onViewClicked. The other views are display-only, and the activity fills them later from its
 * presenter callbacks. Both the company and the person sections are bound whatever the account
 * type, because the activity switches between them by visibility. The layout must therefore
 * contain every id listed here. unbind nulls the same thirty-two fields.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannedor.adapay.R;

public class ApproveInfoActivity$$ViewBinder<T extends ApproveInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookups run in field order. The first missing id or wrong view type stops
    // binding at that point, and every field after it stays unset.
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
    // Unlike ApproveActivity's binder, the click calls the no-argument onViewClicked, so the
    // clicked view is not passed on. The debouncer still drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here on no listeners are attached. GetIntentInfo, BackProvinceInfo and
    // getPictureSuccess fill these views later.
    view = finder.findRequiredView(source, R.id.tv_stutas, "field 'mTvStutas'");
    target.mTvStutas = finder.castView(view, R.id.tv_stutas, "field 'mTvStutas'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_firmname, "field 'mTvFirmname'");
    target.mTvFirmname = finder.castView(view, R.id.tv_firmname, "field 'mTvFirmname'");
    view = finder.findRequiredView(source, R.id.tv_firmshort, "field 'mTvFirmshort'");
    target.mTvFirmshort = finder.castView(view, R.id.tv_firmshort, "field 'mTvFirmshort'");
    view = finder.findRequiredView(source, R.id.tv_firmnum, "field 'mTvFirmnum'");
    target.mTvFirmnum = finder.castView(view, R.id.tv_firmnum, "field 'mTvFirmnum'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_legalname, "field 'mTvLegalname'");
    target.mTvLegalname = finder.castView(view, R.id.tv_legalname, "field 'mTvLegalname'");
    view = finder.findRequiredView(source, R.id.tv_legalphone, "field 'mTvLegalphone'");
    target.mTvLegalphone = finder.castView(view, R.id.tv_legalphone, "field 'mTvLegalphone'");
    view = finder.findRequiredView(source, R.id.tv_legalID, "field 'mTvLegalID'");
    target.mTvLegalID = finder.castView(view, R.id.tv_legalID, "field 'mTvLegalID'");
    view = finder.findRequiredView(source, R.id.tv_contactname, "field 'mTvContactname'");
    target.mTvContactname = finder.castView(view, R.id.tv_contactname, "field 'mTvContactname'");
    view = finder.findRequiredView(source, R.id.tv_contactphone, "field 'mTvContactphone'");
    target.mTvContactphone = finder.castView(view, R.id.tv_contactphone, "field 'mTvContactphone'");
    view = finder.findRequiredView(source, R.id.tv_contactID, "field 'mTvContactID'");
    target.mTvContactID = finder.castView(view, R.id.tv_contactID, "field 'mTvContactID'");
    view = finder.findRequiredView(source, R.id.tv_contactemail, "field 'mTvContactemail'");
    target.mTvContactemail = finder.castView(view, R.id.tv_contactemail, "field 'mTvContactemail'");
    view = finder.findRequiredView(source, R.id.tv_openname, "field 'mTvOpenname'");
    target.mTvOpenname = finder.castView(view, R.id.tv_openname, "field 'mTvOpenname'");
    view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'mTvBankcard'");
    target.mTvBankcard = finder.castView(view, R.id.tv_bankcard, "field 'mTvBankcard'");
    view = finder.findRequiredView(source, R.id.tv_bankname, "field 'mTvBankname'");
    target.mTvBankname = finder.castView(view, R.id.tv_bankname, "field 'mTvBankname'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
    view = finder.findRequiredView(source, R.id.tv_branchname, "field 'mTvBranchname'");
    target.mTvBranchname = finder.castView(view, R.id.tv_branchname, "field 'mTvBranchname'");
    // castView casts to the field's declared type, MyGridView. The gv_photo element in the layout
    // must be of that type, or binding fails with this field named in the error.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    target.mGvPhoto = finder.castView(view, R.id.gv_photo, "field 'mGvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_opentype, "field 'mTvOpentype'");
    target.mTvOpentype = finder.castView(view, R.id.tv_opentype, "field 'mTvOpentype'");
    // Both section containers are required even though at most one is meant to show. The activity
    // hides the unused one at run time instead of leaving it out of the layout.
    view = finder.findRequiredView(source, R.id.firm_layout, "field 'mFirmLayout'");
    target.mFirmLayout = finder.castView(view, R.id.firm_layout, "field 'mFirmLayout'");
    view = finder.findRequiredView(source, R.id.person_layout, "field 'mPersonLayout'");
    target.mPersonLayout = finder.castView(view, R.id.person_layout, "field 'mPersonLayout'");
    // These three caption views are bound apart from the values beside them. This lets the
    // activity rewrite the wording for the TYPE_I case.
    view = finder.findRequiredView(source, R.id.legal_name, "field 'mLegalName'");
    target.mLegalName = finder.castView(view, R.id.legal_name, "field 'mLegalName'");
    view = finder.findRequiredView(source, R.id.legal_phone, "field 'mLegalPhone'");
    target.mLegalPhone = finder.castView(view, R.id.legal_phone, "field 'mLegalPhone'");
    view = finder.findRequiredView(source, R.id.legal_ID, "field 'mLegalID'");
    target.mLegalID = finder.castView(view, R.id.legal_ID, "field 'mLegalID'");
    // The person_ views fill the section that is shown for TYPE_P.
    view = finder.findRequiredView(source, R.id.person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.person_phone, "field 'mPersonPhone'");
    target.mPersonPhone = finder.castView(view, R.id.person_phone, "field 'mPersonPhone'");
    view = finder.findRequiredView(source, R.id.person_ID, "field 'mPersonID'");
    target.mPersonID = finder.castView(view, R.id.person_ID, "field 'mPersonID'");
    view = finder.findRequiredView(source, R.id.person_email, "field 'mPersonEmail'");
    target.mPersonEmail = finder.castView(view, R.id.person_email, "field 'mPersonEmail'");
    view = finder.findRequiredView(source, R.id.person_address, "field 'mPersonAddress'");
    target.mPersonAddress = finder.castView(view, R.id.person_address, "field 'mPersonAddress'");
  }

  @Override
  public void unbind(T target) {
    // All thirty-two fields bound above are cleared here. Any access to them after unbind sees
    // null.
    target.mHeaderTitle = null;
    target.mBackImg = null;
    target.mTvStutas = null;
    target.mTvType = null;
    target.mTvFirmname = null;
    target.mTvFirmshort = null;
    target.mTvFirmnum = null;
    target.mTvAddress = null;
    target.mTvLegalname = null;
    target.mTvLegalphone = null;
    target.mTvLegalID = null;
    target.mTvContactname = null;
    target.mTvContactphone = null;
    target.mTvContactID = null;
    target.mTvContactemail = null;
    target.mTvOpenname = null;
    target.mTvBankcard = null;
    target.mTvBankname = null;
    target.mTvProvince = null;
    target.mTvBranchname = null;
    target.mGvPhoto = null;
    target.mTvOpentype = null;
    target.mFirmLayout = null;
    target.mPersonLayout = null;
    target.mLegalName = null;
    target.mLegalPhone = null;
    target.mLegalID = null;
    target.mPersonName = null;
    target.mPersonPhone = null;
    target.mPersonID = null;
    target.mPersonEmail = null;
    target.mPersonAddress = null;
  }
}
