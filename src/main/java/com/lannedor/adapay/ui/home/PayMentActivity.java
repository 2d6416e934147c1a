/*
 * Reads the payment parameters from the launching Intent and from SharedPreferences, then at once
 * opens the payment-method dialog. Each payment row sets the header and hint, shows the loading
 * dialog and calls mPresenter.ALiQRCodeImg with a long list of mostly fixed arguments. Only the
 * channel and, for cashier users, the stored merchant number and name differ between calls. Both
 * result callbacks post their work with runOnUiThread, so they can be called from any thread.
 */
package com.lannedor.adapay.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.PayInfo;
import com.lannedor.adapay.utils.IPUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Shows a QR code for one payment. A bottom dialog picks WeChat or Alipay, the presenter requests
 * the code, and the result is drawn here. A failure opens an HTML page instead; a request that
 * gets no reply only closes the loading dialog and says so.
 */
public class PayMentActivity extends BaseActivity<PaymentPresenter> implements IPayMentController.View {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.tv_payment)
    TextView mTvPayment;
    @Bind(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @Bind(R.id.tv_codemoney)
    TextView mTvCodemoney;
    @Bind(R.id.change_collect)
    LinearLayout mChangeCollect;
    /**
     * These come from the "Key", "Secret", "StoreId" and "StoreIdName" extras; a missing extra
     * leaves the field null, and it is passed to the presenter as is.
     */
    private String payKey,paySecret,StoreId,StoreIdName;
    /**
     * Both are read with "" as the default, so the equals checks and arguments below see an empty
     * string rather than null.
     */
    private String userType,productId;
   @Override
    public int getLayoutId() {
        return R.layout.activity_pay_ment;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // The header starts empty and is set to the chosen channel's title when a payment row is
        // tapped.
        mHeaderTitle.setText("");
        payKey = getIntent().getStringExtra("Key");
        paySecret = getIntent().getStringExtra("Secret");
        StoreId =  getIntent().getStringExtra("StoreId");
        StoreIdName =  getIntent().getStringExtra("StoreIdName");
        userType = (String) SPUtils.get(this, "userType", "");
        productId = (String) SPUtils.get(this, "productId", "");
        // Unlike OrderResultActivity there is no space, e.g. "¥12.50".
        mTvCodemoney.setText("¥"+ SaveUtils.Money);
        // The dialog opens on every initView, so no QR request is sent until the user picks a
        // channel.
        showPayDialog();

    }
    /**
     * Builds a full-width sheet anchored to the bottom. Both payment rows dismiss it after sending
     * their request. The back row opens CollectMoneyActivity without finishing this activity.
     */
    private void showPayDialog(){
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.payment_dialog, null);
        bottomDialog.setContentView(contentView);
        LinearLayout ll_back=(LinearLayout) contentView.findViewById(R.id.pay_back);
        LinearLayout ll_wx=(LinearLayout) contentView.findViewById(R.id.wx_pay);
        LinearLayout ll_ali=(LinearLayout) contentView.findViewById(R.id.ali_pay);
        TextView tv_title=(TextView) contentView.findViewById(R.id.pay_title);
        tv_title.setText("支付方式");
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeaderTitle.setText("微信支付");
                mTvPayment.setText("请使用微信扫一扫付款");
                showDialog();
                // Only a "CASHIER" user fills the cashier positions with the stored merchantNo and
                // merchantName; every other user sends two empty strings there. The order number
                // is built from System.currentTimeMillis, so each tap sends a new value.
                if("CASHIER".equals(userType)){
                    String cashierNo = (String) SPUtils.get(PayMentActivity.this, "merchantNo", "");
                    String cashierName = (String) SPUtils.get(PayMentActivity.this, "merchantName", "");
                    mPresenter.ALiQRCodeImg(payKey, "", "扫码支付产品", "" + System.currentTimeMillis(),
                            SaveUtils.Money, "WEIXIN", IPUtils.getIPAddress(PayMentActivity.this), TimeUtils.getDateShort(), TimeUtils.getStringDate(),
                            "扫码支付备注信息", "", "", paySecret, "QRCODE", "4分", "25分", "13分", "31分", "EXPENSE", "ALL", "API",
                            "WEIXIN", "5", "2", StoreId, StoreIdName, cashierNo, cashierName, "API",productId,"10000","", "MOBILE","");
                }else {
                    mPresenter.ALiQRCodeImg(payKey, "", "扫码支付产品", "" + System.currentTimeMillis(),
                            SaveUtils.Money, "WEIXIN", IPUtils.getIPAddress(PayMentActivity.this), TimeUtils.getDateShort(), TimeUtils.getStringDate(),
                            "扫码支付备注信息", "", "", paySecret, "QRCODE", "4分", "25分", "13分", "31分", "EXPENSE", "ALL", "API",
                            "WEIXIN", "5", "2", StoreId, StoreIdName, "", "","API",productId,"10000","", "MOBILE","");
                }

                bottomDialog.dismiss();
            }
        });
        // Mirrors the WeChat row except for the title texts and the two "ALIPAY" channel
        // arguments; a change to the argument list must be made in all four calls.
        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeaderTitle.setText("支付宝支付");
                mTvPayment.setText("请使用支付宝扫一扫付款");
                showDialog();
                if("CASHIER".equals(userType)){
                    String cashierNo = (String) SPUtils.get(PayMentActivity.this, "merchantNo", "");
                    String cashierName = (String) SPUtils.get(PayMentActivity.this, "merchantName", "");
                    mPresenter.ALiQRCodeImg(payKey, "", "扫码支付产品", "" + System.currentTimeMillis(),
                            SaveUtils.Money, "ALIPAY", IPUtils.getIPAddress(PayMentActivity.this), TimeUtils.getDateShort(), TimeUtils.getStringDate(),
                            "扫码支付备注信息", "", "", paySecret, "QRCODE", "4分", "25分", "13分", "31分", "EXPENSE", "ALL", "API",
                            "ALIPAY", "5", "2", StoreId, StoreIdName, cashierNo, cashierName,"API",productId,"10000", "","MOBILE","");
                }else {
                    mPresenter.ALiQRCodeImg(payKey, "", "扫码支付产品", "" + System.currentTimeMillis(),
                            SaveUtils.Money, "ALIPAY", IPUtils.getIPAddress(PayMentActivity.this), TimeUtils.getDateShort(), TimeUtils.getStringDate(),
                            "扫码支付备注信息", "", "", paySecret, "QRCODE", "4分", "25分", "13分", "31分", "EXPENSE", "ALL", "API",
                            "ALIPAY", "5", "2", StoreId, StoreIdName, "", "","API",productId,"10000", "","MOBILE","");
                }

                bottomDialog.dismiss();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opens CollectMoneyActivity without finish(), so this activity, with no QR code
               // drawn, stays on the back stack.
               Intent backIntent = new Intent(PayMentActivity.this,CollectMoneyActivity.class);
               startActivity(backIntent);
               bottomDialog.dismiss();
            }
        });
        // setContentView attached contentView with its own layout params, which is why
        // getLayoutParams is non-null here; setting the width to the display width makes the sheet
        // span the screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @Override
    protected PaymentPresenter setPresenter() {
        // The activity is passed in both of the presenter constructor's roles.
        return new PaymentPresenter(this,this);
    }



    @OnClick({R.id.back_img, R.id.change_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Both cases start CollectMoneyActivity and finish this one, unlike the dialog's
                // back row, which leaves it open.
                Intent backIntent = new Intent(this,CollectMoneyActivity.class);
                startActivity(backIntent);
                finish();
                break;
            case R.id.change_collect:
                Intent backCollectIntent = new Intent(PayMentActivity.this, CollectMoneyActivity.class);
                startActivity(backCollectIntent);
                finish();
                break;
        }
    }
    @Override
    public void showDialog() {
        // Called before each QR request so the loading dialog covers the wait.
        createLodingDialog();
    }
    @Override
    public void hideDialog() {
        hideLodingDialog();
    }


    @Override
    public void PayBackInfo(final PayInfo payInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is closed first, so it goes away on both the null and the
                // success path.
                hideDialog();
                if (payInfo == null) {
                    ToastUtils.showShort(PayMentActivity.this, "网络连接失败");
                    return;
                }
                // Encodes the returned QR code URL into a 400 by 400 bitmap with no logo, which
                // replaces whatever the image view showed.
                Bitmap mBitmap = CodeUtils.createImage(payInfo.getQrcodeUrl(), 400, 400, null);
                mIvQrcode.setImageBitmap(mBitmap);

            }
        });
    }

    @Override
    public void QrcodeFail(final String html) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
              hideDialog();
                // The failure HTML is handed on as the "HTML" extra; this activity stays open
                // underneath with its image unchanged.
                Intent HtmlIntent = new Intent(PayMentActivity.this, HtmlActivity.class);
                HtmlIntent.putExtra("HTML", html);
                startActivity(HtmlIntent);
            }
        });
    }

}
