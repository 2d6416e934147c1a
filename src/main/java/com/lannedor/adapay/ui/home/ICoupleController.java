/*
 * The Presenter takes source and target merchant and app identifiers plus type, style and sign
 * Strings. The View receives a BackInfo through backUrl.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface ICoupleController {

    interface View extends IBaseView {
        void backUrl(BackInfo backInfo);
    }

    interface Presenter {

        void getCoupleInfo(String fromMerchantNo, String fromAppId, String targetMerchantNo, String appId, String identifiyType, String viewStyle, String sign);
    }
}
