/*
 * Opens the settings screen from the Mine tab for a signed-in merchant and for a cashier and
 * checks what each may do there. The merchant sees a masked phone, reaches both password screens
 * and the pay-password gate for the phone change, then logs out, which empties the stored session
 * and ends it at the gateway. The cashier's taps on the same rows start nothing. openSettings is
 * static and takes the harness, since next() belongs to it.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.widget.ListView;

import com.lannedor.adapay.changepwd.change.ChangePwdActivity;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.registered.land.SetupLandPwdActivity;
import com.lannedor.adapay.registered.pay.SetupPayPwdActivity;
import com.lannedor.adapay.ui.mine.SettingActivity;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a phone-sized screen: the Mine tab lays out its 设置 row only when it fits
@Config(qualifiers = "h800dp")
public class SettingTest extends AppHarness {

    @Before
    public void defaultSwitches() {
        // the switches live in static memory, which outlives one test
        SaveUtils.voice = true;
        SaveUtils.figure = false;
        SaveUtils.hand = false;
    }

    /** From the main screen: the Mine tab, then its 设置 row. */
    static Activity openSettings(AppHarness h, final Activity main) {
        click(main, R.id.rbt_mine);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Idles a little on each poll so the tab can lay out its list before the next
                // look.
                idle(20);
                return main.findViewById(R.id.lv_setting) != null;
            }
        });
        ((ListView) main.findViewById(R.id.lv_setting)).performItemClick(null, 2, 0);
        Activity setting = h.next();
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }

    @Test
    public void aMerchantChangesPasswordsAndPhoneAndLogsOut() {
        Activity setting = openSettings(this, signInAsMerchant());
        String phone = text(setting, R.id.tv_fixphone);
        // The phone is shown masked, with only the first three and last four digits kept.
        assertEquals("138****8000", phone);

        click(setting, R.id.ll_fix_pwd);
        Activity land = next();
        assertTrue(land instanceof SetupLandPwdActivity);
        // Both password screens are started with an extra set to Setting, under Land and Pay
        // respectively.
        assertEquals("Setting", land.getIntent().getStringExtra("Land"));
        // The settings screen stays usable behind the started screens, so each row is tapped on it
        // in turn.
        click(setting, R.id.ll_fix_pay);
        Activity pay = next();
        assertTrue(pay instanceof SetupPayPwdActivity);
        assertEquals("Setting", pay.getIntent().getStringExtra("Pay"));

        click(setting, R.id.tv_fixphone);
        Activity gate = next();
        assertTrue(gate instanceof EnterApproveActivity);
        assertEquals("修改手机号", text(gate, R.id.header_title));
        type(gate, R.id.edit_pay, PAY_PASSWORD);
        click(gate, R.id.rbt_choose);
        Activity change = next();
        assertTrue(change instanceof ChangePwdActivity);
        assertEquals("修改手机号", text(change, R.id.header_title));

        // Read before logging out, since logout empties it.
        final String cookie = (String) SPUtils.get(app(), "cookie", "");
        click(setting, R.id.tv_exit);
        assertTrue(next() instanceof LoginActivity);
        assertTrue(setting.isFinishing());
        assertEquals("", SPUtils.get(app(), "cookie", ""));
        assertEquals("", SPUtils.get(app(), "merchantNo", ""));
        // the session is over at the gateway: asking its status with the old cookie is refused
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !gateway.signedIn(cookie);
            }
        });
    }

    @Test
    public void aCashierCannotChangeThem() {
        Activity setting = openSettings(this, signInAsCashier());
        // A cashier's settings show no phone, and none of the three rows starts a screen.
        assertEquals("", text(setting, R.id.tv_fixphone));
        click(setting, R.id.tv_fixphone);
        click(setting, R.id.ll_fix_pwd);
        click(setting, R.id.ll_fix_pay);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
