/*
 * Shows an HTML string from the HTML intent extra in a WebView with JavaScript enabled, and lets
 * either the header's back image or the page's script close the screen. Script reaches webFinish
 * through the object named Adapay that addJavascriptInterface exposes; only methods marked
 * @JavascriptInterface can be called from the page. No presenter is used, so setPresenter returns
 * null.
 */
package com.lannedor.adapay.ui.home;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;

public class HtmlActivity extends BaseActivity {

    @Bind(R.id.web_html)
    WebView mWebHtml;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        String html = getIntent().getStringExtra("HTML");
        mWebHtml.getSettings().setJavaScriptEnabled(true);
        mWebHtml.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Exposes this activity to page script as the Adapay object, so webFinish can be called
        // from the page.
        mWebHtml.addJavascriptInterface(this, "Adapay");
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        HtmlActivity.this.finish();
    }

    //定义JS需要调用的方法被JS调用的方法必须加入@JavascriptInterface注解
    @JavascriptInterface
    public void webFinish(){
        HtmlActivity.this.finish();
    }
}
