// Stand-in for the UMeng share SDK's PlatformConfig (not served by any registry here): only the
// members this app calls. It keeps the keys; nothing here shares.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sQQZoneId;
    private static String sQQZoneKey;

    public static void setQQZone(String id, String key) {
        sQQZoneId = id;
        sQQZoneKey = key;
    }
}
