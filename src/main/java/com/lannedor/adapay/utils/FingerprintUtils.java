/*
 * Runs fingerprint authentication in stages. checkFingerPrint probes whether the platform API, the
 * permission, the hardware and enrolled prints are present, and caches the API probe in shared
 * preferences. callFingerPrint adds a secure-lock-screen check, then starts a scan tied to a
 * cipher from an Android Keystore AES key. Only one scan is tracked, through a static cancellation
 * signal that cancel() clears. A separate lockout runs on a one-second timer:
 * changeFingerprintState clears the check flag and starts the countdown, while
 * isCheckFingerprintState and getLastTime report the flag and the seconds left.
 */
package com.lannedor.adapay.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.content.PermissionChecker;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import java.security.Key;
import java.security.KeyStore;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import com.lannedor.adapay.base.BaseApplication;

public class FingerprintUtils {
    /**
     * Preference file and key that cache whether the platform fingerprint class exists, so the
     * reflection probe runs only while the key is absent.
     */
    private static String SETTING_FINGER_PRINT = "sunrise_setting_finger_print";
    private static String HAS_FINGER_PRINT_API = "sunrise_has_finger_print_api";
    /**
     * False while the lockout started by changeFingerprintState is running; the timer task sets it
     * back to true.
     */
    private static boolean checkFingerprintState = true;
    /**
     * Last result of checkFingerPrint: -1 means unsupported, 0 means no prints are enrolled, and 1
     * means ready.
     */
    private static int haspermission = -1;
    /**
     * Seconds left in the lockout; the timer counts it down and resets it to 30.
     */
    private static int lastTime = 30;
    private static Timer timer;
    /**
     * Signal for the scan in progress, or null when no scan is tracked.
     */
    private static CancellationSignal cancellationSignal;

    /**
     * 指纹验证的回调
     */
    public interface OnCallBackListenr {
        void onSupportFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }

    /**
     * 检查设备、锁屏和已录入的指纹，通过后开始验证
     */
    public static void callFingerPrint(final OnCallBackListenr listener) {
        // Uses the application context, so callers need not supply one.
        Context context = BaseApplication.getContext();
        int state = checkFingerPrint(context);
        // Checks run in a fixed order (support, then a secure lock screen, then enrolled prints),
        // and each failure reports its own callback and stops.
        if (state == -1) {
            listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            listener.onInsecurity();
            return;
        }
        if (state == 0) {
            listener.onEnrollFailed();
            return;
        }
        // Cancels any earlier scan first, so the field refers to the newest scan.
        cancel();
        listener.onAuthenticationStart();
        cancellationSignal = startFingerPrint(context, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // Cleared on success so that a later cancel() has nothing to stop.
                cancellationSignal = null;
                listener.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthenticationFailed();
            }
        });
    }

    /**
     * 取消正在进行的指纹验证，没有则什么也不做
     */
    public static void cancel() {
        if (cancellationSignal != null) {
            // A signal that is already canceled is only dropped, not canceled again.
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }


    public static int checkFingerPrint(Context context) {
        if (context == null) return -1;
        SharedPreferences settings = context.getSharedPreferences(SETTING_FINGER_PRINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
            // With a cached API flag the method returns early and skips the preference write
            // below.
            if (settings.contains(HAS_FINGER_PRINT_API)) {
                boolean hasApi = settings.getBoolean(HAS_FINGER_PRINT_API, false);
                haspermission = hasApi ? checkPermission(context) : -1;
                return haspermission;
            } else {
                // throws if the platform fingerprint API is missing
                Class.forName("android.hardware.fingerprint.FingerprintManager");
                // Records that the API exists; permission and hardware are still checked on every
                // call.
                editor.putBoolean(HAS_FINGER_PRINT_API, true);
                haspermission = checkPermission(context);
            }
        } catch (Exception e) {
            // Any failure, including a missing class, is cached as no API, so later calls return
            // -1 without probing again.
            editor.putBoolean(HAS_FINGER_PRINT_API, false);
            haspermission = -1;
            e.printStackTrace();
        }
        editor.apply();
        editor.commit();
        return haspermission;
    }

    /**
     * 进入指纹识别
     */
    public static CancellationSignal startFingerPrint(Context context, FingerprintManagerCompat.AuthenticationCallback authenticationCallback) {
        CancellationSignal mCancellationSignal = null;

        if (context != null) {
            FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
            mCancellationSignal = new CancellationSignal();
            if (null == mCancellationSignal) {
                mCancellationSignal = new CancellationSignal();
            }
            KeyStores mKeystores = new KeyStores();
            // buildCryptoObject returns null if the cipher cannot be made, and authenticate is
            // then called with a null crypto object.
            FingerprintManagerCompat.CryptoObject mCryptoObject = mKeystores.buildCryptoObject();
            manager.authenticate(mCryptoObject, 0, mCancellationSignal, authenticationCallback, null);
        }

        return mCancellationSignal;
    }

    /**
     * Starts a lockout only if none is running; a repeat call during a lockout only clears the
     * flag again.
     */
    public static void changeFingerprintState() {
        checkFingerprintState = false;
        if (timer == null) {
            timer = new Timer();
            MTimerTask mTimerTask = new MTimerTask();
            // The first tick fires at once, so lastTime goes from 30 to 29 immediately and reaches
            // 0 on the 30th tick, about 29 seconds later.
            timer.schedule(mTimerTask, 0, 1000);
        }
    }

    public static int getLastTime() {
        return lastTime;
    }

    public static boolean isCheckFingerprintState() {
        return checkFingerprintState;
    }

    /**
     * Returns 1 only when the permission is granted, the hardware is present and prints are
     * enrolled; granted permission and hardware without prints gives 0; anything else gives -1.
     */
    private static int checkPermission(Context context) {
        boolean permissionLegal = false;
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (selfPermissionGranted(context, "android.permission.USE_FINGERPRINT")) {
            permissionLegal = manager.isHardwareDetected();
            return permissionLegal ? manager.hasEnrolledFingerprints() ? 1 : 0 : -1;
        } else {
            permissionLegal = manager.hasEnrolledFingerprints();
            return -1;
        }
    }

    private static boolean selfPermissionGranted(Context context, String permission) {
        boolean result = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;

            // Below Android M the result stays false, so checkPermission reports -1 on those
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Apps targeting API 23 or higher use the platform check; older targets use the
                // support PermissionChecker.
                if (targetSdkVersion >= 23) {
                    result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                } else {
                    result = PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    private static class KeyStores {
        /**
         * Key alias and transformation shared by key creation and cipher setup; the transformation
         * string is AES/CBC/PKCS7Padding.
         */
        private static String KEYSTORE_NAME = "AndroidKeyStore";
        private static String KEY_NAME = "com.example.android.sample.fingerprint_authentication_key";
        private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
        private static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;
        private static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;
        private static String TRANSFORMATION = KEY_ALGORITHM + "/" + BLOCK_MODE + "/" + ENCRYPTION_PADDING;

        private KeyStore keyStore;

        public KeyStores() {
            try {
                // Failures here are only printed; later key calls then throw, and
                // buildCryptoObject catches them.
                keyStore = KeyStore.getInstance(KEYSTORE_NAME);
                keyStore.load(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FingerprintManagerCompat.CryptoObject buildCryptoObject() {
            FingerprintManagerCompat.CryptoObject cryptoObject = null;
            try {
                Cipher cipher = createCipher();
                cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cryptoObject;
        }

        private Cipher createCipher() throws Exception {
            try {
                Key key = getKey();
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE, key);
                return cipher;
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes the stored key on any failure, so the next attempt generates a fresh one
                // through getKey.
                keyStore.deleteEntry(KEY_NAME);
                throw new Exception("Could not create the cipher for fingerprint authentication.", e);
            }
        }

        private Key getKey() throws Exception {
            // Creates the key on first use; later calls reuse the stored entry.
            if (!keyStore.isKeyEntry(KEY_NAME)) {
                createKey();
            }
            return keyStore.getKey(KEY_NAME, null);
        }

        private void createKey() throws Exception {
            KeyGenerator mKeyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_NAME);
            // Because user authentication is required, the cipher built on this key can run its
            // operations only after the user authenticates.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(BLOCK_MODE)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(ENCRYPTION_PADDING);
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();
        }
    }

    private static class MTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's thread once a second; at zero it restores 30 seconds, lifts the
            // lockout, and stops and drops the timer so that a new lockout can start.
            lastTime--;
            if(lastTime == 0){
                lastTime = 30;
                checkFingerprintState = true;
                timer.cancel();
                timer = null;
            }
        }
    }
}
