package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface ICoupleController {

    interface View extends IBaseView {
        void backUrl(BackInfo backInfo);
    }

    interface Presenter {

        /**
         * Seven String parameters; swapped arguments still compile, so keep this order.
         */
        void getCoupleInfo(String storeId, String typeTime, String startTime, String endTime, String coupleCount, String userId, String partnerId);
    }
}
