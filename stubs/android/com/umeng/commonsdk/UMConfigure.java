// Stand-in for the UMeng common SDK's UMConfigure (an analytics service: the served jar's bytecode does
// not load under Robolectric): only the member this app calls. It keeps the settings; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    private static int sDeviceType;
    private static String sPushSecret;

    public static void init(Context context, int deviceType, String pushSecret) {
        sDeviceType = deviceType;
        sPushSecret = pushSecret;
    }
}
