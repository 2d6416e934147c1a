/*
 * Entry gate for two flows, chosen by the "PassWord" extra: viewing or starting qualification
 * verification, or changing the phone number. For verification, initView asks the presenter for
 * the merchant's record. QueryBackInfo stores its statuses and, when bank info exists, asks for
 * branch data, whose reply fills in the bank branch name. When the confirm button is clicked, the
 * typed pay password is MD5-hashed and compared with the stored hash, and then the verification
 * status and bank audit status decide which screen opens. The network callbacks and the click
 * handler share state through the fields.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.BranchInfo;
import com.lannedor.adapay.changepwd.change.ChangePwdActivity;
import com.lannedor.adapay.ui.mine.company.CompanyActivity;
import com.lannedor.adapay.ui.mine.company.CompanyUserActivity;
import com.lannedor.adapay.ui.mine.entity.EntityActivity;
import com.lannedor.adapay.ui.mine.figure.FigureActivity;
import com.lannedor.adapay.ui.mine.personal.PersonalActivity;
import com.lannedor.adapay.utils.MD5Util;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class EnterApproveActivity extends BaseActivity<EnterApprovePresenter> implements IEnterApproveController.View, TextWatcher{

    @Bind(R.id.header_title)
    TextView mHeaderTitle;  //标题
    @Bind(R.id.back_img)
    ImageView mBackImg;     //返回
    @Bind(R.id.rbt_choose)
    RadioButton mRbtChoose; //验证并选择
    @Bind(R.id.edit_pay)
    EditText mEditPay;  //支付密码

    /**
     * "Approve" selects the verification flow; any other value, null included, selects the
     * phone-number change flow.
     */
    private String passWordTAG; //页面标题标志
    /**
     * Null until a record with bank info arrives; set to empty when a record has no bank info and
     * its source type is AUTH.
     */
    private String auditStatus; //银行卡认证标志
    /**
     * Compared with MD5Util.encode of the typed text, so the stored value must be in that same
     * encoded form.
     */
    private String mPayPwd;     //支付密码
    private String enterpriseType;  //用户类型
    /**
     * Assigned only from a reply with retCode EXE_R001; while it stays null and no status branch
     * matches, a click shows the network-failure toast.
     */
    private Approve mApproveinfo;   //认证详情bean
    private String mAuthenStatus;   //资质认证标识
    /**
     * Set only when a branch's line number matches the record's street; otherwise it stays null
     * and is passed as null to the detail screen.
     */
    private String mOpenBankName;   //开户行名称



    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_approve;
    }

    @Override
    public void initView() {

        ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        passWordTAG=getIntent().getStringExtra("PassWord"); //根据入参判断是资质认证还是修改手机号
        if (TextUtils.equals(passWordTAG,"Approve")) {
            mHeaderTitle.setText("资质认证");
            String merchantNo = (String) SPUtils.get(this, "merchantNo", "");
            String phoneNum = (String) SPUtils.get(this, "phoneNum", "");
            // phoneNum serves both as the mobile number and as the sign argument, and an empty
            // enterprise type is sent; the reply arrives in QueryBackInfo.
            mPresenter.QueryApproveInfo(phoneNum, merchantNo, "",phoneNum); //查询是否认证
        } else {
            // No query runs in this flow, so the status fields stay null, and after the password
            // check the click handler opens the password-change screen.
            mHeaderTitle.setText("修改手机号");  //更换手机号进入流程
        }
        // Read only once, here; a stored hash that changes while this screen is open is not picked
        // up.
        mPayPwd = (String) SPUtils.get(this, "paypwd", ""); //支付密码
        // Each edit triggers afterTextChanged below, which swaps the button background.
        mEditPay.addTextChangedListener(this);  //监听支付密码输入框

    }

    @Override
    protected EnterApprovePresenter setPresenter() {
        return new EnterApprovePresenter(EnterApproveActivity.this,this);
    }

    @OnClick({R.id.back_img, R.id.rbt_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rbt_choose:
                // AUTHEN_S with no audit status yet (null or empty) skips the password: TYPE_M
                // opens CompanyUserActivity, and any other type opens FigureActivity with the type
                // as userType. For example, AUTHEN_S with TYPE_P and no bank info opens
                // FigureActivity with userType TYPE_P.
                if (TextUtils.equals(mAuthenStatus, "AUTHEN_S") && TextUtils.isEmpty(auditStatus))
                {
                    //提交图片信息
                    if (enterpriseType.equals("TYPE_M")) {
                        Intent intent2=new Intent(this, CompanyUserActivity.class);
                        startActivity(intent2);
                    } else {
                        Intent intent=new Intent(this, FigureActivity.class);
                        intent.putExtra("userType",enterpriseType);
                        startActivity(intent);
                    }
                } else {
                    //校验支付密码
                    String payPwd= MD5Util.encode(mEditPay.getText().toString());
                    if (!TextUtils.isEmpty(mEditPay.getText().toString()))
                    {
                        if (payPwd.equals(mPayPwd))
                        {
                            if (TextUtils.equals(passWordTAG,"Approve"))
                            {
                                // Branches are tried top to bottom and the first match wins. The
                                // empty-audit case of AUTHEN_S was handled above, so AUTHEN_S here
                                // always has a non-empty audit status: AUDIT_F leads to the
                                // picture-upload branch, and any other audit value opens the
                                // detail screen.
                                if (TextUtils.equals(mAuthenStatus,"AUTHEN_D"))
                                {
                                    // ApproveInfoActivity reads these two extras through
                                    // ApproveInfoPresenter.getIntent.
                                    Intent intent=new Intent(this,ApproveInfoActivity.class);
                                    intent.putExtra("APPROVE",mApproveinfo);
                                    intent.putExtra("OPEN",mOpenBankName);
                                    startActivity(intent);

                                }else if (TextUtils.equals(mAuthenStatus,"AUTHEN_S")&&!"AUDIT_F".equals(auditStatus))
                                {

                                    Intent intent=new Intent(this,ApproveInfoActivity.class);
                                    intent.putExtra("APPROVE",mApproveinfo);
                                    intent.putExtra("OPEN",mOpenBankName);
                                    startActivity(intent);

                                }else if (TextUtils.equals(mAuthenStatus,"AUTHEN_S")&& auditStatus.equals("AUDIT_S"))
                                {
                                    Intent intent=new Intent(this,ApproveInfoActivity.class);
                                    intent.putExtra("APPROVE",mApproveinfo);
                                    intent.putExtra("OPEN",mOpenBankName);
                                    startActivity(intent);

                                }else if (TextUtils.equals(mAuthenStatus,"AUTHEN_W"))
                                {
                                    //资质验证进入
                                    Intent intent=new Intent(this,ApproveActivity.class);
                                    startActivity(intent);

                                }else if (TextUtils.equals(mAuthenStatus,"AUTHEN_S")&& auditStatus.equals("AUDIT_F")){

                                    //进入图片认证
                                    Intent intent=new Intent(this,FigureActivity.class);
                                    intent.putExtra("userType",enterpriseType);
                                    startActivity(intent);

                                }else if (TextUtils.equals(mAuthenStatus,"AUTHEN_F"))
                                {
                                    //跳转到对应认证界面
                                    if (!TextUtils.isEmpty(enterpriseType))
                                    {
                                        switch (enterpriseType)
                                        {
                                            case "TYPE_P":
                                                Intent intent1=new Intent(this,PersonalActivity.class);
                                                intent1.putExtra("TYPE_P","TYPE_P");
                                                startActivity(intent1);
                                                break;
                                            case "TYPE_I":
                                                Intent intent2=new Intent(this,EntityActivity.class);
                                                intent2.putExtra("TYPE_I","TYPE_I");
                                                startActivity(intent2);
                                                break;
                                            case "TYPE_M":
                                                Intent intent3=new Intent(this,CompanyActivity.class);
                                                intent3.putExtra("TYPE_M","TYPE_M");
                                                startActivity(intent3);
                                                break;
                                                default:
                                                    break;
                                        }
                                    }

                                }else if (mApproveinfo==null) {
                                    //未查到认证信息（网络失败），不能当作未认证
                                    ToastUtils.showShort(this,"网络连接失败");
                                }else {
                                    // A record whose status matched none of the branches above
                                    // opens the verification start screen without extras.
                                    Intent intent=new Intent(this,ApproveActivity.class);
                                    startActivity(intent);
                                }

                            }else{
                                // Phone-number flow: once the password matches, ChangePwdActivity
                                // opens with FIXTAG set to "FIX".
                                Intent intent1=new Intent(this,ChangePwdActivity.class);
                                intent1.putExtra("FIXTAG","FIX");
                                startActivity(intent1);
                            }

                        }else {
                            ToastUtils.showLong(this,"支付密码错误！请重新输入");
                        }
                    }else {
                        ToastUtils.showLong(this,"支付密码不能为空！");
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the button's look changes; a click with an empty field is still handled and
        // rejected with a toast.
        if (s.toString().equals(""))
        {
            mRbtChoose.setBackgroundResource(R.drawable.approve_btnbg);
        }else {
            mRbtChoose.setBackgroundResource(R.drawable.land_btncorners);
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void QueryBackInfo(final Approve approve) {
        // The presenter calls this from its HTTP callback, so the field writes and toasts are
        // moved onto the main thread, where they run in order with click handling.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only retCode EXE_R001 counts as a valid record; a non-null reply with any other
                // code is ignored, and earlier state stays as it was.
                if (approve!=null&&TextUtils.equals(approve.getRetCode(),"EXE_R001"))
                {
                    mApproveinfo=approve;
                    mAuthenStatus=approve.getAuthenInfo().getAuthenStatus();    //资质认证
                    enterpriseType=approve.getAuthenInfo().getEnterpriseType();
                    // The statuses are also written to preferences under authenStatus and
                    // AuditStatus, and the whole objects are saved under ApproveFile.
                    SPUtils.put(EnterApproveActivity.this,"authenStatus",approve.getAuthenInfo().getAuthenStatus());
                    //把资质信息保存
                    SPUtils.save("ApproveFile","AuthenInfo",approve.getAuthenInfo());
                    if (approve.getUserBankInfo()!=null)
                    {

                        auditStatus=approve.getUserBankInfo().getAuditStatus();
                        SPUtils.put(EnterApproveActivity.this,"AuditStatus",approve.getUserBankInfo().getAuditStatus());
                        //把银行卡信息保存
                        SPUtils.save("ApproveFile","UserBankInfo",approve.getUserBankInfo());
                        // The branch lookup runs only when bank info exists, and its reply fills
                        // mOpenBankName in BackSuccess; a click before that reply arrives opens
                        // the detail screen with a null bank name.
                        mPresenter.getBranchinfo(approve.getUserBankInfo().getBankCode(),approve.getUserBankInfo().getProvince(),
                                approve.getUserBankInfo().getCity(), TimeUtils.getStringToday());
                    } else if (approve.getAuthenInfo().getSourceType().equals("AUTH"))
                    {
                        //无银行卡信息时清空
                        auditStatus="";
                        SPUtils.put(EnterApproveActivity.this,"AuditStatus","");
                        SPUtils.save("ApproveFile","UserBankInfo",null);
                    }
                } else if (approve==null) {
                    ToastUtils.showShort(EnterApproveActivity.this,"网络连接失败");
                }
            }
        });

    }

    @Override
    public void BackSuccess(final BranchInfo[] branchInfos) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null means the request failed; an empty array changes nothing.
                if (branchInfos==null) {
                    ToastUtils.showShort(EnterApproveActivity.this,"网络连接失败");
                } else if (branchInfos.length>0)
                {

                    // Each branch's associated line number is compared with the street of the
                    // saved bank info; the last match wins, and with no match the name is left as
                    // it was. This relies on mApproveinfo having been set, which QueryBackInfo
                    // does before it starts the lookup.
                    for (int i = 0; i <branchInfos.length ; i++) {
                        if (branchInfos[i].getAssociateLineNumber().equals(mApproveinfo.getUserBankInfo().getStreet())){
                            mOpenBankName=branchInfos[i].getOpenBankName();
                        }
                    }

                }
            }
        });
    }
}
