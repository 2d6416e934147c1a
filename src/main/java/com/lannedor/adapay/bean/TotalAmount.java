/*
 * Holds a response's return code and message together with a total amount and a total count, all
 * kept as strings and readable only through getters.
 */
package com.lannedor.adapay.bean;

/**
 * 当日交易总额、笔数
 */
public class TotalAmount {
    private String retCode;
    private String retMsg;
    private String totalAmount;
    private String totalCount;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
