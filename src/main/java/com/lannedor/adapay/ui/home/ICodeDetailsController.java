/*
 * View and presenter contracts for payment code details. The Presenter reads details from an
 * Intent or sends an amount for a merchantNo and id. The View receives code details, a BackInfo or
 * updated device info.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.DevicesInfo;
import com.lannedor.adapay.bean.PayMentCode;

public interface ICodeDetailsController {
    interface View extends IBaseView {
        void getCodeDetails(PayMentCode.DevicesInfoBean devicesInfoBean);//获取二维码信息

        void getFixSuccess(BackInfo backInfo);

        void getFixCodeDetails(DevicesInfo.DevicesInfoBean info);
    }

    interface Presenter {
        void getCodeDetails(Intent intent);

        /**
         * The amount is a String like both IDs, so swapped arguments still compile.
         */
        void fixCodeMoney(String merchantNo, String id,String amount);

    }

}
