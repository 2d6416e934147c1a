/*
 * Builds one shared OrderBean of filter groups once, in a static initializer, and hands that same
 * instance to every caller. The groups hold six entries under 交易时间, six under 收款方式 and three under
 * 账单类别, each entry built from a text, a boolean and a second string, with only the first entry of
 * each group given true. getOrderInfo returns the bean as it stands, while getOrderAndReset first
 * sets the flag of every group's first entry and clears all others.
 */
package com.lannedor.adapay.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件
 */

public class BillInfoFactory {
    /**
     * getOrderInfo and getOrderAndReset both return this one object, never a copy, so a flag
     * changed through one caller's reference is seen by every other caller.
     */
    private static OrderBean bean = new OrderBean();

    static {
        List<OrderBean.Data> datas = new ArrayList<>();
        List<OrderBean.Data.Info> infos = new ArrayList<>();
        OrderBean.Data data = new OrderBean.Data();
        data.setTitle("交易时间");
        infos.add(new OrderBean.Data.Info("今日", true,""));
        infos.add(new OrderBean.Data.Info("昨日", false,""));
        infos.add(new OrderBean.Data.Info("本周", false,""));
        infos.add(new OrderBean.Data.Info("上周", false,""));
        infos.add(new OrderBean.Data.Info("本月", false,""));
        infos.add(new OrderBean.Data.Info("上月", false,""));
        data.setInfolist(infos);
        datas.add(data);
        data = new OrderBean.Data();
        data.setTitle("收款方式");
        infos = new ArrayList<>();
        infos.add(new OrderBean.Data.Info("全部", true,""));
        infos.add(new OrderBean.Data.Info("微信", false,"WEIXIN"));
        infos.add(new OrderBean.Data.Info("支付宝", false,"ALIPAY"));
        infos.add(new OrderBean.Data.Info("银联", false,"UNIONPAY"));
        infos.add(new OrderBean.Data.Info("银行卡", false,""));
        infos.add(new OrderBean.Data.Info("其他", false,""));
        data.setInfolist(infos);
        datas.add(data);
        data = new OrderBean.Data();
        data.setTitle("账单类别");
        infos = new ArrayList<>();
        infos.add(new OrderBean.Data.Info("全部", true,""));
        infos.add(new OrderBean.Data.Info("出款", false,"SUB"));
        infos.add(new OrderBean.Data.Info("入款", false,"ADD"));
        data.setInfolist(infos);
        datas.add(data);
        bean.setList(datas);
    }

    public static OrderBean getOrderInfo() {
        return bean;
    }
    public static OrderBean getOrderAndReset() {

        return ressetOrderBean();
    }

    /**
     * Example: if a caller flagged 本周 (index 2) in the first group, this pass sets index 0 true
     * and indices 1 to 5 false; a group with no entries is left as it is.
     */
    private static OrderBean ressetOrderBean() {
        for (OrderBean.Data data : bean.getList()) {
            for (int i = 0; i < data.getInfolist().size(); i++) {
                if (i == 0) {
                    data.getInfolist().get(i).setFlag(true);
                } else {
                    data.getInfolist().get(i).setFlag(false);
                }
            }
        }
        return bean;
    }
}
