/*
 * Holds twelve String properties describing an entity (name, short name, number, address), an
 * opertor and a linkman (name, phone and ID card each, plus an email for the linkman) and a
 * userType. Each setter stores its argument unchanged, with no trimming or format check on phones,
 * ID cards or email, and every getter returns what was stored, or null if it was never set.
 */
package com.lannedor.adapay.bean;

public class EntityInfo {

    private String entityName;
    private String entityShortName;
    private String entityNum;
    private String entityAddress;
    /**
     * The opertor fields and their accessors share this spelling, so code calling getOpertorName
     * and the like must use it exactly as written.
     */
    private String opertorName;
    private String opertorPhone;
    private String opertorIdCard;
    private String linkmanName;
    private String linkmanPhone;
    private String linkmanIdCard;
    private String linkmanEmail;
    /**
     * userType is a free String; nothing in this class restricts it to a set of values or ties it
     * to the other fields.
     */
    private String userType;

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }


    public String getEntityShortName() {
        return entityShortName;
    }

    public void setEntityShortName(String entityShortName) {
        this.entityShortName = entityShortName;
    }

    public String getEntityNum() {
        return entityNum;
    }

    public void setEntityNum(String entityNum) {
        this.entityNum = entityNum;
    }

    public String getEntityAddress() {
        return entityAddress;
    }

    public void setEntityAddress(String entityAddress) {
        this.entityAddress = entityAddress;
    }

    public String getOpertorName() {
        return opertorName;
    }

    public void setOpertorName(String opertorName) {
        this.opertorName = opertorName;
    }

    public String getOpertorPhone() {
        return opertorPhone;
    }

    public void setOpertorPhone(String opertorPhone) {
        this.opertorPhone = opertorPhone;
    }

    public String getOpertorIdCard() {
        return opertorIdCard;
    }

    public void setOpertorIdCard(String opertorIdCard) {
        this.opertorIdCard = opertorIdCard;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public void setLinkmanPhone(String linkmanPhone) {
        this.linkmanPhone = linkmanPhone;
    }

    /**
     * Like the other getters, this returns the stored value exactly, with no masking or
     * formatting.
     */
    public String getLinkmanIdCard() {

        return linkmanIdCard;
    }

    public void setLinkmanIdCard(String linkmanIdCard) {
        this.linkmanIdCard = linkmanIdCard;
    }

    public String getLinkmanEmail() {
        return linkmanEmail;
    }

    public void setLinkmanEmail(String linkmanEmail) {
        this.linkmanEmail = linkmanEmail;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
