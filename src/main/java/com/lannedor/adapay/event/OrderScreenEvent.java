/*
 * Carrier for five separate OrderBean.Data.Info selections, each kept in its own field with a
 * plain getter and setter. Nothing links the fields to each other, and setting one never changes
 * another. Any field not set stays null, so a reader must check each one it uses.
 */
package com.lannedor.adapay.event;

import com.lannedor.adapay.bean.OrderBean;

public class OrderScreenEvent {

    private OrderBean.Data.Info timeInfo;
    private OrderBean.Data.Info collectInfo;

    private OrderBean.Data.Info payStatusInfo;
    private OrderBean.Data.Info collectSheBeiInfo;
    private OrderBean.Data.Info caisherInfo;

    public OrderBean.Data.Info getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(OrderBean.Data.Info timeInfo) {
        this.timeInfo = timeInfo;
    }

    public OrderBean.Data.Info getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(OrderBean.Data.Info collectInfo) {
        this.collectInfo = collectInfo;
    }

    public OrderBean.Data.Info getPayStatusInfo() {
        return payStatusInfo;
    }

    public void setPayStatusInfo(OrderBean.Data.Info payStatusInfo) {
        this.payStatusInfo = payStatusInfo;
    }

    public OrderBean.Data.Info getCollectSheBeiInfo() {
        return collectSheBeiInfo;
    }

    public void setCollectSheBeiInfo(OrderBean.Data.Info collectSheBeiInfo) {
        this.collectSheBeiInfo = collectSheBeiInfo;
    }

    public OrderBean.Data.Info getCaisherInfo() {
        return caisherInfo;
    }

    public void setCaisherInfo(OrderBean.Data.Info caisherInfo) {
        this.caisherInfo = caisherInfo;
    }
}
