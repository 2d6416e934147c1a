/*
 * Holds a reply made of a return code, a message and a list of PayWayInfoBean entries. Each entry
 * describes one pay way: its channel, merchant, product, type and way codes and names, a rate, a
 * single limit, a daily limit, a status and a version. Values pass through setters and getters
 * unchanged. Unlike ServerInfo, neither class here implements Serializable.
 */
package com.lannedor.adapay.bean;

import java.util.List;

public class Sign {

    private String retCode;
    private String retMsg;
    /**
     * Null until setPayWayInfo runs. getPayWayInfo then returns that same list reference, so
     * changes made through it show here too.
     */
    private List<PayWayInfoBean> payWayInfo;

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

    public List<PayWayInfoBean> getPayWayInfo() {
        return payWayInfo;
    }

    public void setPayWayInfo(List<PayWayInfoBean> payWayInfo) {
        this.payWayInfo = payWayInfo;
    }

    /**
     * Accessor names keep the fields' underscores, for example getPay_way_code, so bean
     * introspection reports properties such as pay_way_code.
     */
    public static class PayWayInfoBean {

        /**
         * Bean introspection keeps the name ID unchanged for getID and setID, because
         * decapitalizing leaves a name alone when its first two letters are both capitals.
         */
        private String ID;
        private String channel_code;
        private String channel_name;
        private String create_time;
        private String edit_time;
        private String merchant_code;
        private String merchant_name;
        private String pay_product_code;
        /**
         * Stored as a double, so a rate such as 0.006 is held as the nearest binary value, and
         * sums or displays of it can show small rounding errors.
         */
        private double pay_rate;
        private String pay_type_code;
        private String pay_type_name;
        private String pay_way_code;
        private String pay_way_name;
        /**
         * Both limits are primitive ints that default to 0 when never set, so a limit of 0 cannot
         * be told apart from an absent one. Values above 2147483647 cannot be stored.
         */
        private int single_day_limit;
        private int single_limit;
        /**
         * status is a free-form string, and no values are checked.
         */
        private String status;
        private int version;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public int getSingle_limit() {
            return single_limit;
        }

        /**
         * Nothing ties single_limit to single_day_limit, so a single limit larger than the daily
         * limit is accepted.
         */
        public void setSingle_limit(int single_limit) {
            this.single_limit = single_limit;
        }

        public String getMerchant_code() {
            return merchant_code;
        }

        public void setMerchant_code(String merchant_code) {
            this.merchant_code = merchant_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getChannel_code() {
            return channel_code;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getPay_product_code() {
            return pay_product_code;
        }

        public void setPay_product_code(String pay_product_code) {
            this.pay_product_code = pay_product_code;
        }

        public String getPay_type_code() {
            return pay_type_code;
        }

        public void setPay_type_code(String pay_type_code) {
            this.pay_type_code = pay_type_code;
        }

        public String getPay_way_code() {
            return pay_way_code;
        }

        public void setPay_way_code(String pay_way_code) {
            this.pay_way_code = pay_way_code;
        }

        public int getSingle_day_limit() {
            return single_day_limit;
        }

        public void setSingle_day_limit(int single_day_limit) {
            this.single_day_limit = single_day_limit;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getPay_rate() {
            return pay_rate;
        }

        /**
         * Stores the value as given; no range check keeps the rate non-negative.
         */
        public void setPay_rate(double pay_rate) {
            this.pay_rate = pay_rate;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public void setPay_way_name(String pay_way_name) {
            this.pay_way_name = pay_way_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }
    }
}
