/*
 * Collects a company's verification details, checks them and starts a merchant request. initView
 * fills the contact phone from stored preferences and shows any earlier failure status. Tapping
 * submit walks the required inputs in order, then either opens PersonInfoActivity after a failed
 * verification, or saves the inputs into the shared SaveUtils.CompanyMap and calls the presenter's
 * merchantResource. The presenter answers through backMerchantInfo, which moves to the UI thread.
 * From there it either lists the returned entries in a bottom dialog that leads to CoupleActivity,
 * or moves on to CompanyUserActivity.
 */
package com.lannedor.adapay.ui.mine.company;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.AccreditAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.ServerInfo;
import com.lannedor.adapay.ui.home.CoupleActivity;
import com.lannedor.adapay.ui.mine.personal.IPersonalController;
import com.lannedor.adapay.ui.mine.personal.PersonInfoActivity;
import com.lannedor.adapay.ui.mine.personal.PersonalPresenter;
import com.lannedor.adapay.utils.DensityUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 企业认证
 * <p>
 * 需要提交的信息：企业全名、企业缩写、营业执照编号、地址  ；法人姓名，手机号码，身份证号码
 * <p>
 * 联系人姓名、手机号码（默认为登录人这个手机号码）、身份证号码、联系人电子邮箱
 * <p>
 * 创建商户并实名认证（企业）  merchantResource  IPersonalController
 */
public class CompanyActivity extends BaseActivity<PersonalPresenter> implements IPersonalController.View {

    /**
     * Each field is filled by the matching ViewBinder from the id in its annotation, so the id and
     * declared type must agree with the layout.
     */
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.btn_company)
    Button mBtnCompany;
    @Bind(R.id.firm_name)
    EditText mFirmName;
    @Bind(R.id.firm_shortname)
    EditText mFirmShortname;
    @Bind(R.id.firm_num)
    EditText mFirmNum;
    @Bind(R.id.firm_address)
    EditText mFirmAddress;
    @Bind(R.id.legal_name)
    EditText mLegalName;
    @Bind(R.id.legal_phone)
    EditText mLegalPhone;
    @Bind(R.id.legal_ID)
    EditText mLegalID;
    @Bind(R.id.contact_name)
    EditText mContactName;
    @Bind(R.id.contact_phone)
    TextView mContactPhone;
    @Bind(R.id.contact_ID)
    EditText mContactID;
    @Bind(R.id.contact_email)
    EditText mContactEmail;
    @Bind(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Value of the "TYPE_M" intent extra, null when the caller sent none; it is forwarded
     * unchanged to PersonInfoActivity and to merchantResource.
     */
    private String mType_m;
    /**
     * Stored verification status, read once in initView and "" when nothing is stored; only the
     * value "AUTHEN_F" changes behaviour, both on screen and on submit.
     */
    private String AuthenStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    public void initView() {
        //沉浸栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView)
                .init();

        mHeaderTitle.setText("企业认证");
        mType_m = getIntent().getStringExtra("TYPE_M");
        // Both preference reads pass "" as the default, and the stored phone number pre-fills the
        // contact phone shown on the form.
        String phoneNum = (String) SPUtils.get(this, "phoneNum", "");
        AuthenStatus = (String) SPUtils.get(this, "authenStatus", "");
        // Only the exact status "AUTHEN_F" shows the failure text; any other value, including "",
        // leaves tv_status as the layout defines it.
        if (!AuthenStatus.equals("") && AuthenStatus.equals("AUTHEN_F")) {
            mTvStatus.setText("认证失败");
        }
        mContactPhone.setText(phoneNum);
    }

    @Override
    protected PersonalPresenter setPresenter() {
        // The activity is passed for both arguments; as the IPersonalController.View it is where
        // backMerchantInfo results arrive.
        return new PersonalPresenter(this, this);
    }

    @OnClick({R.id.back_img, R.id.btn_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The checks run in screen order and stop at the first empty input with a toast naming
            // it. For example, with the full name filled but the short name empty, only the
            // short-name toast shows and nothing is saved or sent. Contact phone is not among the
            // checks. Whitespace-only text passes, because TextUtils.isEmpty tests only for null
            // or zero length.
            case R.id.btn_company:
                if (!TextUtils.isEmpty(mFirmName.getText().toString())) {
                    if (!TextUtils.isEmpty(mFirmShortname.getText().toString())) {
                        if (!TextUtils.isEmpty(mFirmNum.getText().toString())) {
                            if (!TextUtils.isEmpty(mFirmAddress.getText().toString())) {
                                if (!TextUtils.isEmpty(mLegalName.getText().toString())) {
                                    if (!TextUtils.isEmpty(mLegalPhone.getText().toString())) {
                                        if (!TextUtils.isEmpty(mLegalID.getText().toString())) {
                                            if (!TextUtils.isEmpty(mContactName.getText().toString())) {
                                                if (!TextUtils.isEmpty(mContactID.getText().toString())) {
                                                    if (!TextUtils.isEmpty(mContactEmail.getText().toString())) {
                                                        // After a failed verification the form is neither
                                                        // saved nor sent; the user goes to
                                                        // PersonInfoActivity, with the type under the key
                                                        // "UserType".
                                                        if (!AuthenStatus.equals("") && AuthenStatus.equals("AUTHEN_F")) {
                                                            Intent intent = new Intent(this, PersonInfoActivity.class);
                                                            intent.putExtra("UserType", mType_m);
                                                            startActivity(intent);
                                                        } else {
                                                            // These eleven entries go into a static map
                                                            // reachable through SaveUtils, so they outlive this
                                                            // activity; a repeated submit overwrites the same
                                                            // keys.
                                                            SaveUtils.CompanyMap.put("firmname", mFirmName.getText().toString());
                                                            SaveUtils.CompanyMap.put("firmshortname", mFirmShortname.getText().toString());
                                                            SaveUtils.CompanyMap.put("firmnum", mFirmNum.getText().toString());
                                                            SaveUtils.CompanyMap.put("firmaddress", mFirmAddress.getText().toString());
                                                            SaveUtils.CompanyMap.put("legalname", mLegalName.getText().toString());
                                                            SaveUtils.CompanyMap.put("legalphone", mLegalPhone.getText().toString());
                                                            SaveUtils.CompanyMap.put("legalID", mLegalID.getText().toString());
                                                            SaveUtils.CompanyMap.put("contactname", mContactName.getText().toString());
                                                            SaveUtils.CompanyMap.put("contactphone", mContactPhone.getText().toString());
                                                            SaveUtils.CompanyMap.put("contactID", mContactID.getText().toString());
                                                            SaveUtils.CompanyMap.put("contactEmail", mContactEmail.getText().toString());

                                                            showDialog();
                                                            // Of the form, only the legal person's ID and the
                                                            // licence number are passed to the request; the
                                                            // remaining inputs stay only in CompanyMap.
                                                            mPresenter.merchantResource("APP_KEY_PLACEHOLDER", "REAL", mType_m, mLegalID.getText().toString(), mFirmNum.getText().toString(), "yunfubao");
                                                        }
                                                    } else
                                                        ToastUtils.showLong(CompanyActivity.this, "请输入联系人电子邮箱");
                                                } else
                                                    ToastUtils.showLong(CompanyActivity.this, "请输入联系人身份证号");
                                            } else
                                                ToastUtils.showLong(CompanyActivity.this, "请输入联系人姓名");
                                        } else
                                            ToastUtils.showLong(CompanyActivity.this, "请输入法人身份证号");
                                    } else
                                        ToastUtils.showLong(CompanyActivity.this, "请输入法人手机号");
                                } else
                                    ToastUtils.showLong(CompanyActivity.this, "请输入法人姓名");
                            } else
                                ToastUtils.showLong(CompanyActivity.this, "请输入详细地址");
                        } else
                            ToastUtils.showLong(CompanyActivity.this, "请输入营业执照编号");
                    } else
                        ToastUtils.showLong(CompanyActivity.this, "请输入企业简称");
                } else
                    ToastUtils.showLong(CompanyActivity.this, "请输入企业全称");
                break;
        }
    }

    /**
     * Both dialog hooks required by the view interface have empty bodies, so no progress indicator
     * appears between the request and its reply.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void backMerchantInfo(final ServerInfo serverInfo) {
        // runOnUiThread runs the body at once when already on the UI thread and posts it
        // otherwise, so the toasts, dialog and startActivity below work whichever thread delivers
        // the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // A missing reply (network failure) only says so. The size check comes before the
                // retCode check, so no getter is called on a missing list.
                if (serverInfo == null) {
                    ToastUtils.showShort(CompanyActivity.this, "网络连接失败");
                } else if (serverInfo.getData() != null && serverInfo.getData().size() > 0 && serverInfo.getRetCode().equals("EXE_R0044")) {
                    final Dialog bottomDialog = new Dialog(CompanyActivity.this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(CompanyActivity.this).inflate(R.layout.approve_select_bottom, null);
                    bottomDialog.setContentView(contentView);
                    Button app_dismiss = (Button) contentView.findViewById(R.id.app_dismiss);
                    ListView app_lv = (ListView) contentView.findViewById(R.id.app_lv);
                    TextView app_title = (TextView) contentView.findViewById(R.id.app_title);
                    // The reply's message serves as the dialog title.
                    app_title.setText(serverInfo.getRetMsg());
                    app_dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                        }
                    });
                    // The click handler indexes getData() by row position, which relies on the
                    // adapter listing the data entries in that same order.
                    AccreditAdapter accreditAdapter = new AccreditAdapter(CompanyActivity.this, serverInfo);
                    app_lv.setAdapter(accreditAdapter);
                    app_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The chosen entry's code and fromAppId are handed to CoupleActivity;
                            // this handler does not dismiss the dialog.
                            Intent intent = new Intent(CompanyActivity.this, CoupleActivity.class);
                            intent.putExtra("code", serverInfo.getData().get(position).getCode());
                            intent.putExtra("fromAppId", serverInfo.getData().get(position).getFromAppId());
                            startActivity(intent);
                        }
                    });

                    // The cast relies on setContentView having given the content view
                    // margin-capable layout params. The width is the screen width less 16dp: on a
                    // 1080px-wide screen where 16dp converts to 48px, the sheet is 1032px wide,
                    // with an 8dp gap below it.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(CompanyActivity.this, 16f);
                    layoutParams.bottomMargin = DensityUtil.dp2px(CompanyActivity.this, 8f);
                    contentView.setLayoutParams(layoutParams);
                    // Gravity and animation are set on the dialog's window, anchoring the sheet to
                    // the bottom edge and applying the BottomDialog_Animation style when it shows
                    // and hides.
                    bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();
                } else {
                    Intent intent = new Intent(CompanyActivity.this, CompanyUserActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
