/*
 * Models one page of account entries: a retCode and retMsg pair, pageNum and pageSize kept as
 * Strings, an int total, and a list of AccountInfoListBean rows. Each row pairs identifiers and
 * times, all Strings, with a double amount and fee and an int version. Nothing is validated or
 * derived; every accessor just reads or stores one field.
 */
package com.lannedor.adapay.bean;

import java.util.List;

public class BillInfo {

    private String retCode;
    private String retMsg;
    private String pageNum;
    private String pageSize;
    /**
     * total is a primitive int, so an unset total reads as 0 while unset pageNum and pageSize read
     * as null; a real zero total and a missing one cannot be told apart.
     */
    private int total;
    private List<AccountInfoListBean> accountInfoList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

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
     * The getter returns the stored list itself and the setter keeps the caller's list, so the
     * bean and its caller share one list object.
     */
    public List<AccountInfoListBean> getAccountInfoList() {
        return accountInfoList;
    }

    public void setAccountInfoList(List<AccountInfoListBean> accountInfoList) {
        this.accountInfoList = accountInfoList;
    }

    /**
     * Each entry's accessors repeat the field names with their underscores, such as getMerchant_no
     * for merchant_no, so renaming a field means renaming its accessors and every call to them.
     */
    public static class AccountInfoListBean {

        private String id;
        private String create_time;
        private String bank_type;
        private String merchant_no;
        /**
         * amount and fee are binary doubles, so decimal money is approximated: adding 0.1 and 0.2
         * gives 0.30000000000000004, not 0.3, and both read as 0.0 when never set.
         */
        private double amount;
        private String bill_date;
        private double fee;
        private String merchant_order_no;
        private String pay_type_code;
        private String order_time;
        /**
         * fund_direction is a free String; nothing here limits it to a fixed set of values.
         */
        private String fund_direction;
        private String bank_order_no;
        /**
         * version is a primitive int, so an entry built without it reports 0.
         */
        private int version;
        private String account_check_batch;

        public String getMerchant_no() {
            return merchant_no;
        }

        public void setMerchant_no(String merchant_no) {
            this.merchant_no = merchant_no;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBank_type() {
            return bank_type;
        }

        public void setBank_type(String bank_type) {
            this.bank_type = bank_type;
        }

        public String getBill_date() {
            return bill_date;
        }

        public void setBill_date(String bill_date) {
            this.bill_date = bill_date;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getFund_direction() {
            return fund_direction;
        }

        public void setFund_direction(String fund_direction) {
            this.fund_direction = fund_direction;
        }


        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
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

        public String getBank_order_no() {
            return bank_order_no;
        }

        public void setBank_order_no(String bank_order_no) {
            this.bank_order_no = bank_order_no;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount_check_batch() {
            return account_check_batch;
        }

        public void setAccount_check_batch(String account_check_batch) {
            this.account_check_batch = account_check_batch;
        }
    }
}
