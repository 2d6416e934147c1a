package com.lannedor.adapay.registered.pay;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

/**
 * 设置支付密码契约类
 */

public interface IPayController {
    // View层接口
    interface View extends IBaseView {
        // 设置支付密码成功
        void PaySuccess(BackInfo backInfo);
    }
    // Presenter层接口
    interface Presenter {
        // 网络请求设置支付密码
        void initPay(String mobile, String password, String requestTime);
    }
}
