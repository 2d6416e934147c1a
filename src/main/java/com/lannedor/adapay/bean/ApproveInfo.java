/*
 * Holds three String values, auditStatus, authenStatus and terminalType, each read and written
 * through a plain getter and setter with no checks, so a value that was never set reads as null.
 */
package com.lannedor.adapay.bean;

public class ApproveInfo {
    private String auditStatus;
    private String authenStatus;
    private String terminalType;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuthenStatus() {
        return authenStatus;
    }

    public void setAuthenStatus(String authenStatus) {
        this.authenStatus = authenStatus;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
