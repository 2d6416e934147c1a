/*
 * Defines the registration contract: the View receives a BackInfo result for the register and
 * SMS-code requests, and the Presenter takes the phone number, code and request time that start
 * them.
 */
package com.lannedor.adapay.registered;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

/**
 * 注册View层
 */

public interface IRegisterController {

    public interface View extends IBaseView {

        void RegisterSuccess(BackInfo backInfo);

        void SmsCodeSuccess(BackInfo backInfo);

    }

    public interface Presenter {
        /**
         * RegisterActivity passes today's date string as requstTime and "REGIST" as merchantTag.
         */
        void initRegister(String phoneNum, String capchaCode, String requstTime, String merchantTag);
        /**
         * Starts an SMS code request for the phone number. RegisterActivity later receives the
         * result through View.SmsCodeSuccess.
         */
        void initSmsCode(String phoneNum, String requstTime);
    }


}
