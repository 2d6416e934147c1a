/*
 * Contract between the login screen and its presenter: the Presenter takes login, SMS-code,
 * province and signing-info requests, and the View gets the login and code-sending results back as
 * BackInfo objects.
 */
package com.lannedor.adapay.login;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

//登录的契约类
public interface ILoginController {
    interface View extends IBaseView {


        void Loginstatus(BackInfo backInfo);//登录响应


        void SendSuccess(BackInfo backInfo);//发送验证码响应

    }

    interface Presenter {
        //登录接口
        void initLogin(String loginname, String code, String requstTime, String password, String platform, String orderFrom, String registrationId, String userType);

        void getProvinceInfo(String requstTime);

        void initSmsCode(String mobile, String requstTime);

        void getSignedInfo(String merhcantNo, String requstTime);


    }
}
