/*
 * Holds a reply listing payment codes. Its entry type is separate from
 * DevicesInfo.DevicesInfoBean: it adds isBind and isDeviceReveice. isDeviceReveice is the one
 * field with a setter, so a caller can change that value on a held entry without refetching the
 * list.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收款码列表
 */
public class PayMentCode {
    private String retCode;
    private String retMsg;
    /**
     * Null, not empty, when never filled.
     */
    private List<DevicesInfoBean> devicesInfo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<DevicesInfoBean> getDevicesInfo() {
        return devicesInfo;
    }

    /**
     * Serializable, so a single entry can be placed in an Intent or Bundle; the outer wrapper
     * cannot.
     */
    public static class DevicesInfoBean implements Serializable {
        private String id;
        private String name;
        private String amount;
        /**
         * Both flags are strings as received, not booleans.
         */
        private String isBind;
        private String isDeviceReveice;
        private String merchant_no;
        private String store_id;
        private String store_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getIsBind() {
            return isBind;
        }

        public String getIsDeviceReveice() {
            return isDeviceReveice;
        }

        public void setIsDeviceReveice(String isDeviceReveice) {
            this.isDeviceReveice = isDeviceReveice;
        }

        public String getMerchant_no() {
            return merchant_no;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
