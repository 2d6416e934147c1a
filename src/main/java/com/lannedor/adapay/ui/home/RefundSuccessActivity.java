/*
 * Shows the outcome of a refund request. initView reads a RefundInfo, an order list item and two
 * strings from the launching intent. It switches between success and failure display by the return
 * code, then fills in the amount, time, serial number and reason. From here the user either goes
 * back to OrderActivity or opens RefundDetailsActivity, which receives the same data under the
 * keys it reads.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.text.TextUtils;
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
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.RefundInfo;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 退款结果
 */

public class RefundSuccessActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.iv_order_info_finish)
    ImageView mIvOrderInfoFinish;
    @Bind(R.id.tv_order_info_paystatus)
    TextView mTvOrderInfoPaystatus;
    @Bind(R.id.tv_refund_money)
    TextView mTvRefundMoney;
    @Bind(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @Bind(R.id.tv_refund_num)
    TextView mTvRefundNum;
    @Bind(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @Bind(R.id.tv_refund_fail)
    TextView mTvRefundFail;
    @Bind(R.id.layout_fail)
    LinearLayout mLayoutFail;
    @Bind(R.id.btn_look)
    Button mBtnLook;

    /**
     * These four fields keep the intent data after initView so the look button can forward it.
     * mRefundDetails and mActualMoney are not shown on this screen, only passed on.
     */
    private RefundInfo mRefundInfo;
    private Order.OrderInfoListBean mRefundDetails;
    private String mReason;
    private String mActualMoney;


    @Override
    public void initView() {
        ImmersionBar.with(this)
                //默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this)
                //通过view的id来改变，view的paddingTop
                .statusBarView(R.id.barView)
                .init();
        mHeaderTitle.setText("订单结果");

        // The keys here differ from those RefundDetailsActivity reads, for example "RefundInfo"
        // here and "mRefundInfo" there, and the click handler renames them when forwarding. A
        // missing RefundInfo extra makes the return-code check below throw.
        mRefundInfo = (RefundInfo) getIntent().getSerializableExtra("RefundInfo");
        mRefundDetails = (Order.OrderInfoListBean) getIntent().getSerializableExtra("RefundDetails");
        mReason = getIntent().getStringExtra("Reason");
        mActualMoney = getIntent().getStringExtra("ActualMoney");
        // Same rule as the details screen: only "EXE_R001" counts as success. On success the
        // failure row is made INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (TextUtils.equals(mRefundInfo.getRetCode(), "EXE_R001")) {
            mLayoutFail.setVisibility(View.INVISIBLE);
            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_finish);
            mTvOrderInfoPaystatus.setText("退款成功");

        } else {
            mLayoutFail.setVisibility(View.VISIBLE);
            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_fail);
            mTvOrderInfoPaystatus.setText("退款失败");
            // The failure text shown is the server's return message, not the reason entered for
            // the refund.
            mTvRefundFail.setText(mRefundInfo.getRetMsg());

        }
        // These four values are set on both branches.
        mTvRefundMoney.setText("¥ " + mRefundInfo.getRefundAmount());
        mTvRefundTime.setText(mRefundInfo.getRefundTime());
        mTvRefundNum.setText(mRefundInfo.getRefundOrderNo());
        mTvRefundReason.setText(mReason);
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_success;
    }

    /**
     * One handler serves both buttons. The binder passes the clicked view and its id picks the
     * branch, while any other id does nothing.
     */
    @OnClick({R.id.back_img, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                Intent back = new Intent(this, OrderActivity.class);
                // TYPE "BACK" is sent to OrderActivity, and finish() then removes this screen.
                back.putExtra("TYPE", "BACK");
                startActivity(back);
                finish();
                break;
            case R.id.btn_look:
                // Forwards the data under the keys RefundDetailsActivity reads: "mRefundInfo",
                // "mReason", "mActualMoney" and "RefundDetails". Unlike the back branch, this
                // branch does not finish the screen, so it stays below the details screen.
                Intent intent = new Intent(this, RefundDetailsActivity.class);
                intent.putExtra("mRefundInfo", mRefundInfo);
                intent.putExtra("mReason", mReason);
                intent.putExtra("mActualMoney", mActualMoney);
                intent.putExtra("RefundDetails", mRefundDetails);
                startActivity(intent);
                break;
        }
    }
}
