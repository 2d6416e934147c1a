/*
 * Shows the About Us screen. It supplies the layout, styles the status bar and sets the header
 * title on startup, then sends clicks from four views through one handler that tells them apart by
 * view id.
 */
package com.lannedor.adapay.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.btn_update)
    Button mBtnUpdate;
    @Bind(R.id.l_introduce)
    LinearLayout mLIntroduce;
    @Bind(R.id.l_complaints)
    LinearLayout mLComplaints;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        // statusBarView gives the view barView the status bar's height, so the header is laid out
        // below the system bar.
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // mHeaderTitle must already be bound when initView runs, or this call throws a
        // NullPointerException.
        mHeaderTitle.setText("关于我们");
    }

    @Override
    protected BasePresenter setPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @OnClick({R.id.back_img, R.id.btn_update,R.id.l_introduce, R.id.l_complaints})
    public void onViewClicked(View view) {
        // The back image closes this screen and returns to the one below it on the back stack.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_update:
                break;
            case R.id.l_introduce:

                break;
            case R.id.l_complaints:

                break;
        }
    }
}
