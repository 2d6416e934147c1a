/*
 * Signing-information page: it sets its title and status bar, opens SigningDetailsActivity when
 * the signing row is tapped, and closes on the back icon.
 */
package com.lannedor.adapay.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 签约信息
 */
public class SigningActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.signing_layout)
    LinearLayout signingLayout;
    @Bind(R.id.lv_pay)
    ListView lvPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signing;
    }

    @Override
    public void initView() {
        // The title is set first, then ImmersionBar darkens the status bar text and attaches it to
        // the barView view.
        headerTitle.setText("签约信息");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
    }

    /**
     * Returns null, so no presenter is created for this page; nothing in this class calls one.
     */
    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    /**
     * Only these two ids reach the switch; the list view's taps are not routed here.
     */
    @OnClick({R.id.back_img, R.id.signing_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.signing_layout:
                // Opens the details page on top; this page stays underneath, so back returns to
                // it.
                Intent intent = new Intent(this, SigningDetailsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
