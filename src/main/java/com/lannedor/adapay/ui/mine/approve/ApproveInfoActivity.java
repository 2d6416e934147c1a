/*
 * Shows the stored certification details for one account. initView passes the launching Intent to
 * ApproveInfoPresenter, and the presenter calls GetIntentInfo with an Approve record and a branch
 * name. GetIntentInfo sets the status text, picks which section to show from the enterprise type
 * and fills the text views. It also asks the presenter for the province and city names and for the
 * photo list, whose results come back through BackProvinceInfo and getPictureSuccess. initView
 * writes to mHeaderTitle, so the fields must already be bound when it runs.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.AptitudeAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.Aptitude;
import com.lannedor.adapay.customview.MyGridView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ApproveInfoActivity extends BaseActivity<ApproveInfoPresenter> implements IApproveInfoController.View {
    @Bind(R.id.back_img)
    ImageView mBackImg;//返回键
    @Bind(R.id.header_title)
    TextView mHeaderTitle;//标题
    @Bind(R.id.tv_stutas)
    TextView mTvStutas;//状态
    @Bind(R.id.tv_type)
    TextView mTvType;//类型
    @Bind(R.id.tv_firmname)
    TextView mTvFirmname;//企业名称
    @Bind(R.id.tv_firmshort)
    TextView mTvFirmshort;//企业简称
    @Bind(R.id.tv_firmnum)
    TextView mTvFirmnum;//企业信用代码
    @Bind(R.id.tv_address)
    TextView mTvAddress;//企业地址
    @Bind(R.id.tv_legalname)
    TextView mTvLegalname;//法人名称
    @Bind(R.id.tv_legalphone)
    TextView mTvLegalphone;//法人手机
    @Bind(R.id.tv_legalID)
    TextView mTvLegalID;//法人身份证号
    @Bind(R.id.tv_contactname)
    TextView mTvContactname;//联系人姓名
    @Bind(R.id.tv_contactphone)
    TextView mTvContactphone;//联系人手机
    @Bind(R.id.tv_contactID)
    TextView mTvContactID;//联系人身份证号
    @Bind(R.id.tv_contactemail)
    TextView mTvContactemail;//联系人邮箱
    @Bind(R.id.tv_openname)
    TextView mTvOpenname;//开户名称
    @Bind(R.id.tv_bankcard)
    TextView mTvBankcard;//银行卡号
    @Bind(R.id.tv_bankname)
    TextView mTvBankname;//所属银行
    @Bind(R.id.tv_province)
    TextView mTvProvince;//银行省份
    @Bind(R.id.tv_branchname)
    TextView mTvBranchname;//支行名称
    @Bind(R.id.gv_photo)
    MyGridView mGvPhoto;//照片
    @Bind(R.id.tv_opentype)
    TextView mTvOpentype;//账户类型
    /**
     * Holds the company-style fields. It is made visible for TYPE_M and left at its layout
     * visibility for TYPE_I.
     */
    @Bind(R.id.firm_layout)
    LinearLayout mFirmLayout;
    /**
     * Holds the single-person fields. It is made visible for TYPE_P and hidden for TYPE_M and
     * TYPE_I.
     */
    @Bind(R.id.person_layout)
    LinearLayout mPersonLayout;
    @Bind(R.id.legal_name)
    TextView mLegalName;//经营者姓名
    @Bind(R.id.legal_phone)
    TextView mLegalPhone;//经营者手机
    @Bind(R.id.legal_ID)
    TextView mLegalID;//经营者身份证
    @Bind(R.id.person_name)
    TextView mPersonName;//持卡人姓名
    @Bind(R.id.person_phone)
    TextView mPersonPhone;//持卡人手机
    @Bind(R.id.person_ID)
    TextView mPersonID;//持卡人身份证
    @Bind(R.id.person_email)
    TextView mPersonEmail;//持卡人邮箱
    @Bind(R.id.person_address)
    TextView mPersonAddress;//持卡人地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_info;
    }

    @Override
    public void initView() {
        //设置状态栏文字颜色及图标为深色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        //解决设置深色状态栏后布局上移问题
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("认证信息");
        // The presenter receives the launching Intent as it is, and this class reads no extras
        // itself.
        Intent intent = getIntent();
        mPresenter.getIntent(intent);
    }

    @Override
    protected ApproveInfoPresenter setPresenter() {
        return new ApproveInfoPresenter(this, this);
    }

    /**
     * Both dialog hooks are empty, so presenter requests to show or hide progress have no visible
     * effect.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    /**
     * Fills the screen from one Approve record, and name goes into mTvBranchname for every handled
     * type. approve, its AuthenInfo and its UserBankInfo are used without null checks, so each one
     * must be non-null.
     */
    @Override
    public void GetIntentInfo(Approve approve, String name) {
        // Only the exact code AUTHEN_D shows the in-progress text. Every other status, including
        // null, shows the certified text.
        if (TextUtils.equals(approve.getAuthenInfo().getAuthenStatus(), "AUTHEN_D")) {
            mTvStutas.setText("认证中");
        } else {
            mTvStutas.setText("已认证");
        }
        // A switch on a String throws NullPointerException when the enterprise type is null. An
        // unknown type matches no case and leaves both layouts and all values at their layout
        // defaults.
        switch (approve.getAuthenInfo().getEnterpriseType()) {
            case "TYPE_P":
                mFirmLayout.setVisibility(android.view.View.GONE);
                mPersonLayout.setVisibility(android.view.View.VISIBLE);
                mTvType.setText("个人");
                mPersonName.setText(approve.getAuthenInfo().getLicenseName());
                mPersonPhone.setText(approve.getAuthenInfo().getPhone());
                mPersonID.setText(approve.getAuthenInfo().getIdCardNo());
                mPersonEmail.setText(approve.getAuthenInfo().getEmail());
                mPersonAddress.setText(approve.getAuthenInfo().getAddress());
                mTvOpenname.setText(approve.getUserBankInfo().getBankAccountName());
                mTvBankcard.setText(approve.getUserBankInfo().getBankNo());
                mTvBankname.setText(approve.getUserBankInfo().getBankName());
                // Province and city are handed to the presenter unchanged. mTvProvince is only
                // filled when the presenter calls BackProvinceInfo.
                mPresenter.getProvince(approve.getUserBankInfo().getProvince(), approve.getUserBankInfo().getCity());
                mTvBranchname.setText(name);
                // The photo grid stays empty until the presenter calls getPictureSuccess.
                mPresenter.getPicInfo(approve);
                break;
            case "TYPE_M":
                mFirmLayout.setVisibility(android.view.View.VISIBLE);
                mPersonLayout.setVisibility(android.view.View.GONE);
                mTvType.setText("企业");
                mTvFirmname.setText(approve.getAuthenInfo().getLicenseName());
                mTvFirmshort.setText(approve.getAuthenInfo().getShortName());
                mTvFirmnum.setText(approve.getAuthenInfo().getLicenseNo());
                mTvAddress.setText(approve.getAuthenInfo().getAddress());
                mTvLegalname.setText(approve.getAuthenInfo().getLegalName());
                mTvLegalphone.setText(approve.getAuthenInfo().getLegalMobileNo());
                mTvLegalID.setText(approve.getAuthenInfo().getLegalCardNo());
                mTvContactname.setText(approve.getAuthenInfo().getContact());
                mTvContactphone.setText(approve.getAuthenInfo().getPhone());
                mTvContactID.setText(approve.getAuthenInfo().getIdCardNo());
                mTvContactemail.setText(approve.getAuthenInfo().getEmail());
                // A private account shows the legal name as the account name; a public account
                // belongs to the company, so it shows the company name and changes the caption to
                // "账户名称". Any other type leaves both texts at their layout defaults.
                if (TextUtils.equals(approve.getUserBankInfo().getBankAccountType(), "PRIVATE_DEBIT_ACCOUNT")) {
                    mTvOpenname.setText(approve.getAuthenInfo().getLegalName());
                } else if (TextUtils.equals(approve.getUserBankInfo().getBankAccountType(), "PUBLIC_ACCOUNT")) {
                    mTvOpenname.setText(approve.getAuthenInfo().getLicenseName());
                    mTvOpentype.setText("账户名称");
                }
                mTvBankcard.setText(approve.getUserBankInfo().getBankNo());
                mTvBankname.setText(approve.getUserBankInfo().getBankName());
                mPresenter.getProvince(approve.getUserBankInfo().getProvince(), approve.getUserBankInfo().getCity());
                mTvBranchname.setText(name);
                mPresenter.getPicInfo(approve);
                break;
            // TYPE_I reuses the company section. It hides the person section, leaves mFirmLayout
            // at its layout visibility and rewrites the three legal captions with the operator
            // wording.
            case "TYPE_I":
                mPersonLayout.setVisibility(android.view.View.GONE);
                mTvType.setText("个体");
                mLegalName.setText("经营人姓名");
                mLegalPhone.setText("经营人手机号");
                mLegalID.setText("经营人身份证号");
                mTvFirmname.setText(approve.getAuthenInfo().getLicenseName());
                mTvFirmshort.setText(approve.getAuthenInfo().getShortName());
                mTvFirmnum.setText(approve.getAuthenInfo().getLicenseNo());
                mTvAddress.setText(approve.getAuthenInfo().getAddress());
                mTvLegalname.setText(approve.getAuthenInfo().getLegalName());
                mTvLegalphone.setText(approve.getAuthenInfo().getLegalMobileNo());
                mTvLegalID.setText(approve.getAuthenInfo().getLegalCardNo());
                mTvContactname.setText(approve.getAuthenInfo().getContact());
                mTvContactphone.setText(approve.getAuthenInfo().getPhone());
                mTvContactID.setText(approve.getAuthenInfo().getIdCardNo());
                mTvContactemail.setText(approve.getAuthenInfo().getEmail());
                // For this type the account name always comes from the legal name. There is no
                // account-type check here as there is for TYPE_M.
                mTvOpenname.setText(approve.getAuthenInfo().getLegalName());
                mTvBankcard.setText(approve.getUserBankInfo().getBankNo());
                mTvBankname.setText(approve.getUserBankInfo().getBankName());
                mPresenter.getProvince(approve.getUserBankInfo().getProvince(), approve.getUserBankInfo().getCity());
                mTvBranchname.setText(name);
                mPresenter.getPicInfo(approve);

                break;

        }
    }

    @Override
    public void BackProvinceInfo(String province, String city) {
        // The two parts are joined with no separator, so province "A" and city "B" show "AB". A
        // null part is appended as the text "null".
        mTvProvince.setText(province + city);
    }

    @Override
    public void getPictureSuccess(ArrayList<Aptitude> aptitudes) {
        // Each call makes a new adapter and replaces the old one, so repeated callbacks show only
        // the latest list.
        AptitudeAdapter adapter = new AptitudeAdapter(this, aptitudes);
        mGvPhoto.setAdapter(adapter);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // Closes only this screen, which returns to whatever launched it.
        finish();
    }

}
