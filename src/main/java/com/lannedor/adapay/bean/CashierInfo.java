/*
 * Holds a reply with a result code, message and list of cashiers. Only the entry type is
 * Serializable, so a single cashier can be put into a Bundle while the list wrapper cannot.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收银员列表
 */
public class CashierInfo {
    private String retCode;
    private String retMsg;
    private List<CashierInfoBean> cashierInfo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Null, not empty, when the reply had no list.
     */
    public List<CashierInfoBean> getCashierInfo() {
        return cashierInfo;
    }

    /**
     * Field names mix camel case and underscores (cashier_no, merchant_no) and must stay as
     * written, since reflection fills each field by its exact name.
     */
    public static class CashierInfoBean implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String cashier_no;
        private String storeName;
        private String status;
        /**
         * Kept as a string as received; nothing here converts it to a boolean.
         */
        private String isCashierReveice;
        private String merchant_no;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCashier_no() {
            return cashier_no;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStatus() {
            return status;
        }

        public String getIsCashierReveice() {
            return isCashierReveice;
        }

        public String getMerchant_no() {
            return merchant_no;
        }
    }
}
