/*
 * Holds a reply made of a result code and message plus two nested records: the merchant's
 * verification details and the settlement bank card. All three types expose only getters over
 * private fields, so their values can only be filled by reflection. All of them are Serializable,
 * so the whole object graph can be placed in an Intent or Bundle.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;

/**
 * 商户认证信息及结算卡信息
 */
public class Approve implements Serializable {
    private String retCode;
    private String retMsg;
    /**
     * Null when the reply has no such object; callers must check before reading its fields.
     */
    private AuthenInfoBean authenInfo;
    private UserBankInfoBean userBankInfo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public AuthenInfoBean getAuthenInfo() {
        return authenInfo;
    }

    public UserBankInfoBean getUserBankInfo() {
        return userBankInfo;
    }

    /**
     * Must stay Serializable: Java serialization of Approve walks into this field and throws
     * NotSerializableException for a member type that is not serializable.
     */
    public static class AuthenInfoBean implements Serializable {
        /**
         * Statuses, types and codes are kept as raw strings. Nothing here parses or validates
         * them, so their meaning lives with the code that reads them.
         */
        private String authenStatus;
        private String enterpriseType;
        private String sourceType;
        private String licenseName;
        private String shortName;
        private String licenseNo;
        private String phone;
        private String email;
        private String idCardNo;
        private String address;
        private String contact;
        private String legalName;
        private String legalMobileNo;
        private String legalCardNo;
        /**
         * The three certificate entries and the picture fields below are plain strings with no
         * format check.
         */
        private String certOne;
        private String certTwo;
        private String certThree;
        private String bankOpenPic;
        private String licensePic;
        private String orgPic;
        private String registPic;
        private String realPackage;
        private String legalPrivateBankcard;
        private String contactOne;
        private String contactTwo;

        public String getAuthenStatus() {
            return authenStatus;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getAddress() {
            return address;
        }

        public String getContact() {
            return contact;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getLegalMobileNo() {
            return legalMobileNo;
        }

        public String getLegalCardNo() {
            return legalCardNo;
        }

        public String getCertOne() {
            return certOne;
        }

        public String getCertTwo() {
            return certTwo;
        }

        public String getCertThree() {
            return certThree;
        }

        public String getBankOpenPic() {
            return bankOpenPic;
        }

        public String getLicensePic() {
            return licensePic;
        }

        public String getOrgPic() {
            return orgPic;
        }

        public String getRegistPic() {
            return registPic;
        }

        public String getRealPackage() {
            return realPackage;
        }

        public String getLegalPrivateBankcard() {
            return legalPrivateBankcard;
        }

        public String getContactOne() {
            return contactOne;
        }

        public String getContactTwo() {
            return contactTwo;
        }
    }

    /**
     * Serializable for the same reason as AuthenInfoBean. Every field is a string, bankNo
     * included, so leading zeros in bank or account numbers are kept as received.
     */
    public static class UserBankInfoBean implements Serializable {
        /**
         * The record has no setters, so it is read-only once filled.
         */
        private String id;
        private String auditStatus;
        private String bankAccountName;
        private String bankAccountType;
        private String bankCode;
        private String bankName;
        private String bankNo;
        private String province;
        private String city;
        private String street;

        public String getId() {
            return id;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getBankAccountName() {
            return bankAccountName;
        }

        public String getBankAccountType() {
            return bankAccountType;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getStreet() {
            return street;
        }
    }
}
