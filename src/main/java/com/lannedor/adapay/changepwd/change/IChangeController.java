/*
 * Contract between the change screen and its presenter. The presenter sends the SMS code and phone
 * change requests. The view gets each reply as a BackInfo, or null when the network fails.
 */
package com.lannedor.adapay.changepwd.change;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface IChangeController {
    interface View extends IBaseView {
        // 通用短信验证码发送
        void SmsCodeSuccess(BackInfo backInfo);
        // 修改手机号返回
        void backFixSuccess(BackInfo backInfo);
    }

    interface Presenter {
        //通用短信验证码发送
        void initSmsCode(String phoneNum, String stringToday);
        //修改手机号
        void fixPhoneNum(String inputNewMobile, String oldMobile,
                         String code, String requstTime, String sign, String type);
    }
}
