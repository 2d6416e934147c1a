/*
 * A barcode-scanning checkout screen: it embeds a zxing CaptureFragment, reads merchant keys and
 * store settings from SPUtils, and shows the amount held in SaveUtils.Money. When a code is
 * scanned, the callback checks its pay way and asks CollectPresenter to post a micropay request.
 * The presenter replies through QrcodeSuccess or QrcodeFail, which post their work to the UI
 * thread. A SUCCESS reply is stored and its sign is kept; CheckSign then recomputes the signature
 * and hands it to BackCheckInfo, which opens OrderResultActivity only if the two match.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.QrcodeInfo;
import com.lannedor.adapay.utils.IPUtils;
import com.lannedor.adapay.utils.PayWayUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CollectMoneyActivity extends BaseActivity<CollectPresenter> implements ICollectController.View {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.light)
    ImageView light;
    @Bind(R.id.change_collect)
    LinearLayout mChangeCollect;
    @Bind(R.id.collect_money)
    TextView mCollectMoney;
    /**
     * Holds the next torch action: true means the next tap on light turns it on. Because it starts
     * true, the first tap turns the light on and sets this to false.
     */
    private boolean open = true;

    /**
     * Set only from a SUCCESS reply in QrcodeSuccess and read in BackCheckInfo, so the comparison
     * there relies on that order.
     */
    private String sign;
    private String payKey;
    private String paySecret;
    private String mStoreId;
    private String mStoreIdName;
    private String userType;
    private String productId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_money;
    }

    @Override
    public void initView() {
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.activity_collect_money);
        // The same callback object is passed to the presenter's Camera below, but Camera only
        // checks permissions and does not use it.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        // Camera only requests camera and storage access when either is missing; the scan fragment
        // is already in place before that answer arrives.
        mPresenter.Camera(analyzeCallback);
        // Each setting falls back to an empty string when it was never saved. They are read once
        // here and reused for every scan on this screen.
        payKey=(String) SPUtils.get(CollectMoneyActivity.this,"payKey","");
        paySecret=(String) SPUtils.get(CollectMoneyActivity.this,"paySecret","");
        mStoreId=(String) SPUtils.get(CollectMoneyActivity.this,"StoreId","");
        mStoreIdName=(String) SPUtils.get(CollectMoneyActivity.this,"StoreIdName","");
        userType=(String) SPUtils.get(CollectMoneyActivity.this,"userType","");
        productId=(String) SPUtils.get(CollectMoneyActivity.this,"productId","");

        // The amount shown is the static SaveUtils.Money, the same value later sent as orderPrice,
        // so it must be set before this screen opens.
        mCollectMoney.setText("¥"+SaveUtils.Money);

    }

    @Override
    protected CollectPresenter setPresenter() {

        return new CollectPresenter(CollectMoneyActivity.this,this);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @OnClick({R.id.back_img, R.id.light, R.id.change_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.light:
                if (open) {
                    CodeUtils.isLightEnable(true);
                    open = !open;
                } else {
                    CodeUtils.isLightEnable(false);
                    open = !open;
                }
                break;
            case R.id.change_collect:
                // Passes the keys and store settings to PayMentActivity and finishes, so this
                // scanner is not left on the back stack.
                Intent intent = new Intent(this, PayMentActivity.class);
                intent.putExtra("Key",payKey);
                intent.putExtra("Secret",paySecret);
                intent.putExtra("StoreId",mStoreId);
                intent.putExtra("StoreIdName",mStoreIdName);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void QrcodeSuccess(final QrcodeInfo qrcodeInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // A null reply is what the presenter sends from its network-failure path, so the
                // dialog still closes and a toast appears.
                if (qrcodeInfo == null) {
                    ToastUtils.showShort(CollectMoneyActivity.this, "网络连接失败");
                } else if(TextUtils.equals(qrcodeInfo.getStatus(),"SUCCESS")){
                    SaveUtils.QrCodeList.add(0, qrcodeInfo); //最新一笔放在第0条，订单详情读它
                    // The reply's sign is kept so BackCheckInfo can compare it with the one
                    // CheckSign recomputes from the same reply and paySecret.
                    sign = qrcodeInfo.getSign();
                    mPresenter.CheckSign(qrcodeInfo,paySecret);
                } else {
                    ToastUtils.showLong(CollectMoneyActivity.this, "支付失败");
                }
            }
        });
    }

    @Override
    public void QrcodeFail(final String html) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // An HTML body from the gateway is shown in HtmlActivity under the HTML extra;
                // this screen stays open beneath it.
                Intent intent = new Intent(CollectMoneyActivity.this, HtmlActivity.class);
                intent.putExtra("HTML",html);
                startActivity(intent);
            }
        });
    }

    @Override
    public void BackCheckInfo(String info) {
        // Runs on the UI thread, because CheckSign is called inside QrcodeSuccess's runnable and
        // calls back directly. The order has already been added to QrCodeList before this check.
        if(sign.equals(info)){
            Intent intent = new Intent(this, OrderResultActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.showLong(this,"签名异常！");
        }
    }

    /**
     * Receives each decoded scan. Empty text is ignored, PayWayUtil classifies the code, and only
     * WEIXIN or ALIPAY go on to a request.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            if (!TextUtils.isEmpty(result)) {
                String payWay = PayWayUtil.PayWay(result);
                if (!TextUtils.equals(payWay,"WEIXIN") && !TextUtils.equals(payWay,"ALIPAY")) {
                    ToastUtils.showShort(CollectMoneyActivity.this, "暂不支持此付款码");
                    return;
                }
                showDialog();
                // CASHIER accounts send the saved merchantNo and merchantName in the cashierId and
                // cashierName slots; other user types send empty strings there. Otherwise the four
                // calls differ only in the pay-way code.
                if("CASHIER".equals(userType)){
                    String cashierNo=(String)SPUtils.get(CollectMoneyActivity.this,"merchantNo","");
                    String cashierName=(String)SPUtils.get(CollectMoneyActivity.this,"merchantName","");
                    if(TextUtils.equals(payWay,"WEIXIN")){
                        // The order number is the current time in milliseconds as text. paySecret
                        // goes in the presenter's sign slot, where it serves as the key for
                        // getSign.
                        mPresenter.SweepCode(payKey,result,"条形码支付产品",""+System.currentTimeMillis(),SaveUtils.Money,
                                "WEIXIN", IPUtils.getIPAddress(CollectMoneyActivity.this),TimeUtils.getDateShort(),TimeUtils.getStringDate(),"条形码支付备注信息","","",paySecret,
                                "BARCODE","扩展字段2","扩展字段3","扩展字段4","扩展字段5","EXPENSE",
                                "ALL","API","2",mStoreId,mStoreIdName,cashierNo,cashierName,
                                "API",productId,"5", "10000","YFB_APP", "MOBILE", "");
                    }else if(TextUtils.equals(payWay,"ALIPAY")){
                        mPresenter.SweepCode(payKey,result,"条形码支付产品",""+System.currentTimeMillis(),SaveUtils.Money,
                                "ALIPAY", IPUtils.getIPAddress(CollectMoneyActivity.this),TimeUtils.getDateShort(),TimeUtils.getStringDate(),"条形码支付备注信息","","",paySecret,
                                "BARCODE","扩展字段2","扩展字段3","扩展字段4","扩展字段5","EXPENSE",
                                "ALL","API","2",mStoreId,mStoreIdName,cashierNo,cashierName,
                                "API",productId,"5", "10000","YFB_APP", "MOBILE", "");
                    }
                }else{
                    if(TextUtils.equals(payWay,"WEIXIN")){
                        mPresenter.SweepCode(payKey,result,"条形码支付产品",""+System.currentTimeMillis(),SaveUtils.Money,
                                "WEIXIN", IPUtils.getIPAddress(CollectMoneyActivity.this),TimeUtils.getDateShort(),TimeUtils.getStringDate(),"条形码支付备注信息","","",paySecret,
                                "BARCODE","扩展字段2","扩展字段3","扩展字段4","扩展字段5","EXPENSE",
                                "ALL","API","2",mStoreId,mStoreIdName,"",""
                                ,"API",productId,"5", "10000","YFB_APP", "MOBILE", "");
                    }else if(TextUtils.equals(payWay,"ALIPAY")){
                        mPresenter.SweepCode(payKey,result,"条形码支付产品",""+System.currentTimeMillis(),SaveUtils.Money,
                                "ALIPAY", IPUtils.getIPAddress(CollectMoneyActivity.this),TimeUtils.getDateShort(),TimeUtils.getStringDate(),"条形码支付备注信息","","",paySecret,
                                "BARCODE","扩展字段2","扩展字段3","扩展字段4","扩展字段5","EXPENSE",
                                "ALL","API","2",mStoreId,mStoreIdName,"",""
                                ,"API",productId,"5", "10000","YFB_APP", "MOBILE", "");
                    }

                }
            }
        }

        // A failed decode returns RESULT_OK with a RESULT_FAILED type and an empty string, then
        // closes, so a caller must read RESULT_TYPE rather than the result code.
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };
}
