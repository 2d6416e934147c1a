/*
 * Carries a retCode and retMsg pair plus a list of TotalInfoBean rows, each row holding bill and
 * refund counts and sums together with a pay_way_name. Every one of these values is a String, so
 * totalling or comparing them needs the caller to parse them first, and a null or non-numeric text
 * would fail that parse.
 */
package com.lannedor.adapay.bean;

import java.util.List;

public class Bill {

    private String retCode;
    private String retMsg;
    /**
     * getTotalInfo hands back this same list reference and setTotalInfo keeps the one it is given,
     * so a change made through either reference shows up in the bean.
     */
    private List<TotalInfoBean> totalInfo;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public List<TotalInfoBean> getTotalInfo() {
        return totalInfo;
    }

    public void setTotalInfo(List<TotalInfoBean> totalInfo) {
        this.totalInfo = totalInfo;
    }

    public static class TotalInfoBean {

        private String sumBill;
        private String countRefund;
        private String sumRefund;
        private String pay_way_name;
        private String countBill;

        public String getSumBill() {
            return sumBill;
        }

        public void setSumBill(String sumBill) {
            this.sumBill = sumBill;
        }

        public String getCountRefund() {
            return countRefund;
        }

        public void setCountRefund(String countRefund) {
            this.countRefund = countRefund;
        }

        public String getSumRefund() {
            return sumRefund;
        }

        public void setSumRefund(String sumRefund) {
            this.sumRefund = sumRefund;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public void setPay_way_name(String pay_way_name) {
            this.pay_way_name = pay_way_name;
        }

        public String getCountBill() {
            return countBill;
        }

        public void setCountBill(String countBill) {
            this.countBill = countBill;
        }
    }
}
