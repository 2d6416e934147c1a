/*
 * Contract for fetching store data by merchantNo and storeId. The View receives the resulting
 * StoreInfo through backStoreInfo.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.StoreInfo;

public interface IStoreController {
    interface View extends IBaseView {
        void backStoreInfo(StoreInfo storeInfo);
    }

    interface Presenter {
        /**
         * Takes merchantNo and storeId, unlike ICounterController's single-argument getStoreInfo.
         */
        void getStoreInfo(String merchantNo, String storeId);

    }

}
