/*
 * Pairs a resultname with a resultmoney, both Strings set together by the only constructor and
 * replaceable later through setters that check nothing.
 */
package com.lannedor.adapay.bean;

public class OrderInfo {
    public OrderInfo(String resultname,String resultmoney) {
        this.resultname=resultname;
        this.resultmoney = resultmoney;
    }
    private String resultname;
    private String resultmoney;

    public String getResultname() {
        return resultname;
    }

    public void setResultname(String resultname) {
        this.resultname = resultname;
    }

    public String getResultmoney() {
        return resultmoney;
    }

    public void setResultmoney(String resultmoney) {
        this.resultmoney = resultmoney;
    }

}
