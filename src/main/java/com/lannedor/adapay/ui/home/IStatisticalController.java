package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface IStatisticalController {
    interface View extends IBaseView {

        void backExitInfo(BackInfo backInfo);//返回签退信息

        /**
         * Distinct from backExitInfo because Java names are case-sensitive; counts are ints and
         * amounts doubles: WeChat's and then Alipay's payments and refunds, then all payments, all
         * refunds and the overall count with the net amount.
         */
        void BackExitInfo(String startDate, int wechatCountBill, double wechatSumBill, int wechatCountRefund, double wechatSumRefund, int aliCountBill, double aliSumBill, int aliCountRefund, double aliSumRefund, int collectCount, double collectMoney, int backCount, double backMoney, int sum, double sumMoney);
    }

    interface Persenter {
        void logOut(String mobile, String terminalType, String orderFrom, String terminalNo, String cookie, String requstTime, String sign, String userNo, String type);

        void StatisticlaInfo();//签退统计信息


    }

}
