/*
 * Personal identity-verification screen. It shows the stored phone number and authentication
 * status, and on submit checks that name, phone, ID and address are filled. It then copies the
 * entries into SaveUtils.PersonMap and asks the presenter for the merchant's existing
 * qualifications. The reply in backMerchantInfo picks the next step: a bottom sheet of
 * qualifications, each leading to CoupleActivity, or FigureActivity. When the stored status is
 * AUTHEN_F, submit skips the query and opens PersonInfoActivity. The user type from the launching
 * intent is forwarded to the presenter, PersonInfoActivity and FigureActivity.
 */
package com.lannedor.adapay.ui.mine.personal;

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
import com.lannedor.adapay.ui.mine.figure.FigureActivity;
import com.lannedor.adapay.utils.DensityUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements IPersonalController.View {
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.btn_person)
    Button mBtnPerson;
    @Bind(R.id.edit_person_name)
    EditText mEditPersonName;
    /**
     * Declared as a TextView although bound to edit_person_phone. It is filled from the stored
     * phone number and read back only for the emptiness check.
     */
    @Bind(R.id.edit_person_phone)
    TextView mEditPersonPhone;
    @Bind(R.id.edit_person_id)
    EditText mEditPersonId;
    @Bind(R.id.edit_person_email)
    EditText mEditPersonEmail;
    @Bind(R.id.edit_person_address)
    EditText mEditPersonAddress;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    /**
     * User type from the TYPE_P intent extra; it is null when the launcher did not supply it.
     */
    private String mType_p;
    private String phoneNum;
    /**
     * Stored authentication status, read with an empty-string default.
     */
    private String  AuthenStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mType_p = getIntent().getStringExtra("TYPE_P");
        mHeaderTitle.setText("个人认证");
        phoneNum = (String) SPUtils.get(this, "phoneNum", "");
        AuthenStatus = (String) SPUtils.get(this, "authenStatus", "");
        // Only AUTHEN_F changes the status label; any other value, including empty, leaves the
        // layout's text.
        if (!AuthenStatus.equals("")){
            if (AuthenStatus.equals("AUTHEN_F")){
                mTvStatus.setText("认证失败");
            }
        }
        mEditPersonPhone.setText(phoneNum);
    }


    @Override
    protected PersonalPresenter setPresenter() {
        return new PersonalPresenter(this, this);
    }

    /**
     * Checks the fields in the order name, phone, ID, address, and the first empty one gets a
     * toast and stops the submit. Email is never checked. For example, with a name entered but the
     * phone empty, the user sees the phone prompt and no request is sent.
     */
    @OnClick({R.id.back_img, R.id.btn_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_person:
                if (!TextUtils.isEmpty(mEditPersonName.getText().toString())) {
                    if (!TextUtils.isEmpty(mEditPersonPhone.getText().toString())) {
                        if (!TextUtils.isEmpty(mEditPersonId.getText().toString())) {
                            if (!TextUtils.isEmpty(mEditPersonAddress.getText().toString())) {
                                //判断认证状态
                                if (!AuthenStatus.equals("")){
                                    if (AuthenStatus.equals("AUTHEN_F")){
                                        Intent intent = new Intent(PersonalActivity.this, PersonInfoActivity.class);
                                        intent.putExtra("UserType",mType_p);
                                        startActivity(intent);
                                        return;
                                    }
                                }
                                // PersonMap is a static map on SaveUtils, so these entries outlive
                                // this activity. Phone is taken from the stored phoneNum, not the
                                // text view, and Email is stored even when empty.
                                SaveUtils.PersonMap.put("LicenseName", mEditPersonName.getText().toString());
                                SaveUtils.PersonMap.put("Phone",phoneNum);
                                SaveUtils.PersonMap.put("IdCardNo", mEditPersonId.getText().toString());
                                SaveUtils.PersonMap.put("Email", mEditPersonEmail.getText().toString());
                                SaveUtils.PersonMap.put("Address", mEditPersonAddress.getText().toString());
                                // Shown before the asynchronous query; backMerchantInfo hides it
                                // on every outcome.
                                showDialog();
                                //调取后台查询资质
                                mPresenter.merchantResource("YOUR_APP_ID","REAL",mType_p,mEditPersonId.getText().toString(),"","yunfubao");

                            } else {
                                ToastUtils.showLong(PersonalActivity.this, "请输入地址");
                            }
                        } else {
                            ToastUtils.showLong(PersonalActivity.this, "请输入身份号");
                        }
                    } else {
                        ToastUtils.showLong(PersonalActivity.this, "请输入手机号");
                    }

                } else {
                    ToastUtils.showLong(PersonalActivity.this, "请输入姓名");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    /**
     * The work is posted with runOnUiThread, so the dialog, toasts and navigation run on the UI
     * thread whichever thread delivers the reply.
     */
    @Override
    public void backMerchantInfo(final ServerInfo serverInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // A null reply shows a connection-failure toast and stays on this screen.
                if (serverInfo == null) {
                    ToastUtils.showShort(PersonalActivity.this, "网络连接失败");
                } else if (serverInfo.getData() != null && serverInfo.getData().size() > 0 && serverInfo.getRetCode().equals("EXE_R0044")) {
                    // Reached only when the reply has at least one data entry and retCode
                    // EXE_R0044. A reply with an empty data list falls through to FigureActivity.
                    final Dialog bottomDialog = new Dialog(PersonalActivity.this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(PersonalActivity.this).inflate(R.layout.approve_select_bottom, null);
                    bottomDialog.setContentView(contentView);
                    Button app_dismiss = (Button) contentView.findViewById(R.id.app_dismiss);
                    ListView app_lv = (ListView) contentView.findViewById(R.id.app_lv);
                    TextView app_title = (TextView) contentView.findViewById(R.id.app_title);
                    app_title.setText(serverInfo.getRetMsg());
                    app_dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialog.dismiss();
                        }
                    });
                    AccreditAdapter accreditAdapter = new AccreditAdapter(PersonalActivity.this, serverInfo);
                    app_lv.setAdapter(accreditAdapter);
                    // Position i indexes serverInfo.getData() directly, which relies on the
                    // adapter showing one row per entry, in list order.
                    app_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(PersonalActivity.this, CoupleActivity.class);
                            intent.putExtra("code",serverInfo.getData().get(i).getCode());
                            intent.putExtra("fromAppId",serverInfo.getData().get(i).getFromAppId());
                            startActivity(intent);
                        }
                    });
                    //获取屏幕宽度
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
                    // These params exist only because setContentView already attached the view to
                    // the dialog's container; the inflate with a null root left none. The sheet
                    // spans the screen width minus 16dp. For example, on a 1080px screen where
                    // dp2px(16) is 48, the width is 1032px.
                    params.width = getResources().getDisplayMetrics().widthPixels- DensityUtil.dp2px(PersonalActivity.this,16);
                    params.bottomMargin = DensityUtil.dp2px(PersonalActivity.this,8);
                    contentView.setLayoutParams(params);
                    // Pins the dialog window to the bottom edge, so it appears as a bottom sheet.
                    bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();
                }else {
                    // Any other non-null reply continues to FigureActivity. The user type goes
                    // under the key userType here, unlike the UserType key used for
                    // PersonInfoActivity.
                    Intent intent = new Intent(PersonalActivity.this, FigureActivity.class);
                    intent.putExtra("userType", mType_p);
                    startActivity(intent);
                }
            }
        });


    }
}
