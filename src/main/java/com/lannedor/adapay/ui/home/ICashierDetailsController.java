package com.lannedor.adapay.ui.home;

import android.content.Intent;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface ICashierDetailsController {
    interface View extends IBaseView {
        void backNoticeInfo(BackInfo backInfo);//返回提交信息

        /**
         * All six values are Strings, including the status and the notice setting, so the compiler
         * does not check argument order.
         */
        void fixCashierInfo(String Name, String Phone, String Cashier_no, String StoreName, String Status, String CashierReveice);//修改收银信息

        void startBackInfo(BackInfo backInfo);

    }

    interface Presenter {
        void getCashierInfo(Intent intent);//获取收银信息

        void startCashierNotice(Intent intent,String stringExtra);//启用或停用

        void startCashier(Intent intent,String StatusValue);
    }

}
