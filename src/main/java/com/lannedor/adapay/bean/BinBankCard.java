/*
 * Holds the reply of a bank card lookup: a result code and message plus the card's bank name, bank
 * code and card type, all as unparsed strings.
 */
package com.lannedor.adapay.bean;

/**
 * 银行卡卡bin查询返回
 */
public class BinBankCard {
    private String retCode;
    private String retMsg;
    private String bankcardName;
    private String bankcardCode;
    private String cardType;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getBankcardName() {
        return bankcardName;
    }

    public String getBankcardCode() {
        return bankcardCode;
    }

    public String getCardType() {
        return cardType;
    }
}
