/*
 * Order display contracts. The Presenter takes a push payload with a read flag, a single order, or
 * no argument. The View receives an OrderAdapter, plus payCode, money and read for push results.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.adapter.OrderAdapter;
import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.PayContentEntity;

public interface IOrderInfoController {
    interface View extends IBaseView {
        void jPushInfo(OrderAdapter adapter, String payCode, String money, String read);//返回极光推送信息

        void orderInfoShow(OrderAdapter adapter);
    }

    interface Presenter {
        void orderInfoDeatails();

        void jPushInfo(PayContentEntity payContent, String read);                         //获取极光推送订单信息

        void orderInfo(Order.OrderInfoListBean orderDetail);

    }

}
