/*
 * Shows the details of one payment order, choosing its data source from the intent extras in
 * initView. When the "order" extra equals "order", the "orderType" extra selects either the latest
 * scan result held in SaveUtils or an order bean passed from the order list. Any other value
 * treats the intent as a push notification carrying a PayContentEntity and a "read" flag. initView
 * sets the status icon and text itself, then hands the data to the presenter, which builds the
 * detail rows and calls back orderInfoShow or jPushInfo to fill the list.
 */
package com.lannedor.adapay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.OrderAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.PayContentEntity;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.VoiceUtils;
import com.gyf.barlibrary.ImmersionBar;

//账单详情
public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements IOrderInfoController.View {
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.iv_order_info_finish)
    ImageView mIvOrderInfoFinish;
    @Bind(R.id.tv_order_info_paystatus)
    TextView mTvOrderInfoPaystatus;
    @Bind(R.id.tv_order_info_paymoney)
    TextView mTvOrderInfoPaymoney;
    @Bind(R.id.lv_pay)
    ListView mLvPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView() {
        mHeaderTitle.setText("订单详情");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        String order = getIntent().getStringExtra("order");
        // A missing "order" extra also makes this false, so such intents take the push branch
        // below.
        if ("order".equals(order)) {
            String orderType = getIntent().getStringExtra("orderType");
            switch (orderType) {
                case "result"://从扫码结果跳转
                    // Scan-result path: the status comes from the first entry of
                    // SaveUtils.QrCodeList, which must therefore be non-empty when this screen
                    // opens.
                    switch (SaveUtils.QrCodeList.get(0).getStatus()) {
                        case "SUCCESS":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_finish);
                            mTvOrderInfoPaystatus.setText("已付款");
                            break;
                        case "WAITING_PAYMENT":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_fail);
                            mTvOrderInfoPaystatus.setText("未付款");
                            break;
                        case "FINISHED":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_back);
                            mTvOrderInfoPaystatus.setText("已退款");
                            break;
                        case "CLOSE_PAYMENT":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_close);
                            mTvOrderInfoPaystatus.setText("已关闭");
                            break;
                        // These statuses, and any value not listed, leave the icon and status text
                        // as the layout defines them.
                        case "CREATED":
                            break;
                        case "ACCEPT":
                            break;
                        case "FAILED":
                            break;
                        case "CANCELED":
                            break;
                    }
                    // The amount comes from SaveUtils.Money, not from the QR entry. For Money 12.5
                    // the label reads "¥ 12.5".
                    mTvOrderInfoPaymoney.setText("¥ " + SaveUtils.Money);
                    // The presenter reads the same first QrCodeList entry to build the rows and
                    // replies through orderInfoShow.
                    mPresenter.orderInfoDeatails();
                    break;
                case "order"://从订单列表跳转
                    // Order-list path: the whole order arrives serialized in the "orderInfo" extra
                    // and must be present, because its amount and status are read right away.
                    Order.OrderInfoListBean orderInfo = (Order.OrderInfoListBean) getIntent().getSerializableExtra("orderInfo");
                    mTvOrderInfoPaymoney.setText("¥ " + orderInfo.getOrder_amount());
                    // Only SUCCESS, WAITING_PAYMENT, FINISHED and CLOSE_PAYMENT change the
                    // display; CREATED and unlisted statuses keep the layout defaults.
                    switch (orderInfo.getStatus()) {
                        case "SUCCESS":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_finish);
                            mTvOrderInfoPaystatus.setText("已付款");
                            break;
                        case "WAITING_PAYMENT":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_fail);
                            mTvOrderInfoPaystatus.setText("未付款");
                            break;
                        case "FINISHED":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_back);
                            mTvOrderInfoPaystatus.setText("已退款");
                            break;
                        case "CLOSE_PAYMENT":
                            mIvOrderInfoFinish.setImageResource(R.mipmap.img_order_info_close);
                            mTvOrderInfoPaystatus.setText("已关闭");
                            break;
                        case "CREATED":
                            break;
                    }
                    mPresenter.orderInfo(orderInfo);
                    break;
            }
        } else {
            // Push path: the status icon and text are left unchanged, and the amount label is set
            // later in jPushInfo.
            PayContentEntity orderInfo = (PayContentEntity) getIntent().getSerializableExtra("orderInfo");
            String read = getIntent().getStringExtra("read");
            mPresenter.jPushInfo(orderInfo, read);
        }
    }

    @Override
    protected OrderInfoPresenter setPresenter() {
        // The activity serves as both the presenter's Context and its View.
        return new OrderInfoPresenter(this, this);
    }

    /**
     * Loading dialogs do nothing on this screen.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void orderInfoShow(OrderAdapter orderAdapter) {
        mLvPay.setAdapter(orderAdapter);
    }

    /**
     * Push callback: money is the plain order price without a currency sign, so it can be shown
     * with "¥ " and also spoken.
     */
    @Override
    public void jPushInfo(OrderAdapter orderAdapter, String paycode, String money, String read) {
        mLvPay.setAdapter(orderAdapter);
        mTvOrderInfoPaymoney.setText("¥ " + money);
        // read must be non-null here. Speech happens only when read is "Read" and SaveUtils.voice
        // is set. For example, paycode 微信 and money 12.50 give the text 微信收款12.50元.
        if (read.equals("Read") && SaveUtils.voice) {
            VoiceUtils.getInstance().startSpeech(BaseApplication.getContext(), paycode + "收款" + money + "元");
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        // Only back_img is bound to this handler, so every click that reaches it finishes the
        // activity.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the shared VoiceUtils instance that jPushInfo uses for speech when the screen
        // is destroyed.
        VoiceUtils.getInstance().onDestroy();
    }
}
