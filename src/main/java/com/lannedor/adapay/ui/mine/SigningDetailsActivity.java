/*
 * Detail page opened from SigningActivity's signing row: it sets the title 协议 and the status bar,
 * and closes on the back icon.
 */
package com.lannedor.adapay.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 详情
 */
public class SigningDetailsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.back_img)
    ImageView backImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signing_details;
    }

    @Override
    public void initView() {
        headerTitle.setText("协议");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
    }

    /**
     * No presenter: the base class receives null.
     */
    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    /**
     * Closes the page; when it was opened from SigningActivity, that page shows again.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
