/*
 * Declares the contract between the transaction-order screen and its presenter: the presenter
 * takes list queries and store choices, and the view receives the plain order list, the
 * advanced-filter list, the store drop-down adapter and the chosen store.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.adapter.SpinnerPopAdapter;
import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.StoreInfo;

/**
 * 交易订单：订单列表、高级筛选结果和门店下拉框
 */
public interface IOrderController {
    interface View extends IBaseView {
        void backOrderList(Order o);//订单列表

        void backSeniorOrderList(Order o);//高级筛选订单列表

        void setPopListAdapter(SpinnerPopAdapter adapter);

        void setCurrentStore(StoreInfo.StoresInfoBean storeInfo);
    }

    interface Presenter {
        void getOrderList(String merchantNo, String pageNum, String pageSize, String merchantName,
                String merchantOrderNo, String startOrderAmount, String endOrderAmount, String startOrderDate,
                String endOrderDate, String status, String payWayCode, String storeId);

        /**
         * Takes the same twelve string filters, in the same order, as getOrderList, and is paired
         * with backSeniorOrderList on the view.
         */
        void getSeniorOrderList(String merchantNo, String pageNum, String pageSize, String merchantName,
                String merchantOrderNo, String startOrderAmount, String endOrderAmount, String startOrderDate,
                String endOrderDate, String status, String payWayCode, String storeId);

        void getStoreInfo(String merchantNo, String storeId);

        /**
         * Takes a position in the store drop-down list.
         */
        void chooseStore(int position);
    }

}
