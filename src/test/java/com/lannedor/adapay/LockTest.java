/*
 * Exercises the app locks: recording a gesture pattern, setting a fingerprint through
 * Robolectric's fingerprint shadow, and what the app asks for when it comes back to the front. A
 * lifecycle callback registered before each test keeps the set of started activities.
 * leaveAndReturn stops every activity in that set and then restarts a single one, imitating the
 * user leaving the app and coming back. The @Before step also resets the static SaveUtils flags to
 * voice on with fingerprint and gesture off, so no flag carries over from another test.
 */
package com.lannedor.adapay;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.lannedor.adapay.customview.FingerprintDialog;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.ui.mine.ClosePatternPswActivity;
import com.lannedor.adapay.ui.mine.LockActivity;
import com.lannedor.adapay.utils.FingerprintUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h800dp")
public class LockTest extends AppHarness {

    /** The activities started and not stopped: what the app counts to know it is in front. */
    private final Set<Activity> shown = new LinkedHashSet<>();

    @Before
    public void watchTheScreens() {
        // These static flags outlive a single test, so every test starts from voice on and both
        // locks off.
        SaveUtils.voice = true;
        SaveUtils.figure = false;
        SaveUtils.hand = false;
        FingerprintUtils.cancel();
        // Only start and stop are tracked; the LinkedHashSet keeps start order and holds a
        // repeated start of the same activity once.
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) { shown.add(a); }
            public void onActivityStopped(Activity a) { shown.remove(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /** The user leaves for another app (every screen stops), then comes back to top. */
    private void leaveAndReturn(Activity top) {
        // The loop walks over a copy because each stop calls onActivityStopped, which removes from
        // shown; iterating the set itself would throw ConcurrentModificationException.
        for (Activity a : new ArrayList<>(shown)) {
            new Instrumentation().callActivityOnStop(a);
        }
        // Only top is restarted, so the started count goes from zero back to one, which is the
        // transition the tests below expect to bring up a lock or the login.
        new Instrumentation().callActivityOnStart(top);
        idle(0);
    }

    /** Draws a pattern through the numbered points (0-8, row by row) of a 3x3 gesture view. */
    private static void draw(Activity a, int id, int... points) {
        View v = a.findViewById(id);
        // The 3x3 grid is taken as a square of the shorter side, centred in the view; for a
        // 300x400 px view, side is 300, left is 0 and top is 50.
        float side = Math.min(v.getWidth(), v.getHeight());
        float left = (v.getWidth() - side) / 2;
        float top = (v.getHeight() - side) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Each point sits in the middle of its cell; point 5 is column 2, row 1, so x is left
            // + side/3 * 2.5 and y is top + side/3 * 1.5.
            float x = left + side / 3 * (points[i] % 3 + 0.5f);
            float y = top + side / 3 * (points[i] / 3 + 0.5f);
            // All events share the timestamp t; the first is DOWN and the rest are MOVE.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == points.length - 1) {
                // UP is sent at the last point's coordinates to end the stroke.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle(0);
    }

    /**
     * Fakes a fingerprint-capable device with the feature flag, the permission, a secure keyguard,
     * detected hardware and the given number of enrolled fingerprints, and returns the shadow that
     * tests use to make a read succeed or fail.
     */
    private ShadowFingerprintManager sensor(int enrolled) {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fm = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(enrolled);
        return fm;
    }

    private static Dialog waitDialog() {
        // Polls until the newest dialog is a FingerprintDialog that is showing, then returns it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof FingerprintDialog && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGestureIsRecordedAndAskedForOnReturn() {
        Activity setting = SettingTest.openSettings(this, signInAsMerchant());
        click(setting, R.id.btn_hand);
        assertTrue(((CheckBox) setting.findViewById(R.id.btn_hand)).isChecked());
        Activity lock = next();
        assertTrue(lock instanceof LockActivity);
        // Pattern 0,1,2,5 runs along the top row and then down to the middle of the right column;
        // drawing it a second time confirms it.
        draw(lock, R.id.gesture, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", ShadowToast.getTextOfLatestToast());
        draw(lock, R.id.gesture, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());

        // Leaving the app and returning to settings brings up the gesture check screen.
        leaveAndReturn(setting);
        Activity check = next();
        assertTrue(check instanceof ClosePatternPswActivity);
        // Pattern 0,3,6,7 differs from the stored one, so the check shows the error toast and
        // stays open.
        draw(check, R.id.gesture1, 0, 3, 6, 7);
        assertEquals("手势密码错误，请重新绘制", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        draw(check, R.id.gesture1, 0, 1, 2, 5);
        assertTrue(check.isFinishing());
    }

    @Test
    public void theGestureIsAskedForOnReturnWhenTheLoginCannotBeChecked() {
        Activity setting = SettingTest.openSettings(this, signInAsMerchant());
        click(setting, R.id.btn_hand);
        Activity lock = next();
        draw(lock, R.id.gesture, 0, 1, 2, 5);
        draw(lock, R.id.gesture, 0, 1, 2, 5);
        // The cookie is read before the gateway stops, so the test can show afterwards that the
        // return did not clear it.
        String cookie = (String) SPUtils.get(app(), "cookie", "");
        gateway.stop();
        leaveAndReturn(setting);
        assertTrue(next() instanceof ClosePatternPswActivity);
        assertEquals(cookie, SPUtils.get(app(), "cookie", ""));
    }

    @Test
    public void aFingerprintIsSetAndAskedForOnReturn() {
        // With one enrolled fingerprint, tapping the switch opens the fingerprint dialog.
        ShadowFingerprintManager fm = sensor(1);
        Activity setting = SettingTest.openSettings(this, signInAsMerchant());
        click(setting, R.id.btn_figure);
        Dialog dialog = waitDialog();
        fm.authenticationSucceeds();
        idle(0);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) setting.findViewById(R.id.btn_figure)).isChecked());

        leaveAndReturn(setting);
        Dialog unlock = waitDialog();
        // The unlock on return uses a new dialog, not the one used while setting.
        assertTrue(unlock != dialog);
        // A failed read keeps the unlock dialog open, and only the later success dismisses it.
        fm.authenticationFails();
        idle(0);
        assertEquals("解锁失败", ShadowToast.getTextOfLatestToast());
        assertTrue(unlock.isShowing());
        fm.authenticationSucceeds();
        idle(0);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isShowing());
    }

    @Test
    public void withNoFingerprintEnrolledTheUserIsSentToEnrolOne() {
        ShadowFingerprintManager fm = sensor(0);
        Activity setting = SettingTest.openSettings(this, signInAsMerchant());
        CheckBox box = (CheckBox) setting.findViewById(R.id.btn_figure);
        click(setting, R.id.btn_figure);
        assertEquals("请到设置中设置指纹", ShadowToast.getTextOfLatestToast());
        // With none enrolled, no FingerprintDialog appears, and both the flag and the box stay
        // off.
        assertFalse(ShadowDialog.getLatestDialog() instanceof FingerprintDialog);
        assertFalse(SaveUtils.figure);
        assertFalse(box.isChecked());

        // once one is enrolled the next tap asks for it; cancelling leaves the switch off for another try
        fm.setDefaultFingerprints(1);
        click(setting, R.id.btn_figure);
        // Pressing dialog_yes closes the dialog without any authentication, so figure and the box
        // stay false.
        waitDialog().findViewById(R.id.dialog_yes).performClick();
        idle(0);
        assertFalse(SaveUtils.figure);
        assertFalse(box.isChecked());
        click(setting, R.id.btn_figure);
        waitDialog();
        fm.authenticationSucceeds();
        idle(0);
        assertTrue(SaveUtils.figure);
        assertTrue(box.isChecked());
    }

    @Test
    public void reopenedSettingsTurnEachSwitchOverOnTheFirstTap() {
        ShadowFingerprintManager fm = sensor(1);
        Activity main = signInAsMerchant();
        Activity setting = SettingTest.openSettings(this, main);
        // The first pass turns voice off, turns the gesture on (which starts LockActivity, left
        // undrawn here) and turns the fingerprint on through a successful read.
        click(setting, R.id.voice_check);
        click(setting, R.id.btn_hand);
        assertTrue(next() instanceof LockActivity);
        click(setting, R.id.btn_figure);
        waitDialog();
        fm.authenticationSucceeds();
        idle(0);
        assertFalse(SaveUtils.voice);
        assertTrue(SaveUtils.hand);
        assertTrue(SaveUtils.figure);

        // A fresh settings screen must reflect the stored states, so one tap on each switch
        // reverses it: voice on, gesture and fingerprint off.
        setting = SettingTest.openSettings(this, main);
        click(setting, R.id.voice_check);
        click(setting, R.id.btn_hand);
        click(setting, R.id.btn_figure);
        assertTrue(SaveUtils.voice);
        assertFalse(SaveUtils.hand);
        assertFalse(SaveUtils.figure);
        // Turning the gesture off starts no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionOnReturnLeadsToLogin() {
        Activity main = signInAsMerchant();
        // With sessions expired, the return must lead to the login screen and clear both cookie
        // and merchantNo.
        gateway.expireSessions();
        leaveAndReturn(main);
        assertTrue(next() instanceof LoginActivity);
        assertEquals("", SPUtils.get(app(), "cookie", ""));
        assertEquals("", SPUtils.get(app(), "merchantNo", ""));
    }

    @Test
    public void switchingScreensIsNotLeaving() throws Exception {
        Activity main = signInAsMerchant();
        gateway.expireSessions();
        // another screen is still started, so the count does not reach zero
        new Instrumentation().callActivityOnStop(main);
        new Instrumentation().callActivityOnStart(main);
        // The sleep and idle give any delayed check time to run before the test asserts that
        // nothing started and the cookie survived.
        Thread.sleep(300);
        idle(0);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse("".equals(SPUtils.get(app(), "cookie", "")));
    }
}
