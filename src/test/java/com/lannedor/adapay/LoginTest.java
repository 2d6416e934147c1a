/*
 * Covers signing in against the gateway fake: merchant and cashier password logins, SMS login,
 * failures when offline or with wrong credentials, field checks, links to password recovery and
 * registration, and the main screen's tabs. Each success is judged by the activity that starts
 * next and by values read back through SPUtils, such as the cookie, the user type and the merchant
 * or cashier numbers. The SMS test reads the code the gateway generated instead of fixing one.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.lannedor.adapay.changepwd.change.ChangePwdActivity;
import com.lannedor.adapay.customview.LazyViewPager;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.registered.RegisterActivity;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppHarness {

    @Test
    public void merchantPasswordLoginOpensTheMainScreenAndStoresTheMerchantKeys() {
        // A merchant login stores the cookie, the merchant number, the user type and a store count
        // of 2, and leaves CashierNo empty.
        assertTrue(signInAsMerchant() instanceof MainActivity);
        assertNotEquals("", SPUtils.get(app(), "cookie", ""));
        assertEquals("8881201805160001", SPUtils.get(app(), "merchantNo", ""));
        assertEquals("MERCHANT", SPUtils.get(app(), "userType", ""));
        assertEquals(2, SPUtils.get(app(), "stores", 0));
        assertEquals("", SPUtils.get(app(), "CashierNo", ""));
        // payKey and paySecret arrive AES-encrypted and are stored decrypted
        assertEquals(gateway.snapshot().getAsJsonArray("merchants").get(0).getAsJsonObject().get("payKey").getAsString(),
                SPUtils.get(app(), "payKey", ""));
        // product info is asked with the new cookie
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(SPUtils.get(app(), "productId", ""));
            }
        });
    }

    @Test
    public void smsLoginWithTheGatewaysCodeOpensTheMainScreenAndAWrongCodeStays() {
        Activity login = startApp();
        click(login, R.id.using_Accout);
        type(login, R.id.edit_Account, MOBILE);
        click(login, R.id.btn_getsms);
        // The prompt names the last four digits of MOBILE, and the send button is disabled
        // straight after the tap.
        assertEquals("已向您尾号为8000的手机发送短信验证码！", text(login, R.id.SMS_prompt));
        assertFalse(login.findViewById(R.id.btn_getsms).isEnabled());
        // The test polls until the gateway has a code for MOBILE before reading it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gateway.smsCode(MOBILE) != null;
            }
        });
        String code = gateway.smsCode(MOBILE);
        // The wrong code is any six digits other than the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(login, R.id.edit_smsCode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_land);
        waitToast("验证码错误");
        // No activity starts after the wrong code.
        assertNull(shadowOf(app()).getNextStartedActivity());

        type(login, R.id.edit_smsCode, code);
        click(login, R.id.btn_land);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void cashierLoginStoresTheCashierKeys() {
        assertTrue(signInAsCashier() instanceof MainActivity);
        assertEquals("CASHIER", SPUtils.get(app(), "userType", ""));
        // For a cashier, CashierNo holds the number the merchant test finds in merchantNo, a
        // storeId is stored, and merchantNo holds a different value.
        assertEquals("8881201805160001", SPUtils.get(app(), "CashierNo", ""));
        assertNotEquals("", SPUtils.get(app(), "storeId", ""));
        assertNotEquals("8881201805160001", SPUtils.get(app(), "merchantNo", ""));
    }

    @Test
    public void theCashierTabAfterTheSmsLoginSignsInWithThePassword() {
        Activity login = startApp();
        click(login, R.id.using_Accout);
        // After switching to SMS mode, the cashier tab signs in with account and password.
        click(login, R.id.tv_Cashier);
        type(login, R.id.edit_Account, "cashier01");
        type(login, R.id.edit_Password, "123456");
        click(login, R.id.btn_land);
        assertTrue(next() instanceof MainActivity);
        assertEquals("CASHIER", SPUtils.get(app(), "userType", ""));
    }

    @Test
    public void withoutTheGatewayTheLoginAndTheSmsCodeSaySo() {
        Activity login = startApp();
        // The gateway stops after the login screen is up, so both the password login and the SMS
        // request must give the network-failure toast, and the loading dialog must close.
        gateway.stop();
        type(login, R.id.edit_Account, MOBILE);
        type(login, R.id.edit_Password, PASSWORD);
        click(login, R.id.btn_land);
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The reset keeps the second waitToast from matching the first toast.
        ShadowToast.reset();
        click(login, R.id.using_Accout);
        type(login, R.id.edit_Account, MOBILE);
        click(login, R.id.btn_getsms);
        waitToast("网络连接失败");
    }

    @Test
    public void wrongPasswordShowsTheGatewaysMessage() {
        Activity login = startApp();
        type(login, R.id.edit_Account, MOBILE);
        type(login, R.id.edit_Password, "wrong1234");
        click(login, R.id.btn_land);
        waitToast("手机号或密码错误");
        // A wrong password stores no cookie.
        assertEquals("", SPUtils.get(app(), "cookie", ""));
    }

    @Test
    public void theLoginScreenChecksItsFieldsBeforeAsking() {
        Activity login = startApp();
        click(login, R.id.btn_land);
        assertEquals("账户或密码不能为空！", ShadowToast.getTextOfLatestToast());
        click(login, R.id.using_Accout);
        // A five-digit number fails the phone-format check before any SMS is requested.
        type(login, R.id.edit_Account, "12345");
        click(login, R.id.btn_getsms);
        assertEquals("请输入正确的手机格式！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordAndQuickRegistrationOpenTheirScreens() {
        Activity login = startApp();
        click(login, R.id.forget_pwd);
        Activity forget = next();
        assertTrue(forget instanceof ChangePwdActivity);
        // Password recovery opens ChangePwdActivity with the FIXTAG extra set to Forget.
        assertEquals("Forget", forget.getIntent().getStringExtra("FIXTAG"));
        click(login, R.id.fast_Registered);
        assertTrue(next() instanceof RegisterActivity);
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void theTabsSwitchThePagesAndTheHomePageShowsTodaysTotals() {
        final Activity main = signInAsMerchant();
        final LazyViewPager pager = (LazyViewPager) main.findViewById(R.id.noScroll_vp);
        click(main, R.id.rbt_mine);
        // The Mine tab is page 2, messages page 1 and home page 0; setting page 0 directly must
        // also check the home radio button.
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.rbt_msg);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle(0);
        assertTrue(((RadioButton) main.findViewById(R.id.rbt_home)).isChecked());
        final RecyclerView home = (RecyclerView) main.findViewById(R.id.home_recycler);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The home list is scrolled to position 3 on every poll so the today-count view
                // gets bound, and that view must show zero orders.
                home.scrollToPosition(3);
                View count = main.findViewById(R.id.today_amount);
                return count != null && "0笔".equals(text(main, R.id.today_amount));
            }
        });
    }
}
