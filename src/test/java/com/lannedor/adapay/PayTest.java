/*
 * Robolectric tests for paying at the counter: the home totals, the counter's keypad arithmetic
 * and store choice, scan and QR payments, failures without a network, pay-code recognition by
 * PayWayUtil, the product and certification checks on the pay button, and the details of a result.
 * Before each test the scanner's permissions are granted. counter waits for the saved productId,
 * finds the collect button in the home list and waits until the counter shows its store; pay then
 * taps 收款, hands a code straight to the CaptureFragment and expects OrderResultActivity. Payments
 * are checked against the last element of the gateway snapshot's "orders" array.
 */
package com.lannedor.adapay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannedor.adapay.bean.QrcodeInfo;
import com.lannedor.adapay.ui.home.ChooseStoreActivity;
import com.lannedor.adapay.ui.home.CollectMoneyActivity;
import com.lannedor.adapay.ui.home.HtmlActivity;
import com.lannedor.adapay.ui.home.OrderInfoActivity;
import com.lannedor.adapay.ui.home.OrderResultActivity;
import com.lannedor.adapay.ui.home.PayMentActivity;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.PayWayUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppHarness {

    /**
     * Codes handed to the scanner; PayWayUtil tells the first as WEIXIN and the second as ALIPAY,
     * as payCodesAreToldByPrefixAndLength checks.
     */
    private static final String WEIXIN_CODE = "134567890123456789";
    private static final String ALIPAY_CODE = "281234567890123456";

    @Before
    public void grantTheCamera() {
        // the scanner's permissions, as on a phone where they were granted before
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void theHomeTotalsShowTodayAndATapAfterAPaymentShowsTheNewSum() throws Exception {
        final Activity main = signInAsMerchant();
        // A fresh account's totals row reads "0.00 0笔" once it is bound.
        waitUntil(() -> "0.00 0笔".equals(totals(main)));
        Activity counter = counter(main);
        keys(counter, R.id.num_1, R.id.num_2, R.id.num_doc, R.id.num_5);
        pay(counter, WEIXIN_CODE);
        // Paying does not change the home totals by itself; a tap on today_money reloads them,
        // here to 12.50 and 1笔.
        waitUntil(() -> "0.00 0笔".equals(totals(main)));
        click(main, R.id.today_money);
        waitUntil(() -> "12.50 1笔".equals(totals(main)));
        // without a network the tap says so and the totals stay
        gateway.stop();
        Thread.sleep(1000); // HomeAdapter.TIME_INTERVAL: a second tap within it only says 请勿重复点击
        click(main, R.id.today_money);
        waitToast("网络连接失败");
        // The failed request leaves the last totals in place.
        assertEquals("12.50 1笔", totals(main));
    }

    @Test
    public void theCounterBuildsTheSumRefusesNoAmountAndTakesAnotherStore() {
        Activity counter = counter(signInAsMerchant());
        assertEquals("乐购便利店(朝阳店)", text(counter, R.id.counter_store));
        // With no amount typed the counter refuses with a toast and opens nothing.
        click(counter, R.id.btn_collect);
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        // A single 0 displays 0.00 and is refused the same way.
        keys(counter, R.id.num_0);
        assertEquals("0.00", text(counter, R.id.edit_display));
        ShadowToast.reset();
        click(counter, R.id.btn_collect);
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        // Worked keypad: clear, 1, 2, ., 5, +, 7 shows the expression "12.5+7" and its value
        // 19.50.
        keys(counter, R.id.num_clear, R.id.num_1, R.id.num_2, R.id.num_doc, R.id.num_5, R.id.add_text, R.id.num_7);
        assertEquals("12.5+7", text(counter, R.id.display_process));
        assertEquals("19.50", text(counter, R.id.edit_display));
        // num_return removes the last character, the 7; 00 and 9 then give "12.5+009", read as
        // 12.5 + 9 = 21.50.
        keys(counter, R.id.num_return, R.id.num_00, R.id.num_9);
        assertEquals("12.5+009", text(counter, R.id.display_process));
        assertEquals("21.50", text(counter, R.id.edit_display));
        // Clearing empties the expression and leaves a bare 0.
        keys(counter, R.id.num_clear);
        assertEquals("", text(counter, R.id.display_process));
        assertEquals("0", text(counter, R.id.edit_display));

        click(counter, R.id.counter_store);
        Activity choose = next();
        assertTrue(choose instanceof ChooseStoreActivity);
        ListView stores = (ListView) choose.findViewById(R.id.lv_store_choose);
        // Picking index 1 finishes the chooser; its result is handed back through receiveResult,
        // after which the counter shows the new store and toasts that it is active.
        stores.performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());
        shadowOf(counter).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("乐购便利店(海淀店)", text(counter, R.id.counter_store));
        assertEquals("此门店已激活", ShadowToast.getTextOfLatestToast());
        keys(counter, R.id.num_8);
        click(counter, R.id.btn_collect);
        assertTrue(next() instanceof CollectMoneyActivity);
        // Collecting 8 in that store saves StoreId "2" and the formatted amount "8.00" in
        // SaveUtils before the scanner opens.
        assertEquals("2", SPUtils.get(app(), "StoreId", ""));
        assertEquals("8.00", SaveUtils.Money);
    }

    @Test
    public void aZeroSumIsRefusedWhereTheDisplayWritesADecimalComma() {
        Activity counter = counter(signInAsMerchant());
        Locale locale = Locale.getDefault();
        try {
            // Under a German locale the display formats zero as 0,00; the counter must still read
            // it as zero and refuse it.
            Locale.setDefault(Locale.GERMANY);
            keys(counter, R.id.num_0);
            assertEquals("0,00", text(counter, R.id.edit_display));
            ShadowToast.reset();
            click(counter, R.id.btn_collect);
            assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app()).getNextStartedActivity());
        } finally {
            // Restored in finally because Locale.setDefault is global and would reach the
            // following tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aCashiersScanPaymentShowsTheResultAndTheDetailsOfTheLatestPayment() {
        Activity counter = counter(signInAsCashier());
        keys(counter, R.id.num_1, R.id.num_2, R.id.num_doc, R.id.num_5);
        // A cashier's scan makes a SUCCESS WeChat order of 12.50 that carries the cashier's name.
        Activity result = pay(counter, WEIXIN_CODE);
        assertEquals("¥ 12.50", text(result, R.id.tv_money));
        JsonObject order = lastOrder();
        assertEquals("SUCCESS", order.get("status").getAsString());
        assertEquals("WEIXIN", order.get("pay_way_code").getAsString());
        assertEquals("12.50", order.get("order_amount").getAsString());
        assertEquals("李娜", order.get("cashier_name").getAsString());
        // The result screen's button opens the details of that latest payment.
        click(result, R.id.rbt_result);
        Activity info = next();
        assertEquals("已付款", text(info, R.id.tv_order_info_paystatus));
        assertEquals("¥ 12.50", text(info, R.id.tv_order_info_paymoney));
        assertTrue(rows(info).contains("收款类型=微信;交易单号=" + order.get("trx_no").getAsString() + ";"));

        // A second payment of 7 with the Alipay code; its details show the merchant's take to one
        // decimal.
        keys(counter, R.id.num_clear, R.id.num_7);
        result = pay(counter, ALIPAY_CODE);
        assertEquals("¥ 7.00", text(result, R.id.tv_money));
        order = lastOrder();
        assertEquals("ALIPAY", order.get("pay_way_code").getAsString());
        click(result, R.id.rbt_result);
        info = next();
        assertEquals("¥ 7.00", text(info, R.id.tv_order_info_paymoney));
        assertTrue(rows(info).contains("用户实付=¥ 7.00;商户实收=¥ 7.0;收款类型=支付宝;交易单号="
                + order.get("trx_no").getAsString() + ";"));
    }

    @Test
    public void theQrPaymentShowsTheGatewaysCodeForTheWaitingOrder() throws Exception {
        Activity counter = counter(signInAsMerchant());
        keys(counter, R.id.num_1, R.id.num_2, R.id.num_doc, R.id.num_5);
        // QR path: collect, then change_collect, which opens PayMentActivity with a pay-way
        // dialog.
        click(counter, R.id.btn_collect);
        Activity collect = next();
        click(collect, R.id.change_collect);
        final Activity pay = next();
        assertTrue(pay instanceof PayMentActivity);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.wx_pay).performClick();
        // The QR image is set only after the gateway answers; by then the choice dialog is closed
        // and the new order is waiting for payment.
        waitUntil(() -> ((ImageView) pay.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        assertFalse(choice.isShowing());
        assertEquals("微信支付", text(pay, R.id.header_title));
        assertEquals("请使用微信扫一扫付款", text(pay, R.id.tv_payment));
        assertEquals("¥12.50", text(pay, R.id.tv_codemoney));
        JsonObject order = lastOrder();
        assertEquals("WAITING_PAYMENT", order.get("status").getAsString());
        assertEquals("WEIXIN", order.get("pay_way_code").getAsString());
        assertEquals("12.50", order.get("order_amount").getAsString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) pay.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The pixels are read back with ZXing's QRCodeReader, so the test checks what the image
        // encodes: the gateway's qrpay address with the new order's trx_no.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(gateway.url() + "pay-web-gateway/online/qrpay?trxNo=" + order.get("trx_no").getAsString(), shown);
    }

    @Test
    public void withoutANetworkTheCounterScanAndQrScreensCloseTheirDialogAndSaySo() throws Exception {
        Activity main = signInAsMerchant();
        Activity counter = counter(main);
        keys(counter, R.id.num_5);
        click(counter, R.id.btn_collect);
        Activity collect = next();
        // Stopped after the scanner opens, so decoding sends a request that fails.
        gateway.stop();
        decode(collect, WEIXIN_CODE);
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        click(collect, R.id.change_collect);
        assertTrue(next() instanceof PayMentActivity);
        // The QR screen's Alipay choice fails the same way and its dialog closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay).performClick();
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // Opening the counter asks the gateway too, so offline it toasts.
        click(main, R.id.rbt_collect);
        next();
        waitToast("网络连接失败");
    }

    @Test
    public void aCodeTheGatewayCannotTakeOpensItsHtmlReply() {
        Activity counter = counter(signInAsMerchant());
        keys(counter, R.id.num_5);
        click(counter, R.id.btn_collect);
        Activity collect = next();
        // a wallet the app does not take is refused before anything is sent
        decode(collect, "6212345678901234567");
        // PayWayUtil names this code UNIONPAY, yet the scanner only toasts 暂不支持此付款码; the latest
        // dialog is either absent or closed.
        assertEquals("暂不支持此付款码", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
        // This code does go to the gateway, whose HTML answer opens in HtmlActivity's WebView
        // through loadDataWithBaseURL; no order is recorded for it.
        decode(collect, "13abcdefghijklmnop");
        Activity html = next();
        assertTrue(html instanceof HtmlActivity);
        WebView web = (WebView) html.findViewById(R.id.web_html);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("付款码无效"));
        assertEquals(0, gateway.snapshot().getAsJsonArray("orders").size());
    }

    @Test
    public void payButtonsOfAMerchantWithoutAProductOnlySaySo() {
        // a merchant just registered has no pay product
        Activity login = startApp();
        // Registration: the SMS code is read from the gateway, the terms box is ticked and next is
        // tapped; the same phone then signs in with a second SMS code.
        click(login, R.id.fast_Registered);
        Activity register = next();
        type(register, R.id.edit_PhoneNum, "13900001111");
        click(register, R.id.btn_AuthCode);
        waitUntil(() -> gateway.smsCode("13900001111") != null);
        type(register, R.id.edit_AuthCode, gateway.smsCode("13900001111"));
        ((CheckBox) register.findViewById(R.id.check_Registered)).setChecked(true);
        click(register, R.id.r_next);
        next();
        click(login, R.id.using_Accout);
        type(login, R.id.edit_Account, "13900001111");
        click(login, R.id.btn_getsms);
        waitUntil(() -> gateway.smsCode("13900001111") != null);
        type(login, R.id.edit_smsCode, gateway.smsCode("13900001111"));
        click(login, R.id.btn_land);
        Activity main = next();
        click(main, R.id.rbt_collect);
        // Without a product, 收款 only toasts and starts no screen.
        assertEquals("商户未配置产品，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void payButtonsOfAnUncertifiedMerchantLeadToCertification() {
        // The gateway's record for this merchant is set to AUTHEN_F before sign-in, so the pay
        // button asks for certification.
        gateway.audit("8881201805160001", "AUTHEN_F", "");
        Activity main = signInAsMerchant();
        waitProduct();
        click(main, R.id.rbt_collect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请认证！", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Yes starts EnterApproveActivity with the extra PassWord set to "Approve" and closes the
        // dialog.
        dialog.findViewById(R.id.dialog_yes).performClick();
        Intent approve = shadowOf(app()).getNextStartedActivity();
        assertEquals(EnterApproveActivity.class.getName(), approve.getComponent().getClassName());
        assertEquals("Approve", approve.getStringExtra("PassWord"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payCodesAreToldByPrefixAndLength() {
        // Three 18-character codes starting with 10, 15 and 13 are WEIXIN; the null cases are a
        // 17-character code starting with 13, a 19-character code starting with 28, an
        // 18-character code starting with 16, a two-character code and null itself.
        for (String code : new String[]{"104567890123456789", "154567890123456789", WEIXIN_CODE}) {
            assertEquals("WEIXIN", PayWayUtil.PayWay(code));
        }
        assertEquals("ALIPAY", PayWayUtil.PayWay(ALIPAY_CODE));
        assertEquals("UNIONPAY", PayWayUtil.PayWay("6212345678901234567"));
        assertEquals("JD", PayWayUtil.PayWay("181234567890123456"));
        assertEquals("BAIDU", PayWayUtil.PayWay("311234567890"));
        assertEquals("QQ", PayWayUtil.PayWay("911234567890123456"));
        for (String code : new String[]{"13456789012345678", "2812345678901234567", "161234567890123456", "13", null}) {
            assertNull(PayWayUtil.PayWay(code));
        }
    }

    @Test
    public void theResultDetailsFollowTheStatusAndNameThePayTypeOfBarcodesOnly() {
        String[][] cases = {{"WAITING_PAYMENT", "未付款"}, {"FINISHED", "已退款"}, {"CLOSE_PAYMENT", "已关闭"}};
        for (String[] c : cases) {
            // Each case puts a result at the front of SaveUtils.QrCodeList and opens the details
            // with orderType result; FINISHED, for example, shows 已退款.
            SaveUtils.QrCodeList.add(0, new Gson().fromJson("{\"status\":\"" + c[0] + "\",\"payWayCode\":\"WEIXIN\","
                    + "\"field1\":\"QRCODE\",\"field3\":\"2018-05-16 10:00:00\",\"field4\":\"3.00\",\"settleFee\":3.0,\"trxNo\":\"77\"}", QrcodeInfo.class));
            Activity info = launch(new Intent(app(), OrderInfoActivity.class).putExtra("order", "order")
                    .putExtra("orderType", "result"));
            assertEquals(c[1], text(info, R.id.tv_order_info_paystatus));
            // With field1 set to QRCODE the rows hold no 收款类型 row, unlike the scan results above.
            assertEquals("用户实付=¥ 3.00;商户实收=¥ 3.0;交易单号=77;交易时间=2018-05-16 10:00:00;收银员=;交易门店=;", rows(info));
        }
    }

    /** Taps 收款 on the home page once the product is known; returns the counter with its store loaded. */
    private Activity counter(final Activity main) {
        waitProduct();
        // Scrolling the home list to position 0 on each poll binds the item holding the collect
        // button, so findViewById can reach it.
        waitUntil(() -> {
            ((RecyclerView) main.findViewById(R.id.home_recycler)).scrollToPosition(0);
            return main.findViewById(R.id.rbt_collect) != null;
        });
        click(main, R.id.rbt_collect);
        final Activity counter = next();
        // The counter is ready once its store name is filled in.
        waitUntil(() -> !text(counter, R.id.counter_store).isEmpty());
        return counter;
    }

    private void waitProduct() {
        // The pay buttons depend on the productId that sign-in saves.
        waitUntil(() -> !"".equals(SPUtils.get(app(), "productId", "")));
    }

    private static void keys(Activity counter, int... ids) {
        for (int id : ids) {
            click(counter, id);
        }
    }

    /** 收款, the scanner reads the code; returns the result screen. */
    private Activity pay(Activity counter, String code) {
        click(counter, R.id.btn_collect);
        // next() is the scanner screen the collect tap started; the screen started after the code
        // must be the result.
        decode(next(), code);
        Activity result = next();
        assertTrue(result instanceof OrderResultActivity);
        return result;
    }

    /**
     * Calls the scanner fragment's onCodeDecoded directly, as if the camera had read the code.
     */
    private static void decode(Activity collect, String code) {
        ((CaptureFragment) ((FragmentActivity) collect).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container)).onCodeDecoded(code);
    }

    private JsonObject lastOrder() {
        JsonArray orders = gateway.snapshot().getAsJsonArray("orders");
        // The newest order is the array's last element; with no orders get(-1) throws.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The home page's totals row: "sum count", or "" while it is not shown. */
    private static String totals(Activity main) {
        ((RecyclerView) main.findViewById(R.id.home_recycler)).scrollToPosition(3);
        // Position 3 of the home list holds the totals; while that row is not bound, today_money
        // is missing and "" is returned.
        View money = main.findViewById(R.id.today_money);
        return money == null ? "" : text(main, R.id.today_money) + " " + text(main, R.id.today_amount);
    }

    /** The details list as "name=value;" rows. */
    private static String rows(Activity info) {
        ListView list = (ListView) info.findViewById(R.id.lv_pay);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated afresh with a null convertView and written as name=value, e.g.
            // "收款类型=微信;".
            View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(R.id.result_name)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.result_money)).getText()).append(';');
        }
        return sb.toString();
    }
}
