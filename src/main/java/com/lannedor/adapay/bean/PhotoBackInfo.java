/*
 * Holds an image upload reply: result code, message and the stored image's url, all as strings.
 */
package com.lannedor.adapay.bean;

/**
 * 图片上传返回
 */
public class PhotoBackInfo {
    private String retCode;
    private String retMsg;
    private String url;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getUrl() {
        return url;
    }
}
