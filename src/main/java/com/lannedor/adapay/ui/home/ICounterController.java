/*
 * Contracts for loading store data. The Presenter requests it by merchantNo, optionally with a
 * storeId, and the View receives a StoreInfo through backStoreInfo.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.StoreInfo;

public interface ICounterController {
    interface View extends IBaseView {

        void backStoreInfo(StoreInfo storeInfo);
    }

    interface Presenter {
        void getCashierStoreInfo(String merchantNo, String storeId);

        /**
         * Takes only merchantNo, unlike getCashierStoreInfo, which also needs storeId.
         */
        void getStoreInfo(String merchantNo);
    }

}
