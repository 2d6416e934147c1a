/*
 * Holds a push message's notify type and content as strings, read-only once filled.
 */
package com.lannedor.adapay.bean;

/**
 * 极光推送自定义消息
 */
public class JPushLandMessage {
    private String notifyType;
    private String content;

    public String getNotifyType() {
        return notifyType;
    }

    public String getContent() {
        return content;
    }
}
