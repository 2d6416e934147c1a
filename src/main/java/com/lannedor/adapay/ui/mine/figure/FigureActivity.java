/*
 * Collects and submits the bank card details for certification under one of four user types:
 * TYPE_P, TYPE_I, TYPE_M and legal. initView fills in the header, the account holder and the phone
 * number. It takes them from stored approval data or from the SaveUtils maps, depending on the
 * stored AuditStatus, and it loads the province and city lists. One second after the last
 * keystroke in the card number field, the presenter looks up the card, and FindSuccess stores the
 * bank name, code and card type. Choosing a location asks the presenter for branches, which
 * BackSuccess keeps for the branch picker. The submit button checks the fields in a fixed order,
 * calls FixBindBankCard or BindBankCard, and BindSuccess routes on the returned code.
 */
package com.lannedor.adapay.ui.mine.figure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.BinBankCard;
import com.lannedor.adapay.bean.BranchInfo;
import com.lannedor.adapay.bean.Province;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.ui.mine.personal.PersonInfoActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 功能：个人法人企业公用认证补充银行卡信息
 */

public class FigureActivity extends BaseActivity<FigurePresenter> implements IFigureController.View, TextWatcher {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.btn_figure)
    Button mBtnFigure;
    @Bind(R.id.edit_bankcard)
    EditText mEditBankcard;
    @Bind(R.id.tv_openingbank)
    TextView mTvOpeningbank;
    @Bind(R.id.tv_bankbranch)
    TextView mTvBankbranch;
    @Bind(R.id.tv_open_account)
    TextView mTvOpenAccount;
    @Bind(R.id.tv_banklocation)
    TextView mTvBanklocation;
    @Bind(R.id.tv_accountname)
    TextView mTvAccountname;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.edit_bankphone)
    EditText mEditBankphone;

    /**
     * Read from the "userType" intent extra in initView. Every type-dependent branch in initView,
     * onViewClicked and intentUserInfo compares against it.
     */
    private String mUserType;
    /**
     * Loaded from the "ApproveFile" store only when AuditStatus is empty or "AUDIT_F". The submit
     * paths for those same two statuses take the holder's name and card number from it.
     */
    private Approve.AuthenInfoBean mAuthenInfoBean;
    /**
     * Loaded only when AuditStatus is "AUDIT_F". Its id is the last argument of every
     * FixBindBankCard call.
     */
    private Approve.UserBankInfoBean mUserBankInfoBean;
    /**
     * Provinces for the first picker level, from the stored "province" JSON.
     */
    private ArrayList<Province> options1Items = new ArrayList<>();
    /**
     * Branches for the branch picker. BackSuccess replaces this list as a whole, and the location
     * picker clears it when the city changes.
     */
    private ArrayList<BranchInfo> options3Items = new ArrayList<>();
    /**
     * City lists kept index-aligned with options1Items: entry i holds the cities of province i,
     * and the location picker relies on that alignment.
     */
    private ArrayList<List<Province.CityBean>> options2Items = new ArrayList<>();

    /**
     * mProvince and mCity hold codes from the location picker. mPalce and mAssociateLineNumber
     * come from the branch picker and are cleared on a city change. The three bank fields come
     * from FindSuccess. A non-empty mPalce is the last check before submitting.
     */
    private String mProvince, mCity, mPalce, mBankcardName, mBankcardCode, mAssociateLineNumber, mCardType;
    /**
     * auditStatus picks the data source in initView and the presenter call on submit. BindSuccess
     * reads its own fresh copy from storage instead.
     */
    private String mMerchantNo, auditStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_figure;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);//设置状态栏黑色字体
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mUserType = getIntent().getStringExtra("userType");
        mMerchantNo = (String) SPUtils.get(this, "merchantNo", "");
        auditStatus = (String) SPUtils.get(this, "AuditStatus", "");
        // Three sources. An empty status uses the stored AuthenInfo. "AUDIT_F" uses AuthenInfo
        // plus the stored UserBankInfo. Any other status reads the in-memory SaveUtils maps.
        if (TextUtils.isEmpty(auditStatus)) {
            mAuthenInfoBean = (Approve.AuthenInfoBean) SPUtils.get("ApproveFile", "AuthenInfo");
            // TYPE_P and TYPE_I show the license name and phone. TYPE_M and legal show the legal
            // person's name and mobile number. Only TYPE_M also relabels the two captions.
            if (mUserType.equals("TYPE_P")) {
                mHeaderTitle.setText("个人认证");
                mTvOpenAccount.setText(mAuthenInfoBean.getLicenseName());
                mEditBankphone.setText(mAuthenInfoBean.getPhone());
            } else if (mUserType.equals("TYPE_I")) {
                mHeaderTitle.setText("个体认证");
                mTvOpenAccount.setText(mAuthenInfoBean.getLicenseName());
                mEditBankphone.setText(mAuthenInfoBean.getPhone());
            } else if (mUserType.equals("TYPE_M")) {
                mHeaderTitle.setText("企业认证");
                mTvAccountname.setText("账户名称");
                mTvAccount.setText("账户");
                mTvOpenAccount.setText(mAuthenInfoBean.getLegalName());
                mEditBankphone.setText(mAuthenInfoBean.getLegalMobileNo());
            } else if ("legal".equals(mUserType)) {
                mHeaderTitle.setText("企业认证");
                mTvOpenAccount.setText(mAuthenInfoBean.getLegalName());
                mEditBankphone.setText(mAuthenInfoBean.getLegalMobileNo());
            }
        } else {
            if ("AUDIT_F".equals(auditStatus)) {

                mAuthenInfoBean = (Approve.AuthenInfoBean) SPUtils.get("ApproveFile", "AuthenInfo");
                mUserBankInfoBean = (Approve.UserBankInfoBean) SPUtils.get("ApproveFile", "UserBankInfo");
                if (mUserType.equals("TYPE_P")) {
                    mHeaderTitle.setText("个人认证");
                    mTvOpenAccount.setText(mAuthenInfoBean.getLicenseName());
                    mEditBankphone.setText(mAuthenInfoBean.getPhone());
                } else if (mUserType.equals("TYPE_I")) {
                    mHeaderTitle.setText("个体认证");
                    mTvOpenAccount.setText(mAuthenInfoBean.getLicenseName());
                    mEditBankphone.setText(mAuthenInfoBean.getPhone());
                } else if (mUserType.equals("TYPE_M")) {
                    mHeaderTitle.setText("企业认证");
                    mTvAccountname.setText("账户名称");
                    mTvAccount.setText("账户");
                    mTvOpenAccount.setText(mAuthenInfoBean.getLegalName());
                    mEditBankphone.setText(mAuthenInfoBean.getLegalMobileNo());
                } else if ("legal".equals(mUserType)) {
                    mHeaderTitle.setText("企业认证");
                    mTvOpenAccount.setText(mAuthenInfoBean.getLegalName());
                    mEditBankphone.setText(mAuthenInfoBean.getLegalMobileNo());
                }
            } else {
                // For other statuses each type reads its own map: TYPE_P reads PersonMap, TYPE_I
                // reads EntityMap, and TYPE_M and legal both read CompanyMap.
                if (mUserType.equals("TYPE_P")) {
                    mHeaderTitle.setText("个人认证");
                    mTvOpenAccount.setText(SaveUtils.PersonMap.get("LicenseName"));
                    mEditBankphone.setText(SaveUtils.PersonMap.get("Phone"));
                } else if (mUserType.equals("TYPE_I")) {
                    mHeaderTitle.setText("个体认证");
                    mTvOpenAccount.setText(SaveUtils.EntityMap.get("OpertorName"));
                    mEditBankphone.setText(SaveUtils.EntityMap.get("OpertorPhone"));
                } else if (mUserType.equals("TYPE_M")) {
                    mHeaderTitle.setText("企业认证");
                    mTvAccountname.setText("账户名称");
                    mTvAccount.setText("账户");
                    mTvOpenAccount.setText(SaveUtils.CompanyMap.get("legalname"));
                    mEditBankphone.setText(SaveUtils.CompanyMap.get("legalphone"));
                } else if ("legal".equals(mUserType)) {
                    mHeaderTitle.setText("企业认证");
                    mTvOpenAccount.setText(SaveUtils.CompanyMap.get("legalname"));
                    mEditBankphone.setText(SaveUtils.CompanyMap.get("legalphone"));
                }
            }
        }
        // The province and city lists must be loaded before the location picker can offer
        // anything. Attaching the watcher makes every edit of the card number go through
        // afterTextChanged.
        initCity();
        mEditBankcard.addTextChangedListener(this);
    }

    /**
     * Builds options2Items in step with options1Items, so that index i in both lists is the same
     * province. If the stored JSON is empty or cannot be parsed, parseData returns an empty list
     * and both levels stay empty.
     */
    private void initCity() {
        String province = (String) SPUtils.get(this, "province", "");
        ArrayList<Province> jsonBean = parseData(province);/*用Gson 转成实体*/
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {/*遍历省份*/
            ArrayList<Province.CityBean> CityList = new ArrayList<>();/*该省的城市列表（第二级）*/
            // Copies each city into a new CityBean that keeps only its name and code.
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {/*遍历该省份的所有城市*/
                String CityName = jsonBean.get(i).getCity().get(c).getCityName();
                String CityCode = jsonBean.get(i).getCity().get(c).getCityCode();
                CityList.add(new Province.CityBean(CityName, CityCode));/*添加城市*/
            }
            options2Items.add(CityList);/*添加城市列表*/
        }
    }

    @Override
    protected FigurePresenter setPresenter() {
        return new FigurePresenter(this, this);
    }

    @OnClick({R.id.back_img, R.id.tv_banklocation, R.id.tv_bankbranch, R.id.btn_figure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_banklocation:
                // Only the presence of card text is checked here. The branch query below sends
                // whatever mBankcardCode FindSuccess last stored.
                if (!TextUtils.isEmpty(mEditBankcard.getText().toString())) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method is active and a focused
                    // view with a window token exists, so it does not stay over the picker.
                    if (imm.isActive() && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    //条件选择器
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            // 换了城市，原先选的支行不在新城市，清掉重选
                            if (!TextUtils.equals(mCity, options2Items.get(options1).get(options2).getCityCode())) {
                                mPalce = null;
                                mAssociateLineNumber = null;
                                mTvBankbranch.setText("");
                                options3Items.clear();
                            }
                            // mCity is overwritten only after the comparison above, because that
                            // comparison needs the previous city.
                            mProvince = options1Items.get(options1).getProvinceCode();
                            mCity = options2Items.get(options1).get(options2).getCityCode();
                            mTvBanklocation.setText(options1Items.get(options1).getProvinceName() + options2Items.get(options1).get(options2).getCityName());
                            // Asks for the branches of this bank, province and city, passing
                            // today's date. The reply lands in BackSuccess, which replaces
                            // options3Items.
                            mPresenter.getBranchinfo(mBankcardCode, options1Items.get(options1).getProvinceCode(), options2Items.get(options1).get(options2).getCityCode(), TimeUtils.getStringToday());
                        }
                    }).setDividerColor(Color.BLACK)
                            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                            .setContentTextSize(20)
                            .setOutSideCancelable(false)
                            .build();
                    // Two-level picker: options2Items.get(options1) supplies the city column for
                    // the chosen province, so options3 in the callback goes unused.
                    pvOptions.setPicker(options1Items, options2Items);//二级选择器
                    pvOptions.show();
                } else {
                    ToastUtils.showShort(this, "请先输入银行卡号");
                }
                break;
            case R.id.tv_bankbranch:
                // Like the location picker, this needs non-empty card text, but it does not check
                // that a location has been chosen.
                if (!TextUtils.isEmpty(mEditBankcard.getText().toString())) {
                    //条件选择器
                    OptionsPickerView pvOption = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            if (options3Items.isEmpty()) {
                                return; //支行还没查到，没有可选的
                            }
                            // The picker has a single level, so options1 is the index into
                            // options3Items.
                            mPalce = options3Items.get(options1).getOpenBankName();
                            mTvBankbranch.setText(mPalce);
                            // The line number is saved together with mPalce and is sent as an
                            // argument of both bind calls.
                            mAssociateLineNumber = options3Items.get(options1).getAssociateLineNumber();
                        }
                    }).setDividerColor(Color.BLACK)
                            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                            .setContentTextSize(20)
                            .setOutSideCancelable(false)
                            .build();
                    // The branch picker shows whatever options3Items holds. Before a location is
                    // chosen and its branch query has answered, the list is empty and 确定 picks
                    // nothing.
                    pvOption.setPicker(options3Items);
                    pvOption.show();
                } else {
                    ToastUtils.showShort(this, "请先输入银行卡号");
                }
                break;
            // Every user type checks in the same order: phone, card number, province and city,
            // then branch. The first missing one is named in a toast. Then auditStatus picks the
            // call: "AUDIT_F" calls FixBindBankCard, any other non-empty status calls BindBankCard
            // with a SaveUtils map, and an empty status calls BindBankCard with AuthenInfo.
            case R.id.btn_figure:
                if (TextUtils.equals(mUserType, "TYPE_P")) {//个人
                    if (!TextUtils.isEmpty(mEditBankphone.getText().toString())) {
                        if (!TextUtils.isEmpty(mEditBankcard.getText().toString())) {
                            if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                                if (!TextUtils.isEmpty(mPalce)) {
                                    if (!TextUtils.isEmpty(auditStatus)) {
                                        if ("AUDIT_F".equals(auditStatus)) {
                                            // Compared with BindBankCard, this call has no empty
                                            // string before mProvince and adds mUserBankInfoBean's
                                            // id at the end. mMerchantNo is passed twice in both
                                            // calls.
                                            mPresenter.FixBindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                    mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                    mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo, mUserBankInfoBean.getId());
                                        } else {
                                            // The holder name, given twice, and the ID number come
                                            // from PersonMap's LicenseName and IdCardNo rather
                                            // than from AuthenInfo.
                                            mPresenter.BindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, SaveUtils.PersonMap.get("LicenseName"),
                                                    mEditBankcard.getText().toString(), SaveUtils.PersonMap.get("LicenseName"), mEditBankphone.getText().toString(), "IDENTITY",
                                                    SaveUtils.PersonMap.get("IdCardNo"), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo);
                                        }

                                    } else {
                                        // With an empty status, the name and card number come from
                                        // the AuthenInfo that initView loaded.
                                        mPresenter.BindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                "", mAssociateLineNumber, mMerchantNo);
                                    }
                                } else {
                                    ToastUtils.showLong(this, "请选择开户行支行");
                                }
                            } else {
                                ToastUtils.showLong(this, "请选择开户行所在地");
                            }
                        } else {
                            ToastUtils.showLong(this, "请输入银行卡号");
                        }
                    } else {
                        ToastUtils.showLong(this, "请输入预留手机号");
                    }

                } else if (TextUtils.equals(mUserType, "TYPE_I")) {//个体用户
                    if (!TextUtils.isEmpty(mEditBankphone.getText().toString())) {
                        if (!TextUtils.isEmpty(mEditBankcard.getText().toString())) {
                            if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                                if (!TextUtils.isEmpty(mPalce)) {
                                    if (!TextUtils.isEmpty(auditStatus)) {
                                        if ("AUDIT_F".equals(auditStatus)) {
                                            mPresenter.FixBindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                    mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                    mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo, mUserBankInfoBean.getId());
                                        } else {
                                            // Uses EntityMap's OpertorName, given twice, and
                                            // OpertorIdCard, the same map initView displays for
                                            // this type.
                                            mPresenter.BindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, SaveUtils.EntityMap.get("OpertorName"),
                                                    mEditBankcard.getText().toString(), SaveUtils.EntityMap.get("OpertorName"), mEditBankphone.getText().toString(), "IDENTITY",
                                                    SaveUtils.EntityMap.get("OpertorIdCard"), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo);
                                        }

                                    } else {
                                        mPresenter.BindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                "", mAssociateLineNumber, mMerchantNo);
                                    }
                                } else {
                                    ToastUtils.showLong(this, "请选择开户行支行");
                                }
                            } else {
                                ToastUtils.showLong(this, "请选择开户行所在地");
                            }
                        } else {
                            ToastUtils.showLong(this, "请输入银行卡号");
                        }
                    } else {
                        ToastUtils.showLong(this, "请输入预留手机号");
                    }

                } else if (TextUtils.equals(mUserType, "TYPE_M")) {//企业用户
                    if (!TextUtils.isEmpty(mEditBankphone.getText().toString())) {
                        if (!TextUtils.isEmpty(mEditBankcard.getText().toString())) {
                            if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                                if (!TextUtils.isEmpty(mPalce)) {
                                    if (!TextUtils.isEmpty(auditStatus)) {
                                        if ("AUDIT_F".equals(auditStatus)) {
                                            // TYPE_M is the only type that sends "PUBLIC_ACCOUNT".
                                            // TYPE_P, TYPE_I and legal all send
                                            // "PRIVATE_DEBIT_ACCOUNT".
                                            mPresenter.FixBindBankCard("0", "PUBLIC_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                    mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                    mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo, mUserBankInfoBean.getId());
                                        } else {
                                            // Uses CompanyMap's legalname and legalID, the same
                                            // map initView displays for TYPE_M and legal.
                                            mPresenter.BindBankCard("0", "PUBLIC_ACCOUNT", mCardType, mBankcardName, mBankcardCode, SaveUtils.CompanyMap.get("legalname"),
                                                    mEditBankcard.getText().toString(), SaveUtils.CompanyMap.get("legalname"), mEditBankphone.getText().toString(), "IDENTITY",
                                                    SaveUtils.CompanyMap.get("legalID"), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo);
                                        }

                                    } else {
                                        mPresenter.BindBankCard("0", "PUBLIC_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                "", mAssociateLineNumber, mMerchantNo);
                                    }
                                } else {
                                    ToastUtils.showLong(this, "请选择开户行支行");
                                }
                            } else {
                                ToastUtils.showLong(this, "请选择开户行所在地");
                            }
                        } else {
                            ToastUtils.showLong(this, "请输入银行卡号");
                        }
                    } else {
                        ToastUtils.showLong(this, "请输入预留手机号");
                    }

                } else if (TextUtils.equals(mUserType, "legal")) {//企业, 法人认证
                    // Same checks and sources as TYPE_M, except that the account type is
                    // "PRIVATE_DEBIT_ACCOUNT".
                    if (!TextUtils.isEmpty(mEditBankphone.getText().toString())) {
                        if (!TextUtils.isEmpty(mEditBankcard.getText().toString())) {
                            if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                                if (!TextUtils.isEmpty(mPalce)) {
                                    if (!TextUtils.isEmpty(auditStatus)) {
                                        if ("AUDIT_F".equals(auditStatus)) {
                                            mPresenter.FixBindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                    mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                    mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo, mUserBankInfoBean.getId());
                                        } else {
                                            mPresenter.BindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, SaveUtils.CompanyMap.get("legalname"),
                                                    mEditBankcard.getText().toString(), SaveUtils.CompanyMap.get("legalname"), mEditBankphone.getText().toString(), "IDENTITY",
                                                    SaveUtils.CompanyMap.get("legalID"), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                    "", mAssociateLineNumber, mMerchantNo);
                                        }

                                    } else {
                                        mPresenter.BindBankCard("0", "PRIVATE_DEBIT_ACCOUNT", mCardType, mBankcardName, mBankcardCode, mAuthenInfoBean.getLegalName(),
                                                mEditBankcard.getText().toString(), mAuthenInfoBean.getLegalName(), mEditBankphone.getText().toString(), "IDENTITY",
                                                mAuthenInfoBean.getLegalCardNo(), mMerchantNo, TimeUtils.getStringToday(), "", mProvince, mCity,
                                                "", mAssociateLineNumber, mMerchantNo);
                                    }
                                } else {
                                    ToastUtils.showLong(this, "请选择开户行支行");
                                }
                            } else {
                                ToastUtils.showLong(this, "请选择开户行所在地");
                            }
                        } else {
                            ToastUtils.showLong(this, "请输入银行卡号");
                        }
                    } else {
                        ToastUtils.showLong(this, "请输入预留手机号");
                    }
                }
                // A user type outside the four values matches no branch, so the button does
                // nothing.
                break;
        }
    }
    //解析城市数据
    public ArrayList<Province> parseData(String result) {//Gson 解析
        // Parses one array element at a time with Gson. Any exception, such as an empty or
        // malformed string, is printed and whatever was parsed so far is returned, so the result
        // may be empty or partial but is never null. A non-object element ends the loop the same
        // way, because optJSONObject returns null for it.
        ArrayList<Province> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Province entity = gson.fromJson(data.optJSONObject(i).toString(), Province.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    //解析支行数据
    public ArrayList<BranchInfo> parseBranch(String result) {//Gson 解析
        // Works like parseData but for BranchInfo: a failed parse yields an empty or partial list,
        // never null.
        ArrayList<BranchInfo> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                BranchInfo entity = gson.fromJson(data.optJSONObject(i).toString(), BranchInfo.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @Override
    public void BindSuccess(final BackInfo backInfo) {
        // Handles the reply on the UI thread, so it can show toasts and start activities whichever
        // thread the presenter reports from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads AuditStatus again from storage instead of using the field set in initView.
                String auditStatus = (String) SPUtils.get(FigureActivity.this, "AuditStatus", "");
                if (backInfo == null) {
                    ToastUtils.showShort(FigureActivity.this, "网络连接失败");
                } else if (!TextUtils.isEmpty(auditStatus) && !auditStatus.equals("AUDIT_F")) {
                    if (backInfo != null && TextUtils.equals(backInfo.getRetCode(), "EXE_R000")||
                            (backInfo != null && TextUtils.equals(backInfo.getRetCode(), "EXE_R007"))) {
                        intentUserInfo();
                    } else {
                        ToastUtils.showShort(FigureActivity.this, backInfo.getRetMsg());
                    }
                } else {
                    // With no status or "AUDIT_F", success shows the message, opens MainActivity
                    // with FLAG "MINE" and closes this screen. Other codes show the returned
                    // message.
                    if ((backInfo != null && TextUtils.equals(backInfo.getRetCode(), "EXE_R000"))
                            || (backInfo != null && TextUtils.equals(backInfo.getRetCode(), "EXE_R007"))) {
                        ToastUtils.showShort(FigureActivity.this, backInfo.getRetMsg());
                        Intent intent = new Intent(FigureActivity.this, MainActivity.class);
                        intent.putExtra("FLAG", "MINE");
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showShort(FigureActivity.this, backInfo.getRetMsg());
                    }
                }
            }
        });
    }

    /**
     * Each of the four types opens PersonInfoActivity with a "UserType" extra. All of them except
     * TYPE_P also save the type as "ApproveType". An unknown type opens nothing.
     */
    private void intentUserInfo() {
        if (TextUtils.equals(mUserType, "TYPE_P")) {//个人
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra("UserType", mUserType);
            startActivity(intent);
        } else if (TextUtils.equals(mUserType, "TYPE_I")) {//个体用户
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra("UserType", mUserType);
            SPUtils.put(this, "ApproveType", mUserType);
            startActivity(intent);
        } else if (TextUtils.equals(mUserType, "TYPE_M") || TextUtils.equals(mUserType, "legal")) {//企业
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra("UserType", mUserType);
            SPUtils.put(this, "ApproveType", mUserType);
            startActivity(intent);
        }
    }

    @Override
    public void FindSuccess(final BinBankCard binBankCard) {
        // Stores the bank name, code and card type only when retMsg equals 处理成功. Any other
        // non-null reply changes nothing, so values from an earlier card stay in place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binBankCard == null) {
                    ToastUtils.showShort(FigureActivity.this, "网络连接失败");
                } else if ("处理成功".equals(binBankCard.getRetMsg())) {
                    mBankcardName = binBankCard.getBankcardName();
                    mTvOpeningbank.setText(mBankcardName);
                    mBankcardCode = binBankCard.getBankcardCode();
                    mCardType = binBankCard.getCardType();
                }
            }
        });
    }

    @Override
    public void BackSuccess(final String info) {
        // A null reply shows a toast but is still passed to parseBranch, whose catch turns a
        // failed parse into an empty list. The new list replaces options3Items and is what the
        // branch picker shows the next time it is built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    ToastUtils.showShort(FigureActivity.this, "网络连接失败");
                }
                ArrayList<BranchInfo> jsonBean = parseBranch(info);/*用GSON 转成实体*/
                options3Items = jsonBean;
            }
        });
    }

    /**
     * Created with the activity on the main thread, so delayRun runs there.
     */
    private Handler handler = new Handler();
    /**
     * Latest card text, written by afterTextChanged and read when delayRun fires.
     */
    private String editString;
    /**
     * Looks up the card with editString as it is when the delay ends, which means the text after
     * the last edit.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            mPresenter.getBankCardInfo(editString, TimeUtils.getStringToday());
        }
    };

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //输入停止一秒后再查询银行卡信息
        if (delayRun != null) {
            handler.removeCallbacks(delayRun);
        }
        editString = editable.toString();
        handler.postDelayed(delayRun, 1000);
    }
}
