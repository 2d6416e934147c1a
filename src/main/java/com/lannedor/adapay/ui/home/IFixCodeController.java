package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.DevicesInfo;
import com.lannedor.adapay.bean.StoreInfo;

public interface IFixCodeController {
    interface View extends IBaseView {
        void backCodeInfo(DevicesInfo devicesInfo);//返回的二维码信息

        void backStoreInfo(StoreInfo storeInfo);

    }

    interface Presenter {
        /**
         * Amount and IDs are all Strings, so reordered arguments still compile; keep the declared
         * order.
         */
        void getQrCode(String merchantNo, String id, String amount, String storeId, String userId);//获取二维码

        void getCashierStoreInfo(String merchantNo, String storeId);

        void getStoreInfo(String merchantNo);

    }

}
