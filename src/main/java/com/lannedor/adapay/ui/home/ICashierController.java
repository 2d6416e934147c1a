/*
 * Declares view and presenter contracts for cashier data. The Presenter takes merchant and store
 * identifiers or a list position. The View receives a CashierInfo, a SpinnerPopAdapter and a
 * selected StoreInfo.StoresInfoBean.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.adapter.SpinnerPopAdapter;
import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.CashierInfo;
import com.lannedor.adapay.bean.StoreInfo;

public interface ICashierController {
    interface View extends IBaseView {
        void backCashierinfo(CashierInfo cashierInfo);//后台返回收银信息

        void setPopListAdapter(SpinnerPopAdapter spinnerPopAdapter);

        void setCurrentStore(StoreInfo.StoresInfoBean selectStore);
    }

    interface Presenter {
        void getCashierInfo(String merchantNo);//发送请求到服务器，获取后台收银信息

        void getStoreInfo(String merchantNo,String storeId);

        void getCashierSelf(String merchantNo, String id);

        /**
         * Takes only an int position, while setCurrentStore receives a full StoresInfoBean.
         */
        void chooseStore(int position);
    }

}
