/*
 * Holds a reply with a result code, message and list of devices, each with a name, amount and
 * owning store. The toString() methods produce a compact text form, the outer one embedding the
 * list, which prints each entry through its own toString().
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 固定码列表
 */
public class DevicesInfo {
    private String retCode;
    private String retMsg;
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

    @Override
    public String toString() {
        // retMsg is left out. A null list prints as null; otherwise the list's own format wraps
        // the entries, as in devicesInfo=[DevicesInfoBean{...}, DevicesInfoBean{...}].
        return "DevicesInfo{retCode='" + retCode + "', devicesInfo=" + devicesInfo + "}";
    }

    public static class DevicesInfoBean implements Serializable {
        private String id;
        private String name;
        /**
         * A string as received, not a number, so no rounding or parsing happens here.
         */
        private String amount;
        private String store_id;
        private String store_name;
        private String merchant_no;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getMerchant_no() {
            return merchant_no;
        }

        @Override
        public String toString() {
            // Leaves out store_id and merchant_no; only id, name, amount and store_name appear.
            return "DevicesInfoBean{id='" + id + "', name='" + name + "', amount='" + amount + "', store_name='" + store_name + "'}";
        }
    }
}
