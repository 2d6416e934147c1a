/*
 * Launches the app under four stored states and checks which screen the splash ends on. Nothing
 * stored gives the login screen, and a session the gateway confirms gives the main screen. A
 * session the gateway rejects is wiped with the 未登录 toast, and one that cannot be checked because
 * the gateway is stopped leads to login but keeps its cookie.
 */
package com.lannedor.adapay;

import android.app.Activity;

import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppHarness {

    @Test
    public void withNothingStoredTheSplashOpensTheLoginScreen() {
        assertTrue(app() instanceof BaseApplication);
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void aStoredLiveSessionOpensTheMainScreen() {
        signInAsMerchant();
        assertTrue(startApp() instanceof MainActivity);
    }

    @Test
    public void aStoredSessionTheGatewayDoesNotKnowIsClearedAndLeadsToLogin() {
        // A session made up on the device alone; the gateway never issued this cookie.
        SPUtils.put(app(), "cookie", "stale");
        SPUtils.put(app(), "merchantNo", "8881201805160001");
        SPUtils.put(app(), "userType", "MERCHANT");
        Activity shown = startApp();
        assertTrue(shown instanceof LoginActivity);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(app(), "cookie", ""));
    }

    @Test
    public void aStoredSessionThatCannotBeCheckedLeadsToLoginAndIsKept() {
        signInAsMerchant();
        String cookie = (String) SPUtils.get(app(), "cookie", "");
        gateway.stop();
        assertTrue(startApp() instanceof LoginActivity);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(cookie, SPUtils.get(app(), "cookie", ""));
    }
}
