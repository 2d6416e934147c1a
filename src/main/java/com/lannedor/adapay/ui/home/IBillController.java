/*
 * Links the bill screen and its presenter: the presenter fetches bills by merchant, bank type,
 * date range, page, fund direction, pay type and amount range, all passed as strings, and returns
 * the results through the view.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BillInfo;

/**
 * 账单：账单列表和高级筛选结果
 */
public interface IBillController {
    interface View extends IBaseView {
        void backBillInfo(BillInfo billInfo);

        void backSeniorBillInfo(BillInfo billInfo);
    }

    interface Presenter {
        void getBillInfo(String merchantNo, String bankType, String orderDateBegin, String orderDateEnd,
                String pageNum, String pageSize, String fundDirection, String payTypeCode, String startOrderAmount,
                String endOrderAmount);

        /**
         * Takes the same parameters as getBillInfo, but its result goes to backSeniorBillInfo.
         */
        void getSeniorBillInfo(String merchantNo, String bankType, String orderDateBegin, String orderDateEnd,
                String pageNum, String pageSize, String fundDirection, String payTypeCode, String startOrderAmount,
                String endOrderAmount);
    }

}
