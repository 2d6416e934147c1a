package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;

public interface IStatisticalController {
    interface View extends IBaseView {

        void backExitInfo(BackInfo backInfo);//返回签退信息

        /**
         * Distinct from backExitInfo because Java names are case-sensitive; counts are ints and
         * amounts doubles, paired per payment kind, refunds last.
         */
        void BackExitInfo(String storeId, int cashCount, double cashAmount, int cardCount, double cardAmount, int wechatCount, double wechatAmount, int alipayCount, double alipayAmount, int UnionPayCount, double UnionPayAmount, int otherCount, double otherAmount, int refundCount, double refundAmount);
    }

    interface Persenter {
        void logOut(String startTime, String endTime, String content, String userId, String storeId, String cashier, String partnerId, String date, String cookie);

        void StatisticlaInfo();//签退统计信息


    }

}
