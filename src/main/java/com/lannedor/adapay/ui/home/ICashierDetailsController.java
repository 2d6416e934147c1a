package com.lannedor.adapay.ui.home;

import android.content.Intent;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface ICashierDetailsController {
    interface View extends IBaseView {
        void backNoticeInfo(BackInfo backInfo);//返回提交信息

        /**
         * All six values are Strings, including authority and on/off state, so the compiler does
         * not check argument order.
         */
        void fixCashierInfo(String cashierId, String cashierName, String phoneNumber, String cashierAuthority, String onoff, String userId);//修改收银信息

        void startBackInfo(BackInfo backInfo);

    }

    interface Presenter {
        void getCashierInfo(Intent intent);//获取收银信息

        void startCashierNotice(Intent intent,String token);//启用或停用

        void startCashier(Intent intent,String token);
    }

}
