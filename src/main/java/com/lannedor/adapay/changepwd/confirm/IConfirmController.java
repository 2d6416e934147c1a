/*
 * Contract between the confirm screen and its presenter: the presenter takes the request fields,
 * and the view receives the reply, or null on failure.
 */
package com.lannedor.adapay.changepwd.confirm;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface IConfirmController {
    interface View extends IBaseView{
        void SetupSuccess(BackInfo backInfo);
    }
    interface Presenter{
        void initLand(String mobile, String password, String requstTime);
    }
}
