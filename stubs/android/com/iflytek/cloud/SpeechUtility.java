// Stand-in for the iFlytek MSC SpeechUtility (not served by any registry here): only the members
// this app calls. There is no speech cloud here; the app reads aloud with the platform's
// TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility(params);
        }
        return sUtility;
    }
}
