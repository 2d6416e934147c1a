// Stand-in for the UMeng share SDK's ContextUtil (not served by any registry here): only the
// members this app calls.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context set by the share SDK, else the running application. */
    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }

    public static String getPackageName() {
        Context context = getContext();
        return context == null ? null : context.getPackageName();
    }
}
