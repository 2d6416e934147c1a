/*
 * Mutable holder for an order number and a start and end amount, all kept as strings; nothing
 * parses them or checks that the start amount is not above the end amount.
 */
package com.lannedor.adapay.bean;

public class SeniorAmount {
  private String orderNum;
  private String orderStartAmount;
  private String orderEndAmout;


  public String getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public String getOrderStartAmount() {
    return orderStartAmount;
  }

  public void setOrderStartAmount(String orderStartAmount) {
    this.orderStartAmount = orderStartAmount;
  }

  public String getOrderEndAmout() {
    return orderEndAmout;
  }

  public void setOrderEndAmout(String orderEndAmout) {
    this.orderEndAmout = orderEndAmout;
  }
}
