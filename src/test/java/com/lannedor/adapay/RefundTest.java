/*
 * Tests the refund flow from the order list: the pay-password check, the refund request, the
 * result screen and the refund details, checked against the gateway's recorded orders and refunds.
 * Each test signs in, creates paid orders with helpers shared from OrderTest, opens the refund
 * list tile and steps through the screens with the harness's type, click and next. The gateway
 * snapshot serves as the record of what was actually refunded, and the tests check it alongside
 * what the screens show.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannedor.adapay.ui.home.OrderInfoActivity;
import com.lannedor.adapay.ui.home.RefundActivity;
import com.lannedor.adapay.ui.home.RefundDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lannedor.adapay.OrderTest.ALIPAY;
import static com.lannedor.adapay.OrderTest.WEIXIN;
import static com.lannedor.adapay.OrderTest.count;
import static com.lannedor.adapay.OrderTest.icon;
import static com.lannedor.adapay.OrderTest.open;
import static com.lannedor.adapay.OrderTest.pay;
import static com.lannedor.adapay.OrderTest.pull;
import static com.lannedor.adapay.OrderTest.refund;
import static com.lannedor.adapay.OrderTest.row;
import static com.lannedor.adapay.OrderTest.rows;
import static com.lannedor.adapay.OrderTest.showQr;
import static com.lannedor.adapay.OrderTest.texts;
import static com.lannedor.adapay.OrderTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends AppHarness {

    @Test
    public void aPaidOrderIsRefundedOnceWithThePayPasswordAndShowsItsDetails() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        pay(main, 0, "5", ALIPAY);
        Activity refunds = tile(main, 0);
        assertEquals("退款", text(refunds, R.id.header_title));
        // The list shows the newest order first, so the first paid order, index 0 in the snapshot
        // with 12.00, is row 1 and the 5.00 order is row 0.
        RecyclerView list = rows(refunds, 2);
        JsonObject order = gateway.snapshot().getAsJsonArray("orders").get(0).getAsJsonObject();
        // The row shows only the first 16 characters of the order time.
        assertEquals(Arrays.asList("暂无", "12.00", order.get("order_time").getAsString().substring(0, 16),
                order.get("merchant_order_no").getAsString(), "退款"), texts(row(list, 1)));

        row(list, 1).findViewById(R.id.btn_tuikuan).performClick();
        Activity refund = next();
        assertTrue(refund instanceof RefundActivity);
        assertEquals("12.00", text(refund, R.id.tv_order_back_money));
        // Typing a wrong six-digit password triggers the check on its own; the rejection toast
        // appears and the field is emptied.
        type(refund, R.id.edit_pwd, "654321");
        waitToast("支付密码错误");
        assertEquals("", text(refund, R.id.edit_pwd));
        type(refund, R.id.edit_pwd, PAY_PASSWORD);
        type(refund, R.id.edit_refund_reason, "顾客退货");
        click(refund, R.id.btn_refund);
        Activity done = next();
        assertEquals("退款成功", text(done, R.id.tv_order_info_paystatus));
        assertEquals(View.INVISIBLE, done.findViewById(R.id.layout_fail).getVisibility());
        JsonObject back = gateway.snapshot().getAsJsonArray("refunds").get(0).getAsJsonObject();
        assertEquals("¥ 12.00", text(done, R.id.tv_refund_money));
        assertEquals(back.get("refundNo").getAsString(), text(done, R.id.tv_refund_num));
        assertEquals("顾客退货", text(done, R.id.tv_refund_reason));

        Activity details = open(done, R.id.btn_look);
        assertTrue(details instanceof RefundDetailsActivity);
        assertEquals("退款成功", text(details, R.id.img_status));
        assertEquals("¥ 12.00", text(details, R.id.refund_money));
        // The details screen shows the actual refunded amount with one decimal place, while the
        // requested amount has two.
        assertEquals("¥ 12.0", text(details, R.id.refund_actual_money));
        assertEquals(back.get("refundNo").getAsString(), text(details, R.id.refund_num));
        assertEquals("8881201805160001", text(details, R.id.refund_account));
        assertEquals(order.get("trx_no").getAsString(), text(details, R.id.order_trxno));

        // Going back from the details finishes that screen and shows a freshly loaded list, where
        // the refunded order's button now reads "details" and opens the order screen with its
        // refunded status and icon.
        RecyclerView again = rows(open(details, R.id.back_img), 2);
        assertTrue(details.isFinishing());
        TextView button = (TextView) row(again, 1).findViewById(R.id.btn_tuikuan);
        assertEquals("详情", button.getText().toString());
        button.performClick();
        Activity info = next();
        assertTrue(info instanceof OrderInfoActivity);
        assertEquals("已退款", text(info, R.id.tv_order_info_paystatus));
        assertEquals(R.mipmap.img_order_info_back, icon(info));

        // the first list still offers the refund: the stand-in refuses a second one
        Activity twice = refund(list, 1);
        // The failure screen shows the gateway's reason, and the refund count stays at one.
        assertEquals("退款失败", text(twice, R.id.tv_order_info_paystatus));
        assertEquals(View.VISIBLE, twice.findViewById(R.id.layout_fail).getVisibility());
        assertEquals("该订单已退款", text(twice, R.id.tv_refund_fail));
        assertEquals(1, gateway.snapshot().getAsJsonArray("refunds").size());
    }

    @Test
    public void aWrongPasswordTappedBeforeItsCheckAnswersRefundsNothing() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        row(rows(tile(main, 0), 1), 0).findViewById(R.id.btn_tuikuan).performClick();
        Activity refund = next();
        type(refund, R.id.edit_refund_reason, "顾客退货");
        ((TextView) refund.findViewById(R.id.edit_pwd)).setText("654321");
        click(refund, R.id.btn_refund);
        Activity done = next();
        assertEquals("退款失败", text(done, R.id.tv_order_info_paystatus));
        assertEquals("支付密码错误", text(done, R.id.tv_refund_fail));
        assertEquals(0, gateway.snapshot().getAsJsonArray("refunds").size());
    }

    @Test
    public void aFailedPasswordCheckOrRefundClosesTheLoadingDialogAndSaysSo() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        row(rows(tile(main, 0), 1), 0).findViewById(R.id.btn_tuikuan).performClick();
        Activity refund = next();
        // Once the gateway stops, both the password check and the refund request fail with the
        // network error toast.
        gateway.stop();
        // Clearing earlier toasts lets waitToast see only the toast raised by this step.
        ShadowToast.reset();
        type(refund, R.id.edit_pwd, PAY_PASSWORD);
        waitToast("网络连接失败");
        ShadowToast.reset();
        type(refund, R.id.edit_refund_reason, "顾客退货");
        click(refund, R.id.btn_refund);
        waitToast("网络连接失败");
        // After the failure the loading dialog is dismissed and the refund screen stays open for
        // another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refund.isFinishing());
    }

    @Test
    public void aReloadedRowOfAPaidOrderOffersTheRefundAgain() {
        Activity main = signInAsMerchant();
        // The QR-only order is unpaid, so its row offers "details", not a refund.
        showQr(main, "6");
        RecyclerView list = rows(tile(main, 0), 1);
        assertEquals("详情", ((TextView) row(list, 0).findViewById(R.id.btn_tuikuan)).getText().toString());
        pay(main, 0, "12", WEIXIN);
        // Pulling the list reloads it with both orders; row 0 is now the paid 12.00 order, whose
        // button offers the refund with its own background.
        pull(list);
        waitUntil(count(list, 2));
        TextView button = (TextView) row(list, 0).findViewById(R.id.btn_tuikuan);
        assertEquals("退款", button.getText().toString());
        assertEquals(R.drawable.collect_btncorners, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertTrue(next() instanceof RefundActivity);
    }

    @Test
    public void theRefundNeedsASixDigitPasswordAndAReason() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        row(rows(tile(main, 0), 1), 0).findViewById(R.id.btn_tuikuan).performClick();
        Activity refund = next();
        // A five-digit password is rejected with a toast before any request is sent.
        type(refund, R.id.edit_pwd, "12345");
        click(refund, R.id.btn_refund);
        assertEquals("退款密码为六位数！", ShadowToast.getTextOfLatestToast());
        type(refund, R.id.edit_pwd, PAY_PASSWORD);
        // With a valid password but an empty reason, the next toast asks for a reason; neither
        // attempt records a refund.
        click(refund, R.id.btn_refund);
        assertEquals("退款原因不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, gateway.snapshot().getAsJsonArray("refunds").size());
    }
}
