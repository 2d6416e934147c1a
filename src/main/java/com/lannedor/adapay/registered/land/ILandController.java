package com.lannedor.adapay.registered.land;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

/**
 * 设置登录密码契约类
 */

public interface ILandController {
    // View层接口
    interface View extends IBaseView {
        // 设置登录密码成功
        void SetupSuccess(BackInfo backInfo);
    }
    // Presenter层接口
    interface Presenter {
        // 网络请求设置登录密码
        void initLand(String mobile, String password, String requstTime);
    }
}
