/*
 * Lists the payment-code devices of the current user. initView shows the loading dialog and asks
 * the presenter for the codes: cashier users send the stored CashierNo and storeId, all others
 * send the merchantNo. getQrCodeInfo then fills the list and, for cashiers, the count. Tapping an
 * item opens CodeDetailsActivity with that device and closes this screen. getBindBackInfo is part
 * of the view contract but does nothing here.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.CheckStandAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.PayMentCode;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class PayMentCodeActivity extends BaseActivity<PayMentCodePresenter> implements IPayMentCodeController.View {

    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.qrcode_num)
    TextView mQrcodeNum;
    @Bind(R.id.qr_code)
    ListView mQrCode;
    private String userType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ment_code;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        userType = (String) SPUtils.get(this, "userType", "");
        showDialog();
        // For cashiers the count text is filled later from the reply; for other users it comes at
        // once from the stored "paymentcode" value.
        if("CASHIER".equals(userType)){
            String storeId = (String) SPUtils.get(PayMentCodeActivity.this, "storeId", "");
            String CashierNo = (String) SPUtils.get(PayMentCodeActivity.this, "CashierNo", "");
            // CashierNo fills both the first and last positions, as merchantNo does below; a
            // non-cashier sends an empty store id instead.
            mPresenter.getQrCode(CashierNo, "", "", storeId, CashierNo);
        }else {
            // The (int) cast unboxes an Integer, so a stored value of another type throws
            // ClassCastException here.
            int paymentcode = (int) SPUtils.get(PayMentCodeActivity.this, "paymentcode",0);
            mQrcodeNum.setText("" + paymentcode);
            String merchantNo = (String) SPUtils.get(PayMentCodeActivity.this, "merchantNo", "");
            mPresenter.getQrCode(merchantNo, "", "", "", merchantNo);
        }


    }

    @Override
    protected PayMentCodePresenter setPresenter() {
        return new PayMentCodePresenter(this,this);
    }



    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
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
    public void getQrCodeInfo(final PayMentCode payMentCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // A null reply only shows a toast; each later check also tests for null, so
                // nothing else happens.
                if (payMentCode == null) {
                    ToastUtils.showShort(PayMentCodeActivity.this, "网络连接失败");
                }
                // Only cashiers with retCode "EXE_R001" get the count replaced, e.g. three devices
                // shows "3".
                if ("CASHIER".equals(userType) && payMentCode != null && "EXE_R001".equals(payMentCode.getRetCode())) {
                    if(payMentCode.getDevicesInfo() != null){
                        mQrcodeNum.setText("" + payMentCode.getDevicesInfo().size());
                    }
                }
                if (payMentCode != null && "EXE_R001".equals(payMentCode.getRetCode())) {
                    // With "EXE_R001" but no device list, the ListView keeps whatever adapter it
                    // had.
                    if(payMentCode.getDevicesInfo() == null){
                        return;
                    }else{
                        // The presenter is handed to the adapter along with the device list.
                        CheckStandAdapter checkStandAdapter = new CheckStandAdapter(PayMentCodeActivity.this, payMentCode.getDevicesInfo(), mPresenter);
                        mQrCode.setAdapter(checkStandAdapter);
                        // The listener reads the final payMentCode parameter, so position i
                        // indexes the same list the adapter shows.
                        mQrCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(PayMentCodeActivity.this, CodeDetailsActivity.class);
                                // "FIX" tells CodeDetailsActivity where it was opened from.
                                intent.putExtra("PAYCODE", payMentCode.getDevicesInfo().get(i));
                                intent.putExtra("FIX", "PAYMENTCODE");
                                startActivity(intent);
                                // Finishing after the start means going back from the details
                                // screen does not return here.
                                finish();
                            }
                        });
                    }

                }

            }
        });
    }

    /**
     * Left empty; this screen never acts on a bind result.
     */
    @Override
    public void getBindBackInfo(BackInfo backInfo) {

    }
}
