package com.lannedor.adapay.ui.mine;

import com.lannedor.adapay.base.IBaseView;

public interface ISettingController {

    interface Persenter {
        /**
         * Takes the app id, merchant keys, name, login cookie, user type and token, in this order.
         */
        void logOut(String mAppid, String mGetMerchantApiKey, String mGetMerchantPrivateKey, String mGetMerchantRsaPrivateKey, String mGetMerchantRsaPublicKey, String mGetMerchantName, String mGetLoginCookie, String mUserType, String token);
    }

    interface View extends IBaseView {

    }
}
