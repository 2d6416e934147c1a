package com.lannedor.adapay.ui.mine;

import com.lannedor.adapay.base.IBaseView;

public interface IMineController {
    interface View extends IBaseView {
        /**
         * Delivers the merchant keys, merchant name and user type that getInfos loads.
         */
        void backInfos(String merApiKey, String merName, String merPrivateKey, String merRsaPrivateKey, String merRsaPublicKey, String userType);
    }

    interface Presenter {
        void getInfos();
    }
}
