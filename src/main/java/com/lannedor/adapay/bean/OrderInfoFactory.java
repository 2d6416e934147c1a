/*
 * Builds one shared OrderBean when the class loads, filled with five filter groups in this order:
 * transaction time, payment method, transaction status, collection device and cashier. Each group
 * is a titled list of Info options, and only its first entry starts selected. getOrderInfo returns
 * that object as it stands, including any selection flags that callers have changed since.
 * getOrderAndReset first sets every group back to its first option and then returns the same
 * object.
 */
package com.lannedor.adapay.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoFactory {

    /**
     * The single instance that all callers share; both public methods return this same reference,
     * never a copy.
     */
    private static OrderBean bean = new OrderBean();

    static {
        /**
         * 交易时间
         */
        List<OrderBean.Data> data = new ArrayList<>();
        // Each group gets its own Info list and Data holder, so changing a flag in one group never
        // touches another.
        List<OrderBean.Data.Info> info = new ArrayList<>();
        OrderBean.Data data1 = new OrderBean.Data();
        data1.setTitle("交易时间");
        // Only the first option is created with true, which is the same state ressetOrderBean
        // restores later.
        info.add(new OrderBean.Data.Info("今日", true, ""));
        info.add(new OrderBean.Data.Info("昨日", false, ""));
        info.add(new OrderBean.Data.Info("本周", false, ""));
        info.add(new OrderBean.Data.Info("上周", false, ""));
        info.add(new OrderBean.Data.Info("本月", false, ""));
        info.add(new OrderBean.Data.Info("上月", false, ""));
        data1.setInfolist(info);
        data.add(data1);
        /**
         * 收款方式
         */
        List<OrderBean.Data.Info> info2 = new ArrayList<>();
        OrderBean.Data data2 = new OrderBean.Data();
        data2.setTitle("收款方式");
        info2.add(new OrderBean.Data.Info("全部", true, ""));
        // The third argument is a code string that is not unique within a group; here the first,
        // fifth and sixth options share the same value, so only the label tells them apart.
        info2.add(new OrderBean.Data.Info("微信", false, "WEIXIN"));
        info2.add(new OrderBean.Data.Info("支付宝", false, "ALIPAY"));
        info2.add(new OrderBean.Data.Info("银联", false, "UNIONPAY"));
        info2.add(new OrderBean.Data.Info("银行卡", false, ""));
        info2.add(new OrderBean.Data.Info("其他", false, ""));
        data2.setInfolist(info2);
        data.add(data2);


        /**
         * 交易状态
         */
        List<OrderBean.Data.Info> info3 = new ArrayList<>();
        OrderBean.Data data3 = new OrderBean.Data();
        data3.setTitle("交易状态");
        info3.add(new OrderBean.Data.Info("全部", true, ""));
        info3.add(new OrderBean.Data.Info("已付款", false, "SUCCESS"));
        info3.add(new OrderBean.Data.Info("未付款", false, "WAITING_PAYMENT"));
        info3.add(new OrderBean.Data.Info("付款失败", false, "FAILED"));
        info3.add(new OrderBean.Data.Info("已退款",  false, "FINISHED"));
        info3.add(new OrderBean.Data.Info("部分退款",  false, "NULL"));
        info3.add(new OrderBean.Data.Info("已撤销",  false, "NULL"));
        info3.add(new OrderBean.Data.Info("已冲正",  false, "NULL"));
        data3.setInfolist(info3);
        data.add(data3);

        /**
         * 收款设备
         */
        List<OrderBean.Data.Info> info4 = new ArrayList<>();
        OrderBean.Data data4 = new OrderBean.Data();
        data4.setTitle("收款设备");
        info4.add(new OrderBean.Data.Info("全部", true, ""));
        info4.add(new OrderBean.Data.Info("手机APP", false, ""));
        info4.add(new OrderBean.Data.Info("PC", false, ""));
        info4.add(new OrderBean.Data.Info("POS", false, ""));
        info4.add(new OrderBean.Data.Info("H5", false, ""));
        info4.add(new OrderBean.Data.Info("API", false, ""));
        info4.add(new OrderBean.Data.Info("SDK", false, ""));
        info4.add(new OrderBean.Data.Info("其他",  false, ""));
        data4.setInfolist(info4);
        data.add(data4);

        /**
         * 收银员
         */
        List<OrderBean.Data.Info> info5 = new ArrayList<>();
        OrderBean.Data data5 = new OrderBean.Data();
        data5.setTitle("收银员");
        info5.add(new OrderBean.Data.Info("全部", true, ""));
        info5.add(new OrderBean.Data.Info("张三", false, ""));
        info5.add(new OrderBean.Data.Info("李四", false, ""));
        info5.add(new OrderBean.Data.Info("王五", false, ""));
        data5.setInfolist(info5);
        data.add(data5);

        // The list is attached only after all five groups are added, so the group order inside it
        // follows the data.add calls above.
        bean.setList(data);
    }

    /**
     * Hands out the live object, so a flag that one caller sets through it is seen by every later
     * caller until getOrderAndReset runs.
     */
    public static OrderBean getOrderInfo() {
        return bean;
    }

    public static OrderBean getOrderAndReset(){
       return ressetOrderBean();
    }

    /**
     * Sets index 0 to true and every other index to false in each group; for example, a six-option
     * group with option 3 selected ends with only option 0 selected. A group with an empty option
     * list is left as it is.
     */
    private static OrderBean ressetOrderBean() {
        for (OrderBean.Data item : bean.getList()) {
            for (int i = 0; i < item.getInfolist().size(); i++) {

                // The first option is each group's default choice, matching how the static block
                // built it.
                if (i == 0) {
                    item.getInfolist().get(i).setFlag(true);
                }else {
                    item.getInfolist().get(i).setFlag(false);
                }
            }
        }

        return bean;
    }

}
