/*
 * Drives the app's sign-up and account screens through the UI against the running gateway,
 * checking toasts, dialogs, stored preferences and the gateway's own merchant records. Each test
 * starts from the login screen or a signed-in main screen and follows next() from one screen to
 * the next. registerScreen and register build on each other to reach the registration form and
 * then the registration-done screen for a mobile. SMS codes are read straight from the gateway
 * once waitSmsCode sees one, picture captchas from the shared Code instance, and merchant looks a
 * mobile up in a fresh gateway snapshot on each call.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannedor.adapay.changepwd.change.ChangePwdActivity;
import com.lannedor.adapay.changepwd.confirm.ConfirmActivity;
import com.lannedor.adapay.customview.Code;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.registered.RegisterActivity;
import com.lannedor.adapay.registered.RegisterSuccessfulActivity;
import com.lannedor.adapay.registered.land.SetupLandPwdActivity;
import com.lannedor.adapay.registered.pay.SetupPayPwdActivity;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.ui.mine.SettingActivity;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppHarness {

    /**
     * A mobile the tests register; aWrongCodeOrARegisteredMobileIsRefused expects no merchant
     * record for it, unlike MOBILE, which the gateway already knows. Its last four digits, 5678,
     * are what the SMS prompt shows.
     */
    private static final String NEW_MOBILE = "13912345678";

    @Test
    public void quickRegistrationWithTheGatewaysCodeOpensTheDoneScreen() {
        Activity login = startApp();
        click(login, R.id.fast_Registered);
        Activity register = next();
        click(register, R.id.r_next);
        // Read at once rather than waited for: the empty phone is refused during the click itself,
        // before the code field or the agreement box are looked at.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_PhoneNum, NEW_MOBILE);
        click(register, R.id.r_next);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        click(register, R.id.btn_AuthCode);
        // The prompt keeps only the last four digits: 13912345678 gives 5678.
        assertEquals("已向您尾号为5678的手机发送短信验证码！", text(register, R.id.r_prompt));
        // The prompt is set during the click, but the 发送成功 toast comes only once the gateway
        // answers, hence the wait.
        waitToast("发送成功");
        type(register, R.id.edit_AuthCode, gateway.smsCode(NEW_MOBILE));
        click(register, R.id.r_next);
        // With phone and code filled, the unticked agreement box is the last check made during the
        // click.
        assertEquals("请同意服务协议！", ShadowToast.getTextOfLatestToast());
        click(register, R.id.check_Registered);
        click(register, R.id.r_next);
        assertTrue(next() instanceof RegisterSuccessfulActivity);
        // Registration leaves the number under RegisterPhone in the app's preferences, and the
        // gateway's new merchant has a number of at least 16 characters, status AUTHEN_W and an
        // empty login password.
        assertEquals(NEW_MOBILE, SPUtils.get(app(), "RegisterPhone", ""));
        JsonObject m = merchant(NEW_MOBILE);
        assertTrue(m.get("merchantNo").getAsString().length() >= 16);
        assertEquals("AUTHEN_W", m.get("authenStatus").getAsString());
        assertEquals("", m.get("password").getAsString());
    }

    @Test
    public void aWrongCodeOrARegisteredMobileIsRefused() {
        Activity register = registerScreen(NEW_MOBILE);
        String code = gateway.smsCode(NEW_MOBILE);
        // Any code but the issued one: 000000, unless that is the real code, then 111111.
        type(register, R.id.edit_AuthCode, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.r_next);
        waitToast("验证码错误");
        // The code field still holds the wrong code, yet switching to the already registered
        // MOBILE must give the registered-number refusal.
        type(register, R.id.edit_PhoneNum, MOBILE);
        click(register, R.id.r_next);
        waitToast("该手机号已注册");
        // Neither refusal leaves this screen or creates a merchant for NEW_MOBILE.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(merchant(NEW_MOBILE));
    }

    @Test
    public void theLoginPasswordSetAfterRegistrationSignsInFromTheLoginScreen() {
        Activity done = register(NEW_MOBILE);
        click(done, R.id.btn_landpwd);
        Activity land = next();
        assertTrue(land instanceof SetupLandPwdActivity);
        // Only the first field is filled, so the incomplete-form toast comes during the click.
        type(land, R.id.f_land_edit, "new12345");
        click(land, R.id.btn_submit);
        assertEquals("请填写完整的内容！", ShadowToast.getTextOfLatestToast());
        type(land, R.id.s_land_edit, "new12346");
        click(land, R.id.btn_submit);
        assertEquals("与第一次输入不一致！", ShadowToast.getTextOfLatestToast());
        type(land, R.id.s_land_edit, "new12345");
        click(land, R.id.btn_submit);
        // The success dialog must be confirmed before the app moves on.
        confirmDialog("设置登录密码成功！");
        done = next();
        assertTrue(done instanceof RegisterSuccessfulActivity);
        assertTrue(land.isFinishing());

        // back to login from the registration-done screen
        click(done, R.id.btn_backlandpage);
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(done.isFinishing());
        // Signing in with the new password shows that the gateway now holds it for NEW_MOBILE.
        type(login, R.id.edit_Account, NEW_MOBILE);
        type(login, R.id.edit_Password, "new12345");
        click(login, R.id.btn_land);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void thePayPasswordSetAfterRegistrationIsHeldByTheGateway() {
        Activity done = register(NEW_MOBILE);
        click(done, R.id.btn_paypwd);
        Activity pay = next();
        assertTrue(pay instanceof SetupPayPwdActivity);
        type(pay, R.id.f_pay_edit, "246810");
        type(pay, R.id.s_pay_edit, "246810");
        click(pay, R.id.pay_commit);
        // Waited for but not pressed; the stored pay password is checked while the dialog is still
        // up.
        waitDialog("设置支付密码成功！");
        // The gateway's merchant record keeps the pay password under payPwd exactly as typed.
        assertEquals("246810", merchant(NEW_MOBILE).get("payPwd").getAsString());
        // the dialog leads back by itself after 3 s
        idle(3000);
        assertTrue(next() instanceof RegisterSuccessfulActivity);
    }

    @Test
    public void thePasswordScreensSaySoWhenTheGatewayIsOutOfReach() {
        Activity done = register(NEW_MOBILE);
        click(done, R.id.btn_landpwd);
        Activity land = next();
        // The done screen is still alive behind the login-password screen, so it can open the
        // pay-password screen too; both are then used with the gateway down.
        click(done, R.id.btn_paypwd);
        Activity pay = next();
        // From here every request to the gateway fails, so each submit must end in the
        // network-failure toast.
        gateway.stop();
        type(land, R.id.f_land_edit, "new12345");
        type(land, R.id.s_land_edit, "new12345");
        click(land, R.id.btn_submit);
        waitToast("网络连接失败");
        // Cleared so the next wait cannot be met by the toast the login-password screen just
        // showed.
        ShadowToast.reset();
        type(pay, R.id.f_pay_edit, "246810");
        type(pay, R.id.s_pay_edit, "246810");
        click(pay, R.id.pay_commit);
        waitToast("网络连接失败");

        // the forgotten-password screens ask the gateway only at the last step
        Activity login = startApp();
        click(login, R.id.forget_pwd);
        Activity forget = next();
        type(forget, R.id.c_edit_phone, MOBILE);
        // A made-up SMS code that was never requested; with the gateway stopped the screen still
        // moves on to ConfirmActivity.
        type(forget, R.id.c_edit_mcode, "123456");
        type(forget, R.id.c_edit_code, captcha());
        click(forget, R.id.c_next);
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmActivity);
        type(confirm, R.id.f_edittext, "reset8888");
        type(confirm, R.id.s_edittext, "reset8888");
        // Reset after the earlier toasts so only the commit's own failure can meet the wait.
        ShadowToast.reset();
        click(confirm, R.id.c_commit);
        waitToast("网络连接失败");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetWithCaptchaAndSmsCode() {
        Activity login = startApp();
        click(login, R.id.forget_pwd);
        Activity forget = next();
        assertEquals("修改登录密码", text(forget, R.id.header_title));
        type(forget, R.id.c_edit_phone, MOBILE);
        click(forget, R.id.btn_count);
        waitSmsCode(MOBILE);
        type(forget, R.id.c_edit_mcode, gateway.smsCode(MOBILE));
        type(forget, R.id.c_edit_code, "0000"); // the captcha never draws 0
        click(forget, R.id.c_next);
        assertEquals("图片验证码错误！", ShadowToast.getTextOfLatestToast());
        // Loops while the drawn text equals its lower-case form, so it stops on the first code
        // with a capital letter.
        while (captcha().equals(captcha().toLowerCase())) {
            click(forget, R.id.showcode); // a new picture, until one has capitals
        }
        // Typed exactly as drawn, capitals included.
        type(forget, R.id.c_edit_code, captcha());
        click(forget, R.id.c_next);
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmActivity);
        type(confirm, R.id.f_edittext, "reset8888");
        type(confirm, R.id.s_edittext, "reset8889");
        click(confirm, R.id.c_commit);
        assertEquals("与第一次输入不一致！", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.s_edittext, "reset8888");
        click(confirm, R.id.c_commit);
        confirmDialog("修改密码成功！");
        login = next();
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.edit_Account, MOBILE);
        type(login, R.id.edit_Password, PASSWORD);
        click(login, R.id.btn_land);
        // The old PASSWORD is now refused by the gateway, which shows the reset reached it.
        waitToast("手机号或密码错误");
        type(login, R.id.edit_Password, "reset8888");
        click(login, R.id.btn_land);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void thePhoneIsChangedFromTheSettingsWithThePayPasswordAndSmsCode() {
        Activity main = signInAsMerchant();
        click(main, R.id.rbt_mine);
        final RecyclerView mine = (RecyclerView) main.findViewById(R.id.mine_recycler);
        // The settings list sits in the recycler's second item, which has a view holder only once
        // scrolled into view, so each poll scrolls and checks again.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                mine.scrollToPosition(1);
                return mine.findViewHolderForAdapterPosition(1) != null;
            }
        });
        ListView settings = (ListView) mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_setting);
        settings.performItemClick(null, 2, 2);
        Activity setting = next();
        assertTrue(setting instanceof SettingActivity);
        click(setting, R.id.tv_fixphone);
        Activity approve = next();
        assertTrue(approve instanceof EnterApproveActivity);
        // The phone change is reached only through the merchant's pay password.
        type(approve, R.id.edit_pay, PAY_PASSWORD);
        click(approve, R.id.rbt_choose);
        Activity fix = next();
        assertTrue(fix instanceof ChangePwdActivity);
        assertEquals("修改手机号", text(fix, R.id.header_title));
        type(fix, R.id.c_edit_phone, NEW_MOBILE);
        click(fix, R.id.btn_count);
        waitSmsCode(NEW_MOBILE);
        type(fix, R.id.c_edit_mcode, gateway.smsCode(NEW_MOBILE));
        type(fix, R.id.c_edit_code, captcha());
        click(fix, R.id.c_next);
        waitToast("处理成功");
        // The change moves the existing merchant to the new number: same merchant number, and no
        // record left under MOBILE.
        assertEquals("8881201805160001", merchant(NEW_MOBILE).get("merchantNo").getAsString());
        assertNull(merchant(MOBILE));

        // out of reach, the code request and the change say so
        gateway.stop();
        // With the gateway stopped, the code request and the submit each end in the
        // network-failure toast; the reset in between keeps the first toast from meeting the
        // second wait.
        click(fix, R.id.btn_count);
        waitToast("网络连接失败");
        ShadowToast.reset();
        click(fix, R.id.c_next);
        waitToast("网络连接失败");
    }

    /** From the app's start to the registration screen with an SMS code sent to mobile and the agreement ticked. */
    private Activity registerScreen(String mobile) {
        Activity login = startApp();
        click(login, R.id.fast_Registered);
        Activity register = next();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.edit_PhoneNum, mobile);
        click(register, R.id.btn_AuthCode);
        // Returns only once the gateway has issued a code, so callers can read it with
        // gateway.smsCode.
        waitSmsCode(mobile);
        // The agreement is ticked here, so callers only have to type the code and press next.
        click(register, R.id.check_Registered);
        return register;
    }

    /** Registers mobile through the app; returns the registration-done screen. */
    private Activity register(String mobile) {
        Activity register = registerScreen(mobile);
        type(register, R.id.edit_AuthCode, gateway.smsCode(mobile));
        click(register, R.id.r_next);
        return next();
    }

    /**
     * Polls the gateway until it holds an SMS code for mobile; the caller reads the code itself
     * afterwards.
     */
    private void waitSmsCode(final String mobile) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gateway.smsCode(mobile) != null;
            }
        });
    }

    /** The text drawn in the screen's picture captcha, as the user reads it (mixed case). */
    private static String captcha() {
        return Code.getInstance().getCode();
    }

    /**
     * Polls until the latest dialog is showing and its dialog_message text equals message exactly;
     * a dialog with other text keeps it waiting.
     */
    private static Dialog waitDialog(final String message) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing()
                        && message.equals(((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the dialog with that message and presses its 确定. */
    private static void confirmDialog(String message) {
        Dialog d = waitDialog(message);
        TextView yes = (TextView) d.findViewById(R.id.dialog_yes);
        assertEquals("确定", yes.getText().toString());
        yes.performClick();
        // Runs the work the press posted, so the screen it leads to is already started when the
        // caller asks for next().
        idle(0);
    }

    private JsonObject merchant(String mobile) {
        // Each call takes a new snapshot and sees the gateway's current state; entries without a
        // mobile are skipped, and null means no merchant has that number.
        for (JsonElement e : gateway.snapshot().getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("mobile") && mobile.equals(m.get("mobile").getAsString())) {
                return m;
            }
        }
        return null;
    }
}
