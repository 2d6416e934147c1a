/*
 * Shows the full record of one refund together with the order it belongs to. initView reads a
 * RefundInfo, an order list item and two strings from the launching intent. It chooses the success
 * or failure look from the refund's return code, then copies refund and order values into the text
 * views set by the generated ViewBinder. The back button returns to OrderActivity and closes this
 * screen, and no presenter is used.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.lannedor.adapay.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 退款详情
 */

public class RefundDetailsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.refund_money)
    TextView mRefundMoney;//退款金额
    @Bind(R.id.refund_actual_money)
    TextView mRefundActualMoney;//实际支付金额
    @Bind(R.id.refund_time)
    TextView mRefundTime;//退款时间
    @Bind(R.id.refund_name)
    TextView mRefundName;//退款操作人
    @Bind(R.id.refund_num)
    TextView mRefundNum;//退款流水号
    @Bind(R.id.refund_account)
    TextView mRefundAccount;//退款账号
    @Bind(R.id.refund_reason)
    TextView mRefundReason;//退款原因
    @Bind(R.id.activity_refund_details)
    LinearLayout mActivityRefundDetails;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.img_line_success)
    ImageView mImgLineSuccess;
    @Bind(R.id.img_circle_success)
    ImageView mImgCircleSuccess;
    @Bind(R.id.img_status)
    TextView mImgStatus;
    @Bind(R.id.order_price)
    TextView mOrderPrice;
    @Bind(R.id.order_type)
    TextView mOrderType;
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.order_name)
    TextView mOrderName;
    @Bind(R.id.order_trxno)
    TextView mOrderTrxno;
    @Bind(R.id.order_store)
    TextView mOrderStore;

    private RefundInfo mRefundInfo;
    private Order.OrderInfoListBean mRefundDetails;
    private String mReason;
    private String mActualMoney;

    /**
     * Every step writes to the bound fields, so binding must already be done. The extras
     * "mRefundInfo" and "RefundDetails" must be present, because both objects are dereferenced
     * without a null check.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                //默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this)
                //通过view的id来改变，view的paddingTop
                .statusBarView(R.id.barView)
                .init();
        mHeaderTitle.setText("退款详情");

        mRefundInfo = (RefundInfo) getIntent().getSerializableExtra("mRefundInfo");
        mRefundDetails = (Order.OrderInfoListBean) getIntent().getSerializableExtra("RefundDetails");
        // Only the exact return code "EXE_R001" counts as success. Any other code, including a
        // null one, takes the failure branch, since TextUtils.equals accepts null.
        if (TextUtils.equals(mRefundInfo.getRetCode(), "EXE_R001")) {
            mImgCircleSuccess.setImageResource(R.mipmap.img_success);
            mImgLineSuccess.setImageResource(R.mipmap.img_group);
            mImgStatus.setText("退款成功");
            // The failure branch sets no text color, so the status there keeps whatever color the
            // layout gives it.
            mImgStatus.setTextColor(Color.parseColor("#5DC38A"));
        } else {
            mImgCircleSuccess.setImageResource(R.mipmap.refund_fail);
            mImgLineSuccess.setImageResource(R.mipmap.img_group1);
            mImgStatus.setText("退款失败");
        }

        //退款原因
        mReason = getIntent().getStringExtra("mReason");
        //实付金额
        mActualMoney = getIntent().getStringExtra("mActualMoney");

        // Logs the paid amount exactly as it came from the intent, which may be null if the extra
        // was not sent.
        LogUtils.i("---" + mActualMoney);

        //退款金额
        mRefundMoney.setText("¥ " + mRefundInfo.getRefundAmount());
        //实际支付金额
        mRefundActualMoney.setText("¥ " + mActualMoney);
        //退款时间
        mRefundTime.setText(mRefundInfo.getRefundTime());
        //退款操作人
        mRefundName.setText("退款操作员");
        //退款流水号
        mRefundNum.setText(mRefundInfo.getRefundOrderNo());
        //退款账号（商户号）
        mRefundAccount.setText(mRefundInfo.getRefundMerchantNo());
        //退款原因
        mRefundReason.setText(mReason);

        //订单金额
        mOrderPrice.setText(mRefundDetails.getOrder_amount());
        //支付渠道（支付方式）
        mOrderType.setText(mRefundDetails.getPay_way_name());
        //交易时间（创建订单时间）
        String ordertime = mRefundDetails.getOrder_time().substring(0, 19);
        // ordertime holds only the first 19 characters of the order time, and anything after them
        // is dropped. An order time shorter than 19 characters makes substring throw
        // StringIndexOutOfBoundsException before this line runs.
        mOrderTime.setText(ordertime);
        //收银员
        if("".equals(mRefundDetails.getCashier_name())){
            // Only an exactly empty cashier name is shown as "-". A null or all-space name goes to
            // the else branch and is set as it is.
            mOrderName.setText("-");
        }else {
            mOrderName.setText(mRefundDetails.getCashier_name());
        }
        //交易流水号
        mOrderTrxno.setText(mRefundDetails.getTrx_no());
        // 商户
        mOrderStore.setText(mRefundDetails.getStore_name());
    }

    /**
     * Returns null because this screen makes no requests and only renders the extras it is given.
     */
    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }


    /**
     * Starts a new OrderActivity with TYPE set to "BACK", then finishes so this screen does not
     * stay on the back stack. The binder calls this method for back_img clicks.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("TYPE", "BACK");
        startActivity(intent);
        finish();
    }
}
