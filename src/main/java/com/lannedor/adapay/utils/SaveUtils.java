/*
 * Holds process-wide state in public static fields that screens read and write directly; nothing
 * is persisted, so every field starts again from its initial value when the process restarts.
 */
package com.lannedor.adapay.utils;

import com.lannedor.adapay.bean.QrcodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行期间共用的数据（只在内存中，不持久化）
 */
public class SaveUtils {

    /**
     * 收款金额
     */
    public static String Money;
    /**
     * 扫码收款结果
     */
    public static List<QrcodeInfo> QrCodeList = new ArrayList<>();
    /**
     * 登录返回的门店列表
     */
    public static List<?> StoreList;
    /**
     * 解密支付密钥用的key（商户号前16位）
     */
    public static String key;
    /**
     * 语音播报
     */
    public static boolean voice = true;
    /**
     * 指纹解锁
     */
    public static boolean figure = false;
    /**
     * 手势解锁
     */
    public static boolean hand = false;
    /**
     * 认证资料：个人、个体户、企业
     */
    public static Map<String, String> PersonMap = new HashMap<>();
    /**
     * Individual-business and company counterparts of PersonMap; all three start empty and live as
     * long as the process.
     */
    public static Map<String, String> EntityMap = new HashMap<>();
    public static Map<String, String> CompanyMap = new HashMap<>();
}
