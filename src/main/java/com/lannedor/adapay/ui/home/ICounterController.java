package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.StoreInfo;

public interface ICounterController {
    interface View extends IBaseView {

        void backStoreInfo(StoreInfo storeInfo);
    }

    interface Presenter {
        void getCashierStoreInfo(String userId, String partnerId);

        /**
         * Takes only partnerId, unlike getCashierStoreInfo, which also needs userId.
         */
        void getStoreInfo(String partnerId);
    }

}
