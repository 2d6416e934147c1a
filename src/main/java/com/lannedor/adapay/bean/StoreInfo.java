/*
 * Holds a reply with a result code, message and list of stores. Each store entry adds a local flag
 * that SpinnerPopAdapter reads to highlight the selected store. The same entry type is reused by
 * BackInfo for the stores it returns.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表
 */
public class StoreInfo {
    private String retCode;
    private String retMsg;
    private List<StoresInfoBean> storesInfo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<StoresInfoBean> getStoresInfo() {
        return storesInfo;
    }

    public static class StoresInfoBean implements Serializable {
        private String id;
        private String name;
        private String code;
        private String status;
        private String address;
        private String contact;
        private String phone;
        private String qr_code_num;
        private String merchant_no;
        /**
         * Defaults to false until filled or set through setFlag(); a true value makes
         * SpinnerPopAdapter show the store highlighted.
         */
        private boolean flag;

        /**
         * Empty constructor for reflection-based filling; every field starts null and flag false.
         */
        public StoresInfoBean() {
        }

        /**
         * Builds a store in code from just a name and id, leaving every other field null and flag
         * false.
         */
        public StoresInfoBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status and flag are the only fields that can change after construction.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public String getQr_code_num() {
            return qr_code_num;
        }

        public String getMerchant_no() {
            return merchant_no;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
