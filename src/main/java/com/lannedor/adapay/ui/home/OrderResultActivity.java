/*
 * Confirms a finished order by showing a fixed header title and the amount held in
 * SaveUtils.Money. It offers three ways out: back, home to MainActivity, or the order detail
 * screen OrderInfoActivity. It has no presenter and makes no requests of its own.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.utils.SaveUtils;
import com.gyf.barlibrary.ImmersionBar;

public class OrderResultActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.rbt_homepage)
    RadioButton mRbtHomepage;
    @Bind(R.id.rbt_result)
    RadioButton mRbtResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_result;
    }


    @Override
    protected BasePresenter setPresenter() {
        // No presenter is supplied, so nothing on this screen talks to the network.
        return null;
    }

    @Override
    public void initView() {
        mHeaderTitle.setText("订单结果");
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // Money is read from the shared static field, so the text is, for example, "¥ 12.50" when
        // Money holds "12.50".
        mTvMoney.setText("¥ "+ SaveUtils.Money);
    }


    @OnClick({R.id.back_img, R.id.rbt_homepage, R.id.rbt_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rbt_homepage:
                // MainActivity is started without finish(), so this screen stays on the back stack
                // beneath it.
                Intent homePageIntent = new Intent(this, MainActivity.class);
                startActivity(homePageIntent);
                break;
            case R.id.rbt_result:
                Intent backIntent = new Intent(OrderResultActivity.this, OrderInfoActivity.class);
                // Both extras are fixed strings that tell OrderInfoActivity which entry point
                // opened it.
                backIntent.putExtra("orderType", "result");
                backIntent.putExtra("order", "order");
                startActivity(backIntent);
                break;
        }
    }

}
