/*
 * Carries two strings, todayMoney and toadayAmount, which must both be given to the only
 * constructor and can be replaced later through the setters; nothing parses or checks them.
 */
package com.lannedor.adapay.bean;

public class TotalEvent {
    private String todayMoney;
    private String toadayAmount;

    /**
     * There is no no-argument constructor, so every instance starts with both values as passed,
     * null included.
     */
    public TotalEvent(String todayMoney, String toadayAmount) {
        this.todayMoney = todayMoney;
        this.toadayAmount = toadayAmount;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getToadayAmount() {
        return toadayAmount;
    }

    public void setToadayAmount(String toadayAmount) {
        this.toadayAmount = toadayAmount;
    }
}
