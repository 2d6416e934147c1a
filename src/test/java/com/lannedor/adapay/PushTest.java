/*
 * Tests how the app handles push messages by sending them through the system broadcast it
 * registers for, then checking the screens, speech, stored notices, dialogs and preferences that
 * result. The push helper wraps a notify type and content into one JSON extra, broadcasts it and
 * runs pending main-looper work, so every test can check the result right after the call. Payment
 * notices open the order screen, are stored in the local database and are spoken only while the
 * voice switch is on. Certification and card messages show a dialog, or ask for the overlay
 * permission when it is missing. An offline message signs the merchant out.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannedor.adapay.greendao.daohelper.PayContentEntityHelper;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.ui.home.OrderInfoActivity;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.VoiceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs on a screen 800dp high.
 */
@Config(qualifiers = "h800dp")
public class PushTest extends AppHarness {

    /**
     * A payment notice is a query string of key=value pairs joined by '&'; the tests below rebuild
     * it with replace() to change single values, such as the price or the pay-way code.
     */
    private static final String NOTICE = "orderPrice=12.00&actualAmount=11.94&orderTime=2018-05-16 10:20:30"
            + "&payWayCode=WEIXIN&trxNo=77201805161020300001";

    @Before
    public void freshProcessState() {
        // static state outlives one test: the voice switch, the speech engine, the helper on the last database
        SaveUtils.voice = true;
        // Voice output is a shared instance that outlives one test, so its engine is released
        // before each test runs.
        VoiceUtils.getInstance().onDestroy();
        ReflectionHelpers.setStaticField(PayContentEntityHelper.class, "INSTANCE", null);
    }

    /** Delivers a custom message as the push client does: its broadcast to the receiver the manifest declares. */
    private static void push(String type, String content) {
        // The pushed message is one JSON object with the two keys the receiver reads, notifyType
        // and content; a null type is stored as a JSON null.
        JsonObject message = new JsonObject();
        message.addProperty("notifyType", type);
        message.addProperty("content", content);
        // The action, a category and the package are all set to the app's own package name, so the
        // broadcast reaches the app's receiver.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app().getPackageName())
                .setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message.toString());
        app().sendBroadcast(intent);
        // Runs the work the receiver posted, so the started activity, toast or dialog is there
        // when push returns.
        idle(0);
    }

    /** The rows of a list as "name value" lines. */
    private static String rows(Activity a, int listId, int nameId, int valueId) {
        ListView list = (ListView) a.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each position; an
            // empty adapter yields the empty string.
            View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(nameId)).getText()).append(' ')
                    .append(((TextView) row.findViewById(valueId)).getText()).append('\n');
        }
        return sb.toString();
    }

    /** What the device's speech engine has read out; it comes up (onInit) when first asked. */
    private static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            return Collections.emptyList();
        }
        ShadowTextToSpeech engine = shadowOf(tts);
        // Calls onInit with SUCCESS only while nothing has been spoken yet, so a second call does
        // not initialise the engine again and the list keeps everything spoken so far.
        if (engine.getSpokenTextList().isEmpty()) {
            engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return engine.getSpokenTextList();
    }

    private static Dialog dialogSaying(String text) {
        // Fails unless the most recent dialog is on screen and its message view shows exactly the
        // given text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        return dialog;
    }

    @Test
    public void aPaymentNoticeOpensItsDetailsAndIsSpokenOnlyWithVoiceOn() {
        Activity main = signInAsMerchant();
        push("JPUSHNOTES", NOTICE);
        Activity info = next();
        assertTrue(info instanceof OrderInfoActivity);
        assertEquals("用户实付 ¥ 12.00\n商户实收 ¥ 11.94\n收款类型 微信\n交易单号 77201805161020300001\n"
                + "交易时间 2018-05-16 10:20:30\n", rows(info, R.id.lv_pay, R.id.result_name, R.id.result_money));
        // The price header shows orderPrice (12.00), not actualAmount (11.94).
        assertEquals("¥ 12.00", text(info, R.id.tv_order_info_paymoney));
        assertEquals(Arrays.asList("微信收款12.00元"), spoken());
        assertEquals(1, PayContentEntityHelper.getInstance().queryAll().size());

        Activity setting = SettingTest.openSettings(this, main);
        // Turns the voice switch off, so the second notice below opens its screen but adds nothing
        // to the list of spoken text.
        click(setting, R.id.voice_check);
        // Only orderPrice changes, to 30.00; actualAmount stays 11.94.
        push("JPUSHNOTES", NOTICE.replace("12.00", "30.00"));
        Activity quiet = next();
        assertEquals("¥ 30.00", text(quiet, R.id.tv_order_info_paymoney));
        assertEquals(Arrays.asList("微信收款12.00元"), spoken());
    }

    @Test
    public void theNoticeIsReadByKeyInAnyOrderAndAlipayIsNamed() {
        signInAsMerchant();
        // Keys arrive in a new order with an extra remark key; the rows still follow a fixed
        // order, so fields are matched by key, and ALIPAY gets its own label in the rows and the
        // spoken text.
        push("JPUSHNOTES", "trxNo=88&payWayCode=ALIPAY&remark=x&orderTime=2018-05-16 11:00:00"
                + "&actualAmount=8.45&orderPrice=8.50");
        Activity info = next();
        assertEquals("用户实付 ¥ 8.50\n商户实收 ¥ 8.45\n收款类型 支付宝\n交易单号 88\n交易时间 2018-05-16 11:00:00\n",
                rows(info, R.id.lv_pay, R.id.result_name, R.id.result_money));
        assertEquals(Arrays.asList("支付宝收款8.50元"), spoken());
    }

    @Test
    public void aNoticeWithAnEmptyFieldIsStoredAndOpenedAndAnUnreadableMessageIsLogged() {
        signInAsMerchant();
        // A trailing key with an empty value still produces a stored notice and an order screen.
        push("JPUSHNOTES", NOTICE + "&remark=");
        Activity info = next();
        assertEquals("¥ 12.00", text(info, R.id.tv_order_info_paymoney));
        assertEquals(1, PayContentEntityHelper.getInstance().queryAll().size());

        String noType = null;
        // A null notifyType makes handling fail, and the failure is logged under the tag "adapay"
        // rather than thrown.
        push(noType, NOTICE);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adapay")) {
            logged |= item.msg.startsWith("[JPushReceiver] 处理推送出错");
        }
        assertTrue(logged);
    }

    @Test
    public void theMessageTabListsTheStoredNoticesAndOpensOneWithoutSpeaking() {
        Activity main = signInAsMerchant();
        push("JPUSHNOTES", NOTICE);
        push("JPUSHNOTES", NOTICE.replace("WEIXIN", "ALIPAY").replace("12.00", "8.50"));
        // Drops the two order screens opened by the pushes, so next() returns the one opened from
        // the list.
        shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.rbt_msg);
        // Stored notices are listed oldest first, each as pay-way label and price.
        assertEquals("微信 12.00\n支付宝 8.50\n", rows(main, R.id.business_lv, R.id.business_name, R.id.business_money));

        ((ListView) main.findViewById(R.id.business_lv)).performItemClick(null, 1, 0);
        Activity info = next();
        assertTrue(info instanceof OrderInfoActivity);
        assertEquals("¥ 8.50", text(info, R.id.tv_order_info_paymoney));
        assertTrue(rows(info, R.id.lv_pay, R.id.result_name, R.id.result_money).contains("收款类型 支付宝"));
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void aCertificationPassedMessageLogsOutOnOk() {
        // With the overlay permission granted, the receiver shows its dialog itself instead of
        // opening the permission settings.
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = signInAsMerchant();
        push("JPUSHREG", "{\"authenStatus\":\"AUTHEN_S\"}");
        Dialog dialog = dialogSaying("认证成功，请重新登录！");
        dialog.findViewById(R.id.dialog_yes).performClick();
        idle(0);
        assertTrue(next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // Confirming the dialog clears the stored cookie, so the next start requires a login.
        assertEquals("", SPUtils.get(app(), "cookie", ""));
    }

    @Test
    public void aRefusedCardOpensTheCertificationEntryAfterThreeSeconds() {
        ShadowSettings.setCanDrawOverlays(true);
        signInAsMerchant();
        push("JPUSHCARD", "{\"auditStatus\":\"AUDIT_F\"}");
        Dialog dialog = dialogSaying("绑卡未通过，请重新绑卡！");
        // Moves the main clock on three seconds; only after that delay does the entry screen open
        // and the dialog close.
        idle(3000);
        Activity entry = next();
        assertTrue(entry instanceof EnterApproveActivity);
        // The entry screen is opened with the extra "PassWord" set to "Approve".
        assertEquals("Approve", entry.getIntent().getStringExtra("PassWord"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTheOverlayPermissionItIsAskedFor() {
        ShadowSettings.setCanDrawOverlays(false);
        signInAsMerchant();
        push("JPUSHCARD", "{\"auditStatus\":\"AUDIT_F\"}");
        // Without the permission, the first activity started is the system overlay-permission
        // screen for this package.
        Intent asked = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals(Uri.parse("package:com.lannedor.adapay"), asked.getData());
    }

    @Test
    public void anOfflineMessageClosesEveryScreenAndShowsLogin() {
        Activity main = signInAsMerchant();
        push("JPUSHOFFLINE", "您的账号已在其他设备登录");
        assertTrue(next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.get(app(), "cookie", ""));
        assertEquals("", SPUtils.get(app(), "merchantNo", ""));
        // The pushed content itself is shown as the toast.
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
    }
}
