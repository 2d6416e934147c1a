/*
 * Shows the details of one store passed in by intent and lets the user toggle its active status.
 * initView fills the text views from the StoresInfoBean extra and checks the checkbox when the
 * status is "ACTIVE". Clicking the checkbox asks StoreInfoPresenter to set the opposite status and
 * flips the bean's status locally, so each click alternates between the two requests.
 */
package com.lannedor.adapay.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.StoreInfo;
import com.gyf.barlibrary.ImmersionBar;

public class StoreInfoActivity extends BaseActivity<StoreInfoPresenter> implements IStoreInfoController.View {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.storeinfo_name)
    TextView mStoreinfoName;
    @Bind(R.id.storeinfo_address)
    TextView mStoreinfoAddress;
    @Bind(R.id.storeinfo_contact)
    TextView mStoreinfoContact;
    @Bind(R.id.storeinfo_phone)
    TextView mStoreinfoPhone;
    @Bind(R.id.storeinfo_qrcode)
    TextView mStoreinfoQrcode;
    @Bind(R.id.store_check)
    CheckBox mStoreCheck;
    /**
     * The store shown here, taken from the "STORE" extra and updated locally on each toggle.
     */
    private StoreInfo.StoresInfoBean mStoresInfoBean;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_info;
    }

    @Override
    public void initView() {
        headerTitle.setText("门店详情");
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // The extras are put by StoreManagerActivity's item click; "STORE" must be a
        // StoresInfoBean or the cast fails.
        position = getIntent().getIntExtra("STOREPOSITION", 0);
        mStoresInfoBean = (StoreInfo.StoresInfoBean) getIntent().getSerializableExtra("STORE");
        mStoreinfoName.setText(mStoresInfoBean.getName());
        mStoreinfoAddress.setText(mStoresInfoBean.getAddress());
        mStoreinfoContact.setText(mStoresInfoBean.getContact());
        mStoreinfoPhone.setText(mStoresInfoBean.getPhone());
        mStoreinfoQrcode.setText(mStoresInfoBean.getQr_code_num());
        // Any status other than "ACTIVE" shows as unchecked.
        if (TextUtils.equals(mStoresInfoBean.getStatus(),"ACTIVE")){
            mStoreCheck.setChecked(true);
        }else {
            mStoreCheck.setChecked(false);
        }
    }

    @Override
    protected StoreInfoPresenter setPresenter() {
        return new StoreInfoPresenter(this, this);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @OnClick({R.id.back_img, R.id.store_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.store_check:
                // The request uses the bean's status before this click, and the local status is
                // set right after the call without waiting for the server, so the next click sends
                // the reverse value. The checkbox itself toggles on the click, which keeps it in
                // step with the new local status.
                if (TextUtils.equals(mStoresInfoBean.getStatus(),"ACTIVE")){
                    mPresenter.getStoreStart(mStoresInfoBean.getId(),"UNACTIVE",mStoresInfoBean.getMerchant_no());
                    mStoresInfoBean.setStatus("UNACTIVE");
                }else {
                    mPresenter.getStoreStart(mStoresInfoBean.getId(),"ACTIVE",mStoresInfoBean.getMerchant_no());
                    mStoresInfoBean.setStatus("ACTIVE");
                }
                break;
        }
    }
}
