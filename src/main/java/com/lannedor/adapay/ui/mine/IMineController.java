package com.lannedor.adapay.ui.mine;

import com.lannedor.adapay.base.IBaseView;

public interface IMineController {
    interface View extends IBaseView {
        /**
         * Delivers the cashier, store and payment-code counts, merchant number, certification status and merchant name that getInfos loads.
         */
        void backInfos(String cashier, String stores, String paymentcode, String merchantNo, String authenStatus, String merchantName);
    }

    interface Presenter {
        void getInfos();
    }
}
