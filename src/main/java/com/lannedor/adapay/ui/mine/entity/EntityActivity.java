/*
 * Lets a user fill in an individual business's details, an operator and a contact person, and
 * submit them for certification. initView reads the user type from the launching intent and
 * prefills stored values. The submit button checks each field in order, then either opens
 * PersonInfoActivity when the stored status is AUTHEN_F, or copies every field into
 * SaveUtils.EntityMap and calls the presenter's merchantResource under a loading dialog.
 * backMerchantInfo, the IPersonalController.View callback, closes that dialog and then shows a
 * bottom sheet of entries leading to CoupleActivity or moves on to FigureActivity.
 */
package com.lannedor.adapay.ui.mine.entity;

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
import com.lannedor.adapay.ui.mine.personal.IPersonalController;
import com.lannedor.adapay.ui.mine.personal.PersonInfoActivity;
import com.lannedor.adapay.ui.mine.personal.PersonalPresenter;
import com.lannedor.adapay.utils.DensityUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class EntityActivity extends BaseActivity<PersonalPresenter> implements IPersonalController.View{
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.btn_entity)
    Button mBtnEntity;
    @Bind(R.id.entity_name)
    EditText mEntityName;
    @Bind(R.id.entity_shortname)
    EditText mEntityShortname;
    @Bind(R.id.entity_num)
    EditText mEntityNum;
    @Bind(R.id.entity_address)
    EditText mEntityAddress;
    @Bind(R.id.opertor_name)
    EditText mOpertorName;
    @Bind(R.id.opertor_phone)
    EditText mOrertorPhone;
    @Bind(R.id.opertor_IdCard)
    EditText mOrertorIdCard;
    @Bind(R.id.linkman_name)
    EditText mLinkmanName;
    /**
     * Declared as a TextView rather than an EditText: initView fills it with the stored phone
     * number, and submit does not check it.
     */
    @Bind(R.id.linkman_phone)
    TextView mLinkmanPhone;
    @Bind(R.id.linkman_IdCard)
    EditText mLinkmanIdCard;
    @Bind(R.id.linkman_email)
    EditText mLinkmanEmail;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    /**
     * User type taken from the launching intent's TYPE_I extra. It is forwarded unchanged to the
     * presenter, to PersonInfoActivity under key UserType, and to FigureActivity under key
     * userType.
     */
    private String mType_i;
    /**
     * Stored authentication status, read once in initView; the value AUTHEN_F changes both the
     * status label and what submit does.
     */
    private String AuthenStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_entity;
    }

    @Override
    public void initView() {
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("个体认证");

        // getStringExtra returns null when the extra is absent, and that null is passed on as is.
        mType_i = getIntent().getStringExtra("TYPE_I");
        // Both stored values are read with an empty-string default and cast to String.
        String phoneNum = (String) SPUtils.get(this,"phoneNum","");
        AuthenStatus = (String) SPUtils.get(this,"authenStatus","");
        // Only AUTHEN_F changes the label, to 认证失败 (authentication failed); any other value,
        // including the empty default, leaves tv_status as the layout set it.
        if(!AuthenStatus.equals("")){
            if(AuthenStatus.equals("AUTHEN_F")){
                mTvStatus.setText("认证失败");
            }
        }
        // The contact phone is prefilled from the stored phone number, or left empty when none is
        // stored.
        mLinkmanPhone.setText(phoneNum);
    }

    @Override
    protected PersonalPresenter setPresenter() {
        // This activity is passed for both constructor arguments; it implements
        // IPersonalController.View, whose showDialog, hideDialog and backMerchantInfo it overrides
        // below.
        return new PersonalPresenter(this, this);
    }

    @OnClick({R.id.back_img, R.id.btn_entity})
    public void onViewClicked(View view) {
        // Only the two ids bound in @OnClick reach this method; any other id would fall through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_entity:
                // Fields are checked in screen order and only the first empty one gets a toast, so
                // an empty full name and an empty address produce only the full-name prompt.
                // Whitespace-only text counts as filled, and mLinkmanPhone is never checked.
                if(!TextUtils.isEmpty(mEntityName.getText().toString())) {
                    if (!TextUtils.isEmpty(mEntityShortname.getText().toString())) {
                        if (!TextUtils.isEmpty(mEntityNum.getText().toString())) {
                            if (!TextUtils.isEmpty(mEntityAddress.getText().toString())) {
                                if (!TextUtils.isEmpty(mOpertorName.getText().toString())) {
                                    if (!TextUtils.isEmpty(mOrertorPhone.getText().toString())) {
                                        if (!TextUtils.isEmpty(mOrertorIdCard.getText().toString())) {
                                            if (!TextUtils.isEmpty(mLinkmanName.getText().toString())) {
                                                if (!TextUtils.isEmpty(mLinkmanIdCard.getText().toString())) {
                                                    if (!TextUtils.isEmpty(mLinkmanEmail.getText().toString())) {
                                                    // When the status is AUTHEN_F the user goes to
                                                    // PersonInfoActivity instead; this break leaves the
                                                    // whole switch, so nothing is saved and no request
                                                    // is sent.
                                                    if(!AuthenStatus.equals("")) {
                                                        if (AuthenStatus.equals("AUTHEN_F")) {
                                                            Intent intent = new Intent(this, PersonInfoActivity.class);
                                                            intent.putExtra("UserType", mType_i);
                                                            startActivity(intent);
                                                            break;
                                                        }
                                                    }
                                                        // Values go into the static SaveUtils.EntityMap
                                                        // under fixed keys and replace any left by an
                                                        // earlier submit. LinkmanPhone holds whatever
                                                        // initView prefilled.
                                                        SaveUtils.EntityMap.put("EntityName", mEntityName.getText().toString());
                                                        SaveUtils.EntityMap.put("ShortName", mEntityShortname.getText().toString());
                                                        SaveUtils.EntityMap.put("EntityNum", mEntityNum.getText().toString());
                                                        SaveUtils.EntityMap.put("EntityAddress", mEntityAddress.getText().toString());
                                                        SaveUtils.EntityMap.put("OpertorName", mOpertorName.getText().toString());
                                                        SaveUtils.EntityMap.put("OpertorPhone", mOrertorPhone.getText().toString());
                                                        SaveUtils.EntityMap.put("OpertorIdCard", mOrertorIdCard.getText().toString());
                                                        SaveUtils.EntityMap.put("LinkmanName", mLinkmanName.getText().toString());
                                                        SaveUtils.EntityMap.put("LinkmanPhone", mLinkmanPhone.getText().toString());
                                                        SaveUtils.EntityMap.put("LinkmanIdCard", mLinkmanIdCard.getText().toString());
                                                        SaveUtils.EntityMap.put("LinkmanEmail", mLinkmanEmail.getText().toString());
                                                        // The loading dialog opened here is closed by
                                                        // hideDialog at the start of backMerchantInfo.
                                                        showDialog();
                                                        // Only mType_i and the operator ID card number come
                                                        // from this screen; the other arguments are fixed
                                                        // strings.
                                                        mPresenter.merchantResource("APP_ID_PLACEHOLDER", "REAL", mType_i, mOrertorIdCard.getText().toString(),"","yunfubao");
                                                    }else {
                                                        ToastUtils.showLong(this, "请输入联系人电子邮箱");
                                                    }
                                                }else {
                                                    ToastUtils.showLong(this,"请输入联系人身份证号");
                                                }
                                            }else {
                                                ToastUtils.showLong(this,"请输入联系人姓名");
                                            }
                                        }else {
                                            ToastUtils.showLong(this,"请输入经营人身份证号");
                                        }
                                    }else {
                                        ToastUtils.showLong(this,"请输入经营人手机号");
                                    }
                                }else {
                                    ToastUtils.showLong(this,"请输入经营人姓名");
                                }
                            }else {
                                ToastUtils.showLong(this,"请输入详细地址");
                            }
                        }else {
                            ToastUtils.showLong(this,"请输入营业执照编号");
                        }
                    }else {
                        ToastUtils.showLong(this,"请输入企业简称");
                    }
                }else {
                    ToastUtils.showLong(this,"请输入企业全称");
                }
                break;
        }
    }

    @Override
    public void showDialog() {
        // Delegates to BaseActivity's loading dialog; hideDialog below is its counterpart.
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @Override
    public void backMerchantInfo(final ServerInfo serverInfo) {
        // The body runs on the UI thread, so the dialog and activity starts happen there whichever
        // thread calls this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();

                // The bottom sheet appears only when the result is non-null, has a non-empty data
                // list and retCode is "EXE_R0044". A null result (network failure) only says so;
                // every other case goes to FigureActivity. retCode is read only after the first
                // three checks pass.
                if (serverInfo==null) {
                    ToastUtils.showShort(EntityActivity.this, "网络连接失败");
                } else if(serverInfo.getData()!=null && serverInfo.getData().size()>0 && serverInfo.getRetCode().equals("EXE_R0044")) {
                    final Dialog bottomDialog = new Dialog(EntityActivity.this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(EntityActivity.this).inflate(R.layout.approve_select_bottom, null);
                    bottomDialog.setContentView(contentView);
                    Button app_dismiss = (Button) contentView.findViewById(R.id.app_dismiss);
                    ListView app_lv = (ListView) contentView.findViewById(R.id.app_lv);
                    TextView app_title = (TextView) contentView.findViewById(R.id.app_title);
                    // The sheet's title shows the server's retMsg text.
                    app_title.setText(serverInfo.getRetMsg());
                    app_dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                        }
                    });
                    // Rows are built from serverInfo by AccreditAdapter, while the item listener
                    // indexes serverInfo.getData() by the clicked position, so rows must follow
                    // that list's order.
                    AccreditAdapter accreditAdapter = new AccreditAdapter(EntityActivity.this, serverInfo);
                    app_lv.setAdapter(accreditAdapter);
                    app_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(EntityActivity.this, CoupleActivity.class);
                            // The chosen entry's code and fromAppId go to CoupleActivity; the
                            // sheet itself is not dismissed here.
                            intent.putExtra("code", serverInfo.getData().get(position).getCode());
                            intent.putExtra("fromAppId", serverInfo.getData().get(position).getFromAppId());
                            startActivity(intent);
                        }
                    });
                    // The sheet is as wide as the screen less 16dp and sits 8dp above the bottom.
                    // For example, on a 1080px-wide screen where dp2px gives 48 for 16f and 24 for
                    // 8f, it is 1032px wide with a 24px bottom margin. The cast expects the
                    // content view's params to be MarginLayoutParams after setContentView.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(EntityActivity.this, 16f);
                    params.bottomMargin = DensityUtil.dp2px(EntityActivity.this, 8f);
                    contentView.setLayoutParams(params);
                    // Gravity and the animation style are set on the dialog window before show, so
                    // the sheet opens anchored to the bottom edge.
                    bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();
                }else{
                    // Any non-null result that fails the sheet condition, such as another retCode
                    // or an empty data list, continues to FigureActivity with the user type under
                    // key userType.
                    Intent intent = new Intent(EntityActivity.this,FigureActivity.class);
                    intent.putExtra("userType",mType_i);
                    startActivity(intent);
                }
            }
        });
    }
}
