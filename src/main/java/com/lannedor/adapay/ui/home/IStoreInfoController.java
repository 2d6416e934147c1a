/*
 * The Presenter passes a status for a storeId and merchantNo; the View adds no callbacks.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;

public interface IStoreInfoController {
    interface View extends IBaseView {
    }

    interface Presenter {
        void getStoreStart(String storeId, String status, String merchantNo);

    }

}
