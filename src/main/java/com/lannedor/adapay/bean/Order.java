/*
 * Represents one page of transaction records: a retCode and retMsg pair, paging values, an int
 * total, and a list of OrderInfoListBean rows. Each row is a flat record of an order's amounts,
 * times, merchant, store and cashier details, payment way and type, refund figures and status,
 * mostly Strings with a few int and double fields. Both the page and its rows implement
 * Serializable, and only the rows override toString, printing every field.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易数据
 */

public class Order implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field changes it and stops copies serialized earlier from being read back.
     */
    private String retCode;
    private String retMsg;
    private String pageNum;
    private String pageSize;
    /**
     * total is a primitive int that reads 0 when unset, while pageNum and pageSize are Strings
     * that read null; any page arithmetic needs those two parsed first.
     */
    private int total;
    /**
     * Serializing an Order also serializes this list and each element in it, which is why
     * OrderInfoListBean implements Serializable too; an element type without it would make
     * writeObject throw NotSerializableException.
     */
    private List<OrderInfoListBean>orderInfoList;

    public int getTotal() {
        return total;
    }

    /**
     * Any int is accepted, negatives included; nothing relates total to the size of orderInfoList
     * or to pageSize.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * retCode and retMsg are stored as given; this class does not interpret retCode or decide
     * success from it.
     */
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

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this Order.
     */
    public List<OrderInfoListBean> getOrderInfoList() {
        return orderInfoList;
    }

    /**
     * Keeps the caller's list as given; a null list is stored too, and serializing then writes
     * null for it.
     */
    public void setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    /**
     * The nested class is static, so rows can be built and serialized without an enclosing Order
     * instance; its accessors repeat the field names with their underscores.
     */
    public static class OrderInfoListBean implements Serializable{

        /**
         * order_amount is a String while actual_payment_amount is a double, so comparing the two
         * needs order_amount parsed; a null or non-numeric value would fail that parse.
         */
        private String order_amount;
        private String product_id;
        private String return_url;
        private String is_refund;
        /**
         * id, merchant_order_no and trx_no are three separate Strings; this class keeps all of
         * them without linking one to another.
         */
        private String id;
        private String pay_way_name;
        private String merchant_no;
        private String cashier_id;
        /**
         * order_time, create_time, edit_time, expire_time and order_date are all Strings, so
         * ordering or comparing them depends on the text format the caller supplies, not on date
         * arithmetic.
         */
        private String order_time;
        private String create_time;
        private String edit_time;
        private String merchant_name;
        private String expire_time;
        /**
         * notify_url, return_url and order_referer_url are plain Strings, stored without any URL
         * parsing or check.
         */
        private String notify_url;
        private String card_type;
        /**
         * version, order_period and refund_times are primitive ints, so each reads 0 when never
         * set and a missing value looks the same as a real zero.
         */
        private int version;
        private String order_date;
        private String pay_way_code;
        private String order_from;
        private int order_period;
        private String pay_type_name;
        private String order_referer_url;
        /**
         * field1 to field5 are untyped String slots; nothing in this class gives them a meaning or
         * fills them.
         */
        private String field1;
        private String field2;
        private String pay_medi;
        private String field3;
        private String field4;
        private String field5;
        private String status;
        private int refund_times;
        /**
         * As a binary double this amount is approximate: 0.1 plus 0.2 yields 0.30000000000000004.
         */
        private double actual_payment_amount;
        private String trx_type;
        private String merchant_order_no;
        private String product_name;
        private String pay_type_code;
        /**
         * order_ip is kept as a String with no address parsing.
         */
        private String order_ip;
        private String trx_no;//交易流水号
        /**
         * cancel_reason is a free String; nothing checks it against status.
         */
        private String cancel_reason;

        /**
         * show_type_enum is declared after these accessors; Java resolves fields by name across
         * the whole class body, so the placement does not change how they behave.
         */
        public String getShow_type_enum() {
            return show_type_enum;
        }

        public void setShow_type_enum(String show_type_enum) {
            this.show_type_enum = show_type_enum;
        }

        private String show_type_enum;

        /**
         * success_refund_amount is a String, unlike the int refund_times, so summing refund
         * amounts requires parsing it.
         */
        public String getSuccess_refund_amount() {
            return success_refund_amount;
        }

        public void setSuccess_refund_amount(String success_refund_amount) {
            this.success_refund_amount = success_refund_amount;
        }

        private String success_refund_amount;
        private String remark;
        private String cashier_name;
        private String fund_into_type;
        private String goods_tag;
        private String device_info;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCashier_name() {
            return cashier_name;
        }

        public void setCashier_name(String cashier_name) {
            this.cashier_name = cashier_name;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getMerchant_order_no() {
            return merchant_order_no;
        }

        public void setMerchant_order_no(String merchant_order_no) {
            this.merchant_order_no = merchant_order_no;
        }

        public String getPay_type_code() {
            return pay_type_code;
        }

        public void setPay_type_code(String pay_type_code) {
            this.pay_type_code = pay_type_code;
        }

        public String getFund_into_type() {
            return fund_into_type;
        }

        public void setFund_into_type(String fund_into_type) {
            this.fund_into_type = fund_into_type;
        }

        public String getGoods_tag() {
            return goods_tag;
        }

        public void setGoods_tag(String goods_tag) {
            this.goods_tag = goods_tag;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getReturn_url() {
            return return_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * Declared between accessors like show_type_enum, it is still an ordinary instance field,
         * serialized and printed by toString like the rest.
         */
        private String store_name;

        public String getTrx_type() {
            return trx_type;
        }

        public void setTrx_type(String trx_type) {
            this.trx_type = trx_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        public String getPay_way_name() {
            return pay_way_name;
        }

        public void setPay_way_name(String pay_way_name) {
            this.pay_way_name = pay_way_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        /**
         * store_id is paired with store_name, but nothing here checks that the two belong
         * together.
         */
        private String store_id;

        public String getMerchant_no() {
            return merchant_no;
        }

        public void setMerchant_no(String merchant_no) {
            this.merchant_no = merchant_no;
        }

        public String getCashier_id() {
            return cashier_id;
        }

        public void setCashier_id(String cashier_id) {
            this.cashier_id = cashier_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getOrder_ip() {
            return order_ip;
        }

        public void setOrder_ip(String order_ip) {
            this.order_ip = order_ip;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getPay_way_code() {
            return pay_way_code;
        }

        public void setPay_way_code(String pay_way_code) {
            this.pay_way_code = pay_way_code;
        }

        public String getDevice_info() {
            return device_info;
        }

        public void setDevice_info(String device_info) {
            this.device_info = device_info;
        }

        public String getOrder_from() {
            return order_from;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        /**
         * Returns the raw int; the class attaches no unit to it.
         */
        public int getOrder_period() {
            return order_period;
        }

        public void setOrder_period(int order_period) {
            this.order_period = order_period;
        }

        public String getPay_type_name() {
            return pay_type_name;
        }

        public void setPay_type_name(String pay_type_name) {
            this.pay_type_name = pay_type_name;
        }

        public String getOrder_referer_url() {
            return order_referer_url;
        }

        public void setOrder_referer_url(String order_referer_url) {
            this.order_referer_url = order_referer_url;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public String getPay_medi() {
            return pay_medi;
        }

        public void setPay_medi(String pay_medi) {
            this.pay_medi = pay_medi;
        }

        public String getField2() {
            return field2;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }

        public String getField5() {
            return field5;
        }

        public void setField5(String field5) {
            this.field5 = field5;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status accepts any String, with no check against a fixed set of values.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public int getRefund_times() {
            return refund_times;
        }

        /**
         * Accepts any int, negatives included; nothing ties refund_times to is_refund or to
         * success_refund_amount.
         */
        public void setRefund_times(int refund_times) {
            this.refund_times = refund_times;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public double getActual_payment_amount() {
            return actual_payment_amount;
        }

        /**
         * Stores the double as given; an amount such as 19.99 is held as the nearest binary value,
         * which toString then prints back as 19.99.
         */
        public void setActual_payment_amount(double actual_payment_amount) {
            this.actual_payment_amount = actual_payment_amount;
        }

        public String getTrx_no() {
            return trx_no;
        }

        public void setTrx_no(String trx_no) {
            this.trx_no = trx_no;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        /**
         * Lists every field of the bean as name=value pairs, Strings wrapped in single quotes and
         * numbers bare; a null remark prints as remark='null' and an unset version as version=0. A
         * new field must be added here by hand or it will not appear.
         */
        @Override
        public String toString() {
            // The printed order differs from the declaration order, beginning with show_type_enum
            // and ending with cancel_reason, so any code that reads this text back must follow
            // this order.
            return "OrderInfoListBean{" +
                    "show_type_enum='" + show_type_enum + '\'' +
                    ", success_refund_amount='" + success_refund_amount + '\'' +
                    ", remark='" + remark + '\'' +
                    ", cashier_name='" + cashier_name + '\'' +
                    ", order_time='" + order_time + '\'' +
                    ", merchant_order_no='" + merchant_order_no + '\'' +
                    ", pay_type_code='" + pay_type_code + '\'' +
                    ", fund_into_type='" + fund_into_type + '\'' +
                    ", goods_tag='" + goods_tag + '\'' +
                    ", order_amount='" + order_amount + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", return_url='" + return_url + '\'' +
                    ", store_name='" + store_name + '\'' +
                    ", trx_type='" + trx_type + '\'' +
                    ", id='" + id + '\'' +
                    ", is_refund='" + is_refund + '\'' +
                    ", pay_way_name='" + pay_way_name + '\'' +
                    ", store_id='" + store_id + '\'' +
                    ", merchant_no='" + merchant_no + '\'' +
                    ", cashier_id='" + cashier_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", edit_time='" + edit_time + '\'' +
                    ", merchant_name='" + merchant_name + '\'' +
                    ", order_ip='" + order_ip + '\'' +
                    ", expire_time='" + expire_time + '\'' +
                    ", notify_url='" + notify_url + '\'' +
                    ", card_type='" + card_type + '\'' +
                    ", version=" + version +
                    ", product_name='" + product_name + '\'' +
                    ", order_date='" + order_date + '\'' +
                    ", field1='" + field1 + '\'' +
                    ", pay_way_code='" + pay_way_code + '\'' +
                    ", device_info='" + device_info + '\'' +
                    ", order_from='" + order_from + '\'' +
                    ", order_period=" + order_period +
                    ", pay_type_name='" + pay_type_name + '\'' +
                    ", order_referer_url='" + order_referer_url + '\'' +
                    ", field3='" + field3 + '\'' +
                    ", pay_medi='" + pay_medi + '\'' +
                    ", field2='" + field2 + '\'' +
                    ", field5='" + field5 + '\'' +
                    ", status='" + status + '\'' +
                    ", refund_times=" + refund_times +
                    ", field4='" + field4 + '\'' +
                    ", actual_payment_amount=" + actual_payment_amount +
                    ", trx_no='" + trx_no + '\'' +
                    ", cancel_reason='" + cancel_reason + '\'' +
                    '}';
        }
    }
}
