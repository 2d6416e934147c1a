// Stand-in for the lib_zxing ZXingLibrary (not served by any registry here): only the members
// this app calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** Sizes the scanner to the screen; the stand-in scanner has no camera view to size. */
    public static void initDisplayOpinion(Context context) {
    }
}
