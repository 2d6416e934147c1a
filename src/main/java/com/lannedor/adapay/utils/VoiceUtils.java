/*
 * Singleton that speaks text through one lazily created TextToSpeech: the first startSpeech
 * creates the engine, whose asynchronous onInit sets Chinese, marks it ready and speaks the text
 * held while waiting. Calls made before that replace the held text, so only the latest one is
 * spoken; onDestroy shuts the engine down and the next startSpeech starts over.
 */
package com.lannedor.adapay.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报（系统TextToSpeech，中文）；引擎未就绪时先记下文字，初始化完成后再播
 */
public class VoiceUtils implements TextToSpeech.OnInitListener {

    /**
     * Created once and kept for the process, so the engine inside it outlives any one screen.
     */
    private static VoiceUtils instance;
    private TextToSpeech mTextToSpeech;
    private boolean mReady;
    private String mPending;

    private VoiceUtils() {
    }

    /**
     * synchronized so two threads can't each create an instance.
     */
    public static synchronized VoiceUtils getInstance() {
        if (instance == null) {
            instance = new VoiceUtils();
        }
        return instance;
    }

    /**
     * 播报文字
     */
    public void startSpeech(Context context, String text) {
        if (mTextToSpeech == null) {
            mReady = false;
            mPending = text;
            // The application context keeps the engine from holding on to the calling screen.
            mTextToSpeech = new TextToSpeech(context.getApplicationContext(), this);
        } else if (mReady) {
            speak(text);
        } else {
            mPending = text;
        }
    }

    @Override
    public void onInit(int status) {
        // On failure mReady stays false, so later calls keep overwriting mPending until onDestroy
        // resets everything.
        if (status != TextToSpeech.SUCCESS || mTextToSpeech == null) {
            LogUtils.i("TextToSpeech init failed: " + status);
            return;
        }
        mTextToSpeech.setLanguage(Locale.CHINA);
        mReady = true;
        if (mPending != null) {
            speak(mPending);
            mPending = null;
        }
    }

    private void speak(String text) {
        // QUEUE_ADD plays after anything already queued instead of interrupting it; the current
        // time in milliseconds serves as the utterance id.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 停止并释放
     */
    public void onDestroy() {
        // stop drops queued speech before shutdown releases the engine; clearing the flags lets
        // the next startSpeech build a fresh engine.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mReady = false;
        mPending = null;
    }
}
