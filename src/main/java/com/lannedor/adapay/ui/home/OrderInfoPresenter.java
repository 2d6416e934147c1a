/*
 * Builds the label/value rows of the order detail list from one of three sources: the latest QR
 * payment stored in SaveUtils, an order bean from the order list, or a push payload. Each builder
 * appends its rows to mInfos, wraps the list in a new OrderAdapter and returns it through the
 * attached view's orderInfoShow or jPushInfo.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.text.TextUtils;

import com.lannedor.adapay.adapter.OrderAdapter;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.OrderInfo;
import com.lannedor.adapay.bean.PayContentEntity;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;

import java.util.ArrayList;

//账单详情
public class OrderInfoPresenter extends BasePresenter<IOrderInfoController.View> implements IOrderInfoController.Presenter {
    /**
     * Rows from every builder call accumulate here; nothing in this class clears the list.
     */
    private ArrayList<OrderInfo> mInfos = new ArrayList<>();
    private Context mContext;
    /**
     * Kept across calls. A pay way code other than WEIXIN or ALIPAY leaves it as it was, which is
     * null on the first call.
     */
    private String payCode;
    public OrderInfoPresenter(Context context, IOrderInfoController.View view) {
        mContext = context;
        // Attaching here sets the view the builders report to, so it is in place before any of
        // them runs.
        onAttchView(view);
    }

    @Override
    public void orderInfoDeatails() {
        // Every value in this builder comes from the first QrCodeList entry, so that list must be
        // non-empty.
        mInfos.add(new OrderInfo("用户实付", "¥ " + SaveUtils.QrCodeList.get(0).getField4()));
        mInfos.add(new OrderInfo("商户实收", "¥ " + SaveUtils.QrCodeList.get(0).getSettleFee()));
        // The payment type row appears only for BARCODE payments via ALIPAY or WEIXIN. The list
        // therefore has seven rows with it and six without.
        if (TextUtils.equals(SaveUtils.QrCodeList.get(0).getPayWayCode(), "ALIPAY") && TextUtils.equals(SaveUtils.QrCodeList.get(0).getField1(), "BARCODE")) {
            mInfos.add(new OrderInfo("收款类型", "支付宝"));
        } else if (TextUtils.equals(SaveUtils.QrCodeList.get(0).getPayWayCode(), "WEIXIN") && TextUtils.equals(SaveUtils.QrCodeList.get(0).getField1(), "BARCODE")) {
            mInfos.add(new OrderInfo("收款类型", "微信"));
        }
        mInfos.add(new OrderInfo("交易单号", SaveUtils.QrCodeList.get(0).getTrxNo()));
        mInfos.add(new OrderInfo("交易时间", SaveUtils.QrCodeList.get(0).getField3()));
        // The cashier row is always blank on the scan-result path.
        mInfos.add(new OrderInfo("收银员", ""));
        // The store name comes from the saved "StoreIdName" preference, or an empty string when it
        // is unset.
        String mStoreIdName = (String) SPUtils.get(mContext, "StoreIdName", "");
        mInfos.add(new OrderInfo("交易门店", mStoreIdName));
        OrderAdapter orderAdapter = new OrderAdapter(mContext, mInfos);
        iView.orderInfoShow(orderAdapter);
    }
    //从订单列表跳转
    @Override
    public void orderInfo(Order.OrderInfoListBean orderInfo) {
        mInfos.add(new OrderInfo("用户实付", "¥ " + orderInfo.getOrder_amount()));
        mInfos.add(new OrderInfo("商户实收", "¥ " + orderInfo.getActual_payment_amount()));
        mInfos.add(new OrderInfo("收款类型", orderInfo.getPay_way_name()));
        mInfos.add(new OrderInfo("交易单号", orderInfo.getTrx_no()));
        String order_time = orderInfo.getOrder_time();
        // Drops the last two characters of the order time; for example, "12:30:45.0" becomes
        // "12:30:45". The string must have at least two characters.
        String time = order_time.substring(0, order_time.length()-2);
        mInfos.add(new OrderInfo("交易时间", time));
        mInfos.add(new OrderInfo("收银员", orderInfo.getCashier_name()));
        mInfos.add(new OrderInfo("交易门店", orderInfo.getStore_name()));
        OrderAdapter orderAdapter = new OrderAdapter(mContext, mInfos);
        iView.orderInfoShow(orderAdapter);
    }
    //从极光推送转跳
    @Override
    public void jPushInfo(PayContentEntity orderInfo, String read) {
        mInfos.add(new OrderInfo("用户实付", "¥ " + orderInfo.getOrderPrice()));
        mInfos.add(new OrderInfo("商户实收", "¥ " + orderInfo.getActualAmount()));
        // Maps the pay way code to a display name, which is used both for the row and for the
        // spoken text.
        switch (orderInfo.getPayWayCode()) {
            case "WEIXIN":
                payCode = "微信";
                break;
            case "ALIPAY":
                payCode = "支付宝";
                break;
        }
        mInfos.add(new OrderInfo("收款类型", payCode));
        mInfos.add(new OrderInfo("交易单号", orderInfo.getTrxNo()));
        mInfos.add(new OrderInfo("交易时间", orderInfo.getOrderTime()));
        OrderAdapter orderAdapter = new OrderAdapter(mContext, mInfos);
        // The plain order price goes back as money, and the view adds the currency sign itself.
        iView.jPushInfo(orderAdapter, payCode, orderInfo.getOrderPrice(), read);
    }
}
