package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.TotalAmount;

public interface IHomeController {
    interface View extends IBaseView {
        void backCountnfo(TotalAmount totalAmount);//后台返回汇总信息
    }

    interface Presenter {
        /**
         * All three are Strings; swapping them still compiles.
         */
        void getCountInfo(String merchantNo, String storeId, String requstTime);//发送请求到服务器，获取后台汇总信息

    }
}
