/*
 * Drives the bill and sign-out screens through Robolectric against a local gateway held in the
 * gateway field. Each test signs in as a merchant, makes payments or refunds with helpers shared
 * with OrderTest, then opens a main-screen tile and checks its list, filter panel, toasts and
 * loading dialog. The failure tests stop the gateway before opening a tile, so the tile's first
 * request fails. After a restart, adapay.server must point at the new gateway and the merchant
 * must sign in again before further requests. loginStatus asks the gateway directly about a
 * session, without going through the app.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

import gateway.Gateway;

import static com.lannedor.adapay.OrderTest.ALIPAY;
import static com.lannedor.adapay.OrderTest.WEIXIN;
import static com.lannedor.adapay.OrderTest.choose;
import static com.lannedor.adapay.OrderTest.count;
import static com.lannedor.adapay.OrderTest.pay;
import static com.lannedor.adapay.OrderTest.pull;
import static com.lannedor.adapay.OrderTest.refund;
import static com.lannedor.adapay.OrderTest.row;
import static com.lannedor.adapay.OrderTest.rows;
import static com.lannedor.adapay.OrderTest.scrollToEnd;
import static com.lannedor.adapay.OrderTest.shows;
import static com.lannedor.adapay.OrderTest.texts;
import static com.lannedor.adapay.OrderTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BillTest extends AppHarness {

    @Test
    public void theBillListsTodaysPaymentsAndRefundsPagesAndFiltersThem() {
        Activity main = signInAsMerchant();
        // Ten payments in all: one of 5 by ALIPAY, then eight of 1 and one of 12 by WEIXIN. With
        // the refund below, the bill holds eleven records, one more than a first page of ten.
        pay(main, 0, "5", ALIPAY);
        for (int i = 0; i < 8; i++) {
            pay(main, 0, "1", WEIXIN);
        }
        pay(main, 0, "12", WEIXIN);
        // The bill shows this refund as minus 12, so it reverses the payment of 12, the last one
        // made.
        refund(rows(tile(main, 0), 10), 0);
        Activity bill = tile(main, 1);
        assertEquals("账单", text(bill, R.id.header_title));
        RecyclerView list = (RecyclerView) bill.findViewById(R.id.rlv_bill);
        waitUntil(count(list, 10));
        // The row shows the refund time as 今天 followed by characters 11 to 15 of the gateway's
        // refundTime.
        String time = "今天 " + gateway.snapshot().getAsJsonArray("refunds").get(0).getAsJsonObject()
                .get("refundTime").getAsString().substring(11, 16);
        // Newest first: row 0 is the refund and row 1 is the payment of 12 it reversed. The two
        // directions show their amounts in different colors.
        assertEquals(Arrays.asList("WEIXIN", "[退款]", time, "- ¥ 12.0"), texts(row(list, 0)));
        assertEquals(0xFF333333, money(list, 0).getCurrentTextColor());
        assertEquals(Arrays.asList("WEIXIN", "[收款]"), texts(row(list, 1)).subList(0, 2));
        assertEquals("+ ¥ 12.0", money(list, 1).getText().toString());
        assertEquals(0xFFF97A0F, money(list, 1).getCurrentTextColor());

        // The first scroll loads the eleventh record; the second finds no more records and only
        // shows a toast.
        scrollToEnd(list);
        waitUntil(count(list, 11));
        scrollToEnd(list);
        waitToast("没有更多！");
        // pulled down after the last page, it shows the first page again
        pull(list);
        waitUntil(count(list, 10));

        // Group 2 filters by direction and group 1 by channel. Confirming hides the panel and
        // reloads the list, here leaving just the refund.
        RecyclerView groups = filter(bill);
        choose(groups, 2, "出款");
        click(bill, R.id.btn_bill_sure);
        assertEquals(View.GONE, bill.findViewById(R.id.bill_screen).getVisibility());
        waitUntil(count(list, 1));
        assertEquals("- ¥ 12.0", money(list, 0).getText().toString());

        groups = filter(bill);
        choose(groups, 1, "支付宝");
        choose(groups, 2, "入款");
        click(bill, R.id.btn_bill_sure);
        // Checks the content as well as the count, because the previous filtered list also had one
        // row, so a count alone could pass before the reload.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "ALIPAY".equals(texts(row(list, 0)).get(0)));
        assertEquals(Arrays.asList("ALIPAY", "[收款]"), texts(row(list, 0)).subList(0, 2));
        assertEquals("+ ¥ 5.0", money(list, 0).getText().toString());
        click(bill, R.id.back_img);
    }

    @Test
    public void aFailedBillRequestClosesTheLoadingDialogAndSaysSo() throws Exception {
        Activity main = signInAsMerchant();
        gateway.stop();
        // Clears toasts from sign-in so that only the failure's toast is awaited.
        ShadowToast.reset();
        Activity bill = tile(main, 1);
        waitToast("网络连接失败");
        // The loading dialog must be closed even though the request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        choose(filter(bill), 2, "入款");
        click(bill, R.id.btn_bill_sure);
        waitToast("网络连接失败");

        // the network is back (a new session): the filter's answer fills the list the first request left unmade
        gateway = Gateway.start(0);
        // The old session went down with the old gateway, which is why the payment below signs in
        // again.
        System.setProperty("adapay.server", gateway.url());
        pay(signInAsMerchant(), 0, "12", WEIXIN);
        // Confirms the panel as it was left, sending the request that now succeeds.
        filter(bill);
        click(bill, R.id.btn_bill_sure);
        RecyclerView list = (RecyclerView) bill.findViewById(R.id.rlv_bill);
        waitUntil(count(list, 1));
        assertEquals("+ ¥ 12.0", money(list, 0).getText().toString());
    }

    @Test
    public void signingOutShowsTheTotalsEndsTheSessionAndOpensTheLoginScreen() throws IOException {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        final String cookie = (String) SPUtils.get(app(), "cookie", "");
        // EXE_R001 is the gateway's answer while the session is alive; after sign-out it answers
        // EXE_R0030.
        assertTrue(loginStatus(cookie).contains("\"EXE_R001\""));
        Activity exit = tile(main, 2);
        assertEquals("签退", text(exit, R.id.header_title));
        assertEquals(View.VISIBLE, exit.findViewById(R.id.btn_exit).getVisibility());
        // The totals give the payment count and sum, here one payment of 12.0.
        waitUntil(shows(exit, R.id.tv_collectmoney, "收款：1笔， 12.0元"));
        click(exit, R.id.btn_exit);
        // Confirming the dialog finishes both activities, clears the stored cookie and merchant
        // number, and opens login.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(next() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertTrue(exit.isFinishing());
        assertEquals("", SPUtils.get(app(), "cookie", ""));
        assertEquals("", SPUtils.get(app(), "merchantNo", ""));
        // Polled rather than checked once, because the status may change after the screen has
        // already switched.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                return loginStatus(cookie).contains("EXE_R0030");
            }
        });
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void aFailedTotalsRequestClosesTheLoadingDialogAndSaysSo() {
        Activity main = signInAsMerchant();
        gateway.stop();
        ShadowToast.reset();
        Activity exit = tile(main, 2);
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The sign-out button stays usable even when the totals fail to load.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.btn_exit).getVisibility());
    }

    /** Opens the bill's filter panel; returns its groups. */
    private static RecyclerView filter(Activity bill) {
        click(bill, R.id.search_img);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.bill_screen).getVisibility());
        return (RecyclerView) bill.findViewById(R.id.rlv_senior_bill);
    }

    private static TextView money(RecyclerView list, int position) {
        // The amount cell of a bill row, whose text and color the tests check.
        return (TextView) row(list, position).findViewById(R.id.bill_money);
    }

    /** Asks the stand-in whether the session of that cookie is alive. */
    private String loginStatus(String cookie) throws IOException {
        // setDoOutput makes HttpURLConnection send a POST carrying the JSON body written below.
        HttpURLConnection c = (HttpURLConnection) new URL(gateway.url() + "pay-web-gateway/app/loginStatus").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"cookie\":\"" + cookie + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // response body. An empty body makes next() throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
