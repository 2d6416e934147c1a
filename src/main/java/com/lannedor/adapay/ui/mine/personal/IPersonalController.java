/*
 * Contract between the personal-authentication screen and its presenter: the presenter runs a
 * merchant qualification query, and the view receives the resulting ServerInfo.
 */
package com.lannedor.adapay.ui.mine.personal;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.ServerInfo;

public interface IPersonalController {
     interface Presenter {
        void merchantResource(String appId, String authType, String userType, String idNo, String licenseNo, String sign);
    }
     interface View extends IBaseView {
        void backMerchantInfo(ServerInfo serverInfo);

    }
}
