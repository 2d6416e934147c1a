/*
 * Shows an authorization page in a WebView. initView configures the WebView, shows the loading
 * dialog and asks the presenter for a URL. The presenter answers through backUrl, which hides the
 * dialog and loads the page. The page then reports its outcome through the JavaScript bridge:
 * success clears preferences and restarts at LoginActivity, while cancel or failure only closes
 * this screen.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class CoupleActivity extends BaseActivity<CouplePresenter> implements ICoupleController.View {

    @Bind(R.id.couple_wb)
    WebView mCoupleWb;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    private String mUrl;


    @Override
    protected CouplePresenter setPresenter() {
        // The activity is passed both as the Context and as the view that later receives backUrl.
        return new CouplePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_couple;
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
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("授权");
        String code = getIntent().getStringExtra("code");
        String fromAppId = getIntent().getStringExtra("fromAppId");
        // The saved merchant number is sent as targetMerchantNo, and the code extra is sent as
        // fromMerchantNo.
        String merchantNo = (String) SPUtils.get(this, "merchantNo", "");
        mCoupleWb.getSettings().setDefaultTextEncodingName("utf-8");
        //加载H5的title
        mCoupleWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Once the page's own title arrives, it replaces the fixed header text set above.
                mHeaderTitle.setText(title);
            }
        });
        mCoupleWb.setWebViewClient(new WebViewClientDemo());
        mCoupleWb.getSettings().setJavaScriptEnabled(true);
        mCoupleWb.loadData("", "text/html", null);

        showDialog();
        // TextUtils.isEmpty is also true for null, so a missing fromAppId extra is sent as an
        // empty string rather than null.
        if (TextUtils.isEmpty(fromAppId)) {
            mPresenter.getCoupleInfo(code, "", merchantNo, "YOUR_APP_ID", "MD5", "H5", "YOUR_SIGN_KEY");
        } else {
            mPresenter.getCoupleInfo(code, fromAppId, merchantNo, "YOUR_APP_ID", "MD5", "H5", "YOUR_SIGN_KEY");
        }

    }

    @Override
    public void backUrl(final BackInfo backInfo) {
        // The presenter calls this from the HTTP client's callback thread, so the dialog and
        // WebView work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // Only this return code loads the page; a non-null reply with any other code just
                // hides the dialog.
                if (backInfo != null && backInfo.getRetCode().equals("EXE_R001")) {
                    mUrl = backInfo.getNotifyUlr();
                    mCoupleWb.loadUrl(backInfo.getNotifyUlr());
                } else if (backInfo == null) {
                    ToastUtils.showShort(CoupleActivity.this, "网络连接失败");
                }
            }
        });

    }

    private class WebViewClientDemo extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bridge is registered under the name android each time a page finishes, and page
            // script calls the JsObject methods on that object.
            mCoupleWb.addJavascriptInterface(new JsObject(), "android");
        }
    }

    /**
     * Each annotated method can be called from page JavaScript, and the WebView runs these calls
     * off the UI thread.
     */
    class JsObject {

        @JavascriptInterface
        public void CancleAuth() {
            finish();
        }

        @JavascriptInterface
        public void FailAuth() {
            finish();
        }

        @JavascriptInterface
        public void SuccessAuth() {
            // On success, preferences are cleared and killAll runs, then LoginActivity starts and
            // this activity finishes.
            SPUtils.clear(BaseApplication.getContext());
            killAll();
            Intent exit = new Intent(CoupleActivity.this, LoginActivity.class);
            startActivity(exit);
            finish();
            Log.i("AAAA", "+++++++++++SuccessAuth()");
        }
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

}
