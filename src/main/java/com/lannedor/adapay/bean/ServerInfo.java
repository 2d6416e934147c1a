/*
 * Holds a server reply made of a return code, a return message and a list of DataBean records.
 * Each record carries one entity's address, audit, authentication, certificate, license,
 * legal-person, contact, picture and bookkeeping fields. Values are filled through setters and
 * read back through getters with no conversion or checks, so each one is exactly what was set.
 * Unset fields stay null, except version, which stays 0. Both classes implement Serializable, so a
 * whole reply can be serialized together with its records.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field or method changes it, and older serialized replies then fail to load with
 * InvalidClassException.
 */
public class ServerInfo implements Serializable {

    /**
     * retCode and retMsg are plain strings; this class does not decide which codes mean success.
     */
    private String retCode;
    private String retMsg;
    /**
     * Null until setData is called, so callers that read the records should expect that case.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, so adding or removing items through it also changes this
     * object's records.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference instead of copying it. For the reply to serialize, that
     * list must be a serializable List implementation such as ArrayList.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record in data. It implements Serializable because serializing a ServerInfo also writes
     * every element of its list, and a non-serializable element would make that fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Like the outer class, this nested class declares no serialVersionUID, so its derived
         * value shifts whenever its fields or methods change.
         */
        private String address;
        private String addressCode;
        /**
         * auditNum and withdrawNum are strings, not numbers, so any arithmetic or comparison on
         * them needs the caller to parse them first.
         */
        private String auditNum;
        private String auditRemark;
        private String auditStatus;
        /**
         * All time and date fields here, such as auditTime, authenTime, createTime, editTime,
         * licenseDate and idCardDate, are unparsed strings whose format is whatever the setter
         * received.
         */
        private String auditTime;
        private String auditor;
        /**
         * authenStatus, authenTime and authentor sit beside auditStatus, auditTime and auditor but
         * are stored separately, and setting one group never updates the other.
         */
        private String authenStatus;
        private String authenTime;
        private String authentor;
        private String bankOpenPic;
        private String belongAgent;
        private String businessScope;
        private String businessType;
        private String certAddress;
        private String certOne;
        private String certTwo;
        private String certType;
        private String certificationType;
        private String code;
        private String contact;
        private String createTime;
        private String creater;
        private String editTime;
        private String editor;
        private String email;
        private String enterpriseType;
        private String fromAppId;
        private String id;
        private String idCardDate;
        private String legalCardNo;
        private String legalCardType;
        private String legalMobileNo;
        private String legalName;
        private String licenseDate;
        private String licenseName;
        private String licenseNo;
        private String licensePic;
        private String masterUser;
        private String orgPic;
        private String phone;
        private String registPic;
        private String sourceType;
        /**
         * status, auditStatus and authenStatus are independent free-form strings; no allowed
         * values are checked.
         */
        private String status;
        /**
         * The only primitive field, so it defaults to 0 rather than null when never set, and a
         * real 0 cannot be told apart from a missing value.
         */
        private int version;
        private String withdrawNum;

        /**
         * Accessors follow the getX and setX pattern, so bean introspection names each property
         * after its accessor; the accessors are not in field order.
         */
        public String getFromAppId() {
            return fromAppId;
        }

        public void setFromAppId(String fromAppId) {
            this.fromAppId = fromAppId;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAuthentor() {
            return authentor;
        }

        public void setAuthentor(String authentor) {
            this.authentor = authentor;
        }

        public String getAuthenStatus() {
            return authenStatus;
        }

        public void setAuthenStatus(String authenStatus) {
            this.authenStatus = authenStatus;
        }

        public String getAuthenTime() {
            return authenTime;
        }

        public void setAuthenTime(String authenTime) {
            this.authenTime = authenTime;
        }

        public String getAuditNum() {
            return auditNum;
        }

        public void setAuditNum(String auditNum) {
            this.auditNum = auditNum;
        }

        public String getLegalMobileNo() {
            return legalMobileNo;
        }

        public void setLegalMobileNo(String legalMobileNo) {
            this.legalMobileNo = legalMobileNo;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getCertAddress() {
            return certAddress;
        }

        public void setCertAddress(String certAddress) {
            this.certAddress = certAddress;
        }

        public String getLicenseDate() {
            return licenseDate;
        }

        public void setLicenseDate(String licenseDate) {
            this.licenseDate = licenseDate;
        }

        public String getLegalName() {
            return legalName;
        }

        public void setLegalName(String legalName) {
            this.legalName = legalName;
        }

        public String getCertTwo() {
            return certTwo;
        }

        public void setCertTwo(String certTwo) {
            this.certTwo = certTwo;
        }

        public String getBankOpenPic() {
            return bankOpenPic;
        }

        public void setBankOpenPic(String bankOpenPic) {
            this.bankOpenPic = bankOpenPic;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        /**
         * legalCardNo is kept apart from legalCardType and certType, and nothing here checks that
         * a number fits its type.
         */
        public String getLegalCardNo() {
            return legalCardNo;
        }

        public void setLegalCardNo(String legalCardNo) {
            this.legalCardNo = legalCardNo;
        }

        /**
         * id is a string, and nothing enforces uniqueness across the records in data, so the list
         * can hold duplicates.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegistPic() {
            return registPic;
        }

        public void setRegistPic(String registPic) {
            this.registPic = registPic;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddressCode() {
            return addressCode;
        }

        public void setAddressCode(String addressCode) {
            this.addressCode = addressCode;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCertificationType() {
            return certificationType;
        }

        public void setCertificationType(String certificationType) {
            this.certificationType = certificationType;
        }

        public String getOrgPic() {
            return orgPic;
        }

        public void setOrgPic(String orgPic) {
            this.orgPic = orgPic;
        }

        public String getLicensePic() {
            return licensePic;
        }

        public void setLicensePic(String licensePic) {
            this.licensePic = licensePic;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public void setLicenseName(String licenseName) {
            this.licenseName = licenseName;
        }

        public String getWithdrawNum() {
            return withdrawNum;
        }

        public void setWithdrawNum(String withdrawNum) {
            this.withdrawNum = withdrawNum;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(String enterpriseType) {
            this.enterpriseType = enterpriseType;
        }

        public String getLegalCardType() {
            return legalCardType;
        }

        public void setLegalCardType(String legalCardType) {
            this.legalCardType = legalCardType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIdCardDate() {
            return idCardDate;
        }

        public void setIdCardDate(String idCardDate) {
            this.idCardDate = idCardDate;
        }

        public String getMasterUser() {
            return masterUser;
        }

        public void setMasterUser(String masterUser) {
            this.masterUser = masterUser;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getBelongAgent() {
            return belongAgent;
        }

        public void setBelongAgent(String belongAgent) {
            this.belongAgent = belongAgent;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getCertOne() {
            return certOne;
        }

        public void setCertOne(String certOne) {
            this.certOne = certOne;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
