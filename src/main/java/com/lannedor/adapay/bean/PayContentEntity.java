/*
 * Serializable holder for one payment's actual amount, order price, order time, pay-way code and
 * transaction number, all kept as strings without parsing or checks.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;

public class PayContentEntity implements Serializable {
 /**
  * Fixed so that the serialization version does not shift when the class is recompiled; it is
  * package-private, not private.
  */
 static final long serialVersionUID = 42L;
 private String actualAmount;
 private String orderPrice;
 private String orderTime;
 private String payWayCode;
 private String trxNo;

 /**
  * Assigns the five values in the order given; a null argument is simply stored as null.
  */
 public PayContentEntity(String actualAmount, String orderPrice,
						 String orderTime, String payWayCode, String trxNo) {
	super();
	this.actualAmount = actualAmount;
	this.orderPrice = orderPrice;
	this.orderTime = orderTime;
	this.payWayCode = payWayCode;
	this.trxNo = trxNo;
 }

 public PayContentEntity() {
 }

 public String getActualAmount() {
	return actualAmount;
 }

 public void setActualAmount(String actualAmount) {
	this.actualAmount = actualAmount;
 }

 public String getOrderPrice() {
	return orderPrice;
 }

 public void setOrderPrice(String orderPrice) {
	this.orderPrice = orderPrice;
 }

 public String getOrderTime() {
	return orderTime;
 }

 public void setOrderTime(String orderTime) {
	this.orderTime = orderTime;
 }

 public String getPayWayCode() {
	return payWayCode;
 }

 public void setPayWayCode(String payWayCode) {
	this.payWayCode = payWayCode;
 }

 public String getTrxNo() {
	return trxNo;
 }

 public void setTrxNo(String trxNo) {
	this.trxNo = trxNo;
 }

}
