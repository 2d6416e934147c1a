package com.lannedor.adapay.ui.mine;

import com.lannedor.adapay.base.IBaseView;

public interface ISettingController {

    interface Persenter {
        /**
         * Takes the phone number, terminal type, order source, push registration id, login cookie, request time, signing key, user number and user type, in this order.
         */
        void logOut(String mobile, String terminalType, String orderFrom, String terminalNo, String cookie, String requstTime, String sign, String userNo, String type);
    }

    interface View extends IBaseView {

    }
}
