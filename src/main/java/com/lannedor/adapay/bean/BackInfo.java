/*
 * Holds a reply with merchant and cashier identity, payment keys, a cookie and three lists of
 * cashiers, stores and devices. The store and device lists reuse StoreInfo.StoresInfoBean and
 * DevicesInfo.DevicesInfoBean, so these entries have the same types as the dedicated list replies
 * and can feed the same adapters, such as SpinnerPopAdapter. Unlike those entry types, this class
 * is not Serializable, so it cannot go into an Intent whole.
 */
package com.lannedor.adapay.bean;

import java.util.List;

/**
 * 通用返回信息（登录返回商户、收银员、门店、设备信息）
 */
public class BackInfo {
    private String retCode;
    private String retMsg;
    private String merchantNo;
    private String merchantName;
    private String authenStatus;
    private String payPwd;
    private String type;
    private String startDate;
    private String payKey;
    private String paySecret;
    private String cashierName;
    private String cashierId;
    private String cashierNo;
    /**
     * Kept as a raw string; nothing here splits or validates it.
     */
    private String cookie;
    private String notifyUlr;
    /**
     * Each of the three lists is null, not empty, when never filled, so callers must check before
     * iterating.
     */
    private List<CashiersInfoBean> cashiersInfo;
    private List<StoreInfo.StoresInfoBean> storesInfo;
    private List<DevicesInfo.DevicesInfoBean> devicesInfo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAuthenStatus() {
        return authenStatus;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getPaySecret() {
        return paySecret;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getCashierId() {
        return cashierId;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public String getCookie() {
        return cookie;
    }

    public String getNotifyUlr() {
        return notifyUlr;
    }

    public List<CashiersInfoBean> getCashiersInfo() {
        return cashiersInfo;
    }

    public List<StoreInfo.StoresInfoBean> getStoresInfo() {
        return storesInfo;
    }

    public List<DevicesInfo.DevicesInfoBean> getDevicesInfo() {
        return devicesInfo;
    }

    /**
     * Only each cashier's store id is read from this reply; CashierInfo.CashierInfoBean carries
     * the full cashier record.
     */
    public static class CashiersInfoBean {
        private String store_id;

        public String getStore_id() {
            return store_id;
        }
    }
}
