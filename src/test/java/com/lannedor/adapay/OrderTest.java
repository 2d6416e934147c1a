/*
 * Robolectric tests that drive the app's order list, its store popup, the advanced filter, the
 * order details and the statistics screen against the local gateway held in the inherited gateway
 * field. Orders are made as a user makes them: collect types an amount on the counter, pay hands a
 * code straight to the scanner fragment, and showQr leaves a WeChat order waiting. The tests then
 * read rows by scrolling a RecyclerView to a position and collecting its visible texts depth
 * first, and they trigger paging and refresh with synthetic touch drags. Expected values are
 * checked against gateway.snapshot(), whose "orders" array lists orders in the order they were
 * made. The helpers call idle after a scroll or tap before reading views, and collect waits for a
 * saved "productId" before it taps the counter.
 */
package com.lannedor.adapay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannedor.adapay.ui.home.OrderResultActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppHarness {

    /**
     * Pay codes handed to the scanner by pay; the order list labels orders paid with WEIXIN as
     * "微信" and orders paid with ALIPAY as "支付宝".
     */
    static final String WEIXIN = "134567890123456789";
    static final String ALIPAY = "284567890123456789";
    /**
     * Keypad buttons indexed by digit, so collect turns the amount "12" into taps on num_1 then
     * num_2; only the characters 0 to 9 map to a button, since any other character gives an index
     * outside the array.
     */
    private static final int[] DIGITS = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4,
            R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};

    @Test
    public void theOrderListShowsTodaysOrdersNewestFirstRefreshesAndLoadsMore() {
        Activity main = signInAsMerchant();
        // Ten orders of 1.00 and then one of 8.00 make eleven, one more than the first page of ten
        // rows that rows(orders, 10) waits for.
        for (int i = 0; i < 10; i++) {
            pay(main, 0, "1", WEIXIN);
        }
        pay(main, 0, "8", ALIPAY);
        Activity orders = open(main, R.id.rbt_order);
        assertEquals("订单", text(orders, R.id.header_title));
        RecyclerView list = rows(orders, 10);
        // Index 10 is the eleventh order, the 8.00 Alipay one paid last; its time, cut to 16
        // characters, is what the top row shows.
        String today = gateway.snapshot().getAsJsonArray("orders").get(10).getAsJsonObject()
                .get("order_time").getAsString().substring(0, 16);
        // Row 0 is the last payment and row 9 a 1.00 one, so the list runs newest first.
        assertEquals(Arrays.asList("支付宝", "¥ 8.00", today, "交易成功"), texts(row(list, 0)));
        assertEquals("¥ 1.00", texts(row(list, 9)).get(1));

        // The drag at the end asks for page 2, which holds only the eleventh order, so the list
        // reaches 11 rows; a second drag finds nothing more and only toasts.
        scrollToEnd(list);
        waitUntil(count(list, 11));
        scrollToEnd(list);
        waitToast("没有更多！");

        // After a pull the list holds only the first page again, 10 rows topped by the new 3.00
        // order, although 12 orders now exist.
        pay(main, 0, "3", WEIXIN);
        pull(list);
        waitUntil(count(list, 10));
        assertEquals("¥ 3.00", texts(row(list, 0)).get(1));
    }

    @Test
    public void aMerchantsStoreChoiceShowsOnlyThatStoresOrders() {
        Activity main = signInAsMerchant();
        // One order in the first store and one in the second, which is index 1 of the counter's
        // store chooser.
        pay(main, 0, "1", WEIXIN);
        pay(main, 1, "2", WEIXIN);
        Activity orders = open(main, R.id.rbt_order);
        RecyclerView list = rows(orders, 2);
        ListView stores = stores(orders);
        // The popup lists each store and then the all-stores entry last, so positions 0 and 1 pick
        // a store and position 2 clears the choice.
        assertEquals(Arrays.asList("乐购便利店(朝阳店)", "乐购便利店(海淀店)", "所有门店"), texts(stores));
        // Position 1 keeps only the second store's 2.00 order and writes that store's name on the
        // spinner.
        stores.performItemClick(null, 1, 1);
        waitUntil(count(list, 1));
        assertEquals("乐购便利店(海淀店)", text(orders, R.id.mSpinner));
        assertEquals("¥ 2.00", texts(row(list, 0)).get(1));

        stores(orders).performItemClick(null, 2, 2);
        waitUntil(count(list, 2));
        assertEquals("所有门店", text(orders, R.id.mSpinner));
    }

    @Test
    public void aChosenStoreAndFilterStayForRefreshAndLoadMoreFromTheirFirstPage() {
        Activity main = signInAsMerchant();
        // Store 0 gets eleven 1.00 orders and store 1 one 2.00 order: twelve in all, ten on page
        // one and two on page two.
        for (int i = 0; i < 11; i++) {
            pay(main, 0, "1", WEIXIN);
        }
        pay(main, 1, "2", WEIXIN);
        Activity orders = open(main, R.id.rbt_order);
        RecyclerView list = rows(orders, 10);
        scrollToEnd(list);
        waitUntil(count(list, 12));
        // page 2 was shown: the store's list still goes on from its own first page
        stores(orders).performItemClick(null, 0, 0);
        waitUntil(count(list, 10));
        assertEquals("乐购便利店(朝阳店)", text(orders, R.id.mSpinner));
        // Store 0 alone has eleven orders, so its second page adds one row, and the allMatch on
        // the amounts shows that store 1's 2.00 order never appears.
        scrollToEnd(list);
        waitUntil(count(list, 11));
        assertTrue(amounts(list).stream().allMatch("¥ 1.00"::equals));
        // The refresh keeps the chosen store: the reloaded first page still holds only 1.00
        // orders.
        pull(list);
        waitUntil(count(list, 10));
        assertTrue(amounts(list).stream().allMatch("¥ 1.00"::equals));

        scrollToEnd(list);
        waitUntil(count(list, 11));
        // The filter is confirmed while page 2 is showing; with the store still chosen the list
        // drops back to ten rows and can again page to eleven.
        Activity senior = open(orders, R.id.btn_Screen);
        choose((RecyclerView) senior.findViewById(R.id.rlv_senior), 1, "微信");
        click(senior, R.id.btn_sure);
        waitUntil(count(list, 10));
        scrollToEnd(list);
        waitUntil(count(list, 11));
        assertTrue(amounts(list).stream().allMatch("¥ 1.00"::equals));
    }

    @Test
    public void aFailedOrderRequestClosesTheLoadingDialogAndSaysSo() throws Exception {
        Activity main = signInAsMerchant();
        // With the gateway stopped, opening the list, opening the store popup and confirming the
        // filter each have to toast the failure; the toast is reset before each so waitToast
        // cannot match an earlier one.
        gateway.stop();
        ShadowToast.reset();
        Activity orders = open(main, R.id.rbt_order);
        waitToast("网络连接失败");
        // The latest dialog, the one shown while the list was loading, must be closed once the
        // request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        click(orders, R.id.mSpinner);
        waitToast("网络连接失败");

        ShadowToast.reset();
        Activity senior = open(orders, R.id.btn_Screen);
        click(senior, R.id.btn_sure);
        waitToast("网络连接失败");

        // the network is back (a new session): the filter's answer fills the list the first request left unmade
        gateway = Gateway.start(0);
        // Set before signInAsMerchant, so the new sign-in and the 12.00 payment go to the
        // restarted gateway.
        System.setProperty("adapay.server", gateway.url());
        pay(signInAsMerchant(), 0, "12", WEIXIN);
        click(open(orders, R.id.btn_Screen), R.id.btn_sure);
        // The old orders screen gets its single 12.00 row only after the filter is confirmed
        // again.
        RecyclerView list = rows(orders, 1);
        assertEquals("¥ 12.00", texts(row(list, 0)).get(1));
    }

    @Test
    public void theAdvancedFilterShowsOnlyMatchingOrdersAndResetRestoresTheFirstOptions() {
        Activity main = signInAsMerchant();
        // Three paid orders plus one waiting QR order of 12.00 give four rows.
        pay(main, 0, "12", WEIXIN);
        pay(main, 0, "3", WEIXIN);
        pay(main, 0, "15", ALIPAY);
        showQr(main, "12");
        Activity orders = open(main, R.id.rbt_order);
        RecyclerView list = rows(orders, 4);
        Activity senior = open(orders, R.id.btn_Screen);
        assertEquals("高级筛选", text(senior, R.id.header_title));
        RecyclerView groups = (RecyclerView) senior.findViewById(R.id.rlv_senior);
        // Worked filter: WeChat, paid, 10 to 20 leaves only the paid 12.00 WeChat order; 3.00 is
        // below the range, 15.00 is Alipay and the QR 12.00 order is still waiting.
        choose(groups, 1, "微信");
        choose(groups, 2, "已付款");
        type(senior, R.id.et_senior_screen_startmoney, "10");
        type(senior, R.id.et_senior_screen_endmoney, "20");
        click(senior, R.id.btn_sure);
        // Confirming closes the filter screen at once, before the list has reloaded.
        assertTrue(senior.isFinishing());
        waitUntil(count(list, 1));
        assertEquals(Arrays.asList("微信", "¥ 12.00"), texts(row(list, 0)).subList(0, 2));

        senior = open(orders, R.id.btn_Screen);
        groups = (RecyclerView) senior.findViewById(R.id.rlv_senior);
        // Five groups, the first holding time labels; reopened, the screen still highlights the
        // earlier choices, and reset puts each group back on its first option.
        assertEquals(Arrays.asList("今日", "微信", "已付款", "全部", "全部"), selected(groups));
        click(senior, R.id.btn_reset);
        assertEquals(Arrays.asList("今日", "全部", "全部", "全部", "全部"), selected(groups));
        click(senior, R.id.btn_sure);
        waitUntil(count(list, 4));
    }

    @Test
    public void aRowOpensTheOrdersDetails() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        RecyclerView list = rows(open(main, R.id.rbt_order), 1);
        // Tapping the row opens the details screen of that order.
        row(list, 0).performClick();
        Activity info = next();
        assertEquals("订单详情", text(info, R.id.header_title));
        assertEquals("¥ 12.00", text(info, R.id.tv_order_info_paymoney));
        assertEquals("已付款", text(info, R.id.tv_order_info_paystatus));
        assertEquals(R.mipmap.img_order_info_finish, icon(info));
        JsonObject order = gateway.snapshot().getAsJsonArray("orders").get(0).getAsJsonObject();
        String time = order.get("order_time").getAsString();
        // Name and value pairs: the merchant's take is shown with one decimal, the time is
        // order_time without its last two characters, and the cashier is empty for a merchant
        // sign-in.
        assertEquals(Arrays.asList("用户实付", "¥ 12.00", "商户实收", "¥ 12.0", "收款类型", "微信",
                "交易单号", order.get("trx_no").getAsString(), "交易时间", time.substring(0, time.length() - 2),
                "收银员", "", "交易门店", "乐购便利店(朝阳店)"), lines(info));
    }

    @Test
    public void aWaitingOrderShowsItsStatusTextAndIcon() {
        Activity main = signInAsMerchant();
        // The QR order is never paid, so its row's fourth text reads "等待支付" and its details show
        // the fail icon.
        showQr(main, "6");
        RecyclerView list = rows(open(main, R.id.rbt_order), 1);
        assertEquals("等待支付", texts(row(list, 0)).get(3));
        row(list, 0).performClick();
        Activity info = next();
        assertEquals("未付款", text(info, R.id.tv_order_info_paystatus));
        assertEquals(R.mipmap.img_order_info_fail, icon(info));
    }

    @Test
    public void theStatisticsIconShowsTheCountsAndSumsSinceSignIn() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        pay(main, 0, "5", ALIPAY);
        // Tile 0 is the refund list, newest first: row 0 is the 5.00 Alipay order and row 1 the
        // 12.00 WeChat one, so the 12.00 payment is refunded.
        refund(rows(tile(main, 0), 2), 1);
        Activity orders = open(main, R.id.rbt_order);
        rows(orders, 2);
        Activity totals = open(orders, R.id.img_tongji);
        assertEquals("订单统计", text(totals, R.id.header_title));
        assertEquals(View.GONE, totals.findViewById(R.id.btn_exit).getVisibility());
        // Worked totals: 2 payments plus 1 refund make "3笔"; collected 12 + 5 = 17.0, refunded
        // 12.0, net 17 − 12 = 5.0; WeChat shows one of each at 12.0, Alipay one payment of 5.0 and
        // no refund.
        waitUntil(shows(totals, R.id.tv_sum, "3笔"));
        assertEquals("收款：2笔， 17.0元", text(totals, R.id.tv_collectmoney));
        assertEquals("退款：1笔， 12.0元", text(totals, R.id.tv_backmoney));
        assertEquals("5.0元", text(totals, R.id.tv_moneysum));
        assertEquals("签到时间： " + SPUtils.get(app(), "startDate", ""), text(totals, R.id.tv_date));
        assertEquals("1笔    12.0元", text(totals, R.id.wechat_collectmoney));
        assertEquals("1笔    12.0元", text(totals, R.id.wechat_backmoney));
        assertEquals("1笔    5.0元", text(totals, R.id.ali_collectmoney));
        assertEquals("0笔    0.0元", text(totals, R.id.ali_backmoney));
    }

    @Test
    public void eachTimeLabelAsksForItsOwnDateRange() {
        Activity main = signInAsMerchant();
        pay(main, 0, "12", WEIXIN);
        Activity orders = open(main, R.id.rbt_order);
        RecyclerView list = rows(orders, 1);
        // With this order i % 2 expects 0, 1, 0, 1, 0, 1 rows, so reordering the array breaks the
        // test; ending on 今日 leaves the filter back on today.
        String[] labels = {"昨日", "本周", "上周", "本月", "上月", "今日"};
        for (int i = 0; i < labels.length; i++) {
            Activity senior = open(orders, R.id.btn_Screen);
            choose((RecyclerView) senior.findViewById(R.id.rlv_senior), 0, labels[i]);
            click(senior, R.id.btn_sure);
            // only the ranges that hold today show today's order
            waitUntil(count(list, i % 2));
        }
    }

    /** The resource of the details screen's status icon. */
    static int icon(Activity info) {
        // Reads, through the drawable's Robolectric shadow, the resource id it was created from,
        // so it can be compared with R.mipmap ids.
        return shadowOf(((ImageView) info.findViewById(R.id.iv_order_info_finish)).getDrawable()).getCreatedFromResId();
    }

    /** The name and value texts of the details screen's rows. */
    static List<String> lines(Activity info) {
        ListView lines = (ListView) info.findViewById(R.id.lv_pay);
        List<String> out = new ArrayList<>();
        // getView with a null convertView inflates each row afresh, so rows are read even if the
        // ListView never laid them out.
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            out.addAll(texts(lines.getAdapter().getView(i, null, lines)));
        }
        return out;
    }

    /** Taps an option of the filter group at that position. */
    static void choose(RecyclerView groups, int group, String option) {
        // Only the option grid's laid-out children are searched; an option not found throws an
        // AssertionError carrying its text.
        RecyclerView grid = group(groups, group);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(option)) {
                grid.getChildAt(i).performClick();
                // Idle after the tap so the new highlight is applied before anything reads it.
                idle(0);
                return;
            }
        }
        throw new AssertionError(option);
    }

    /** The highlighted option of each filter group. */
    static List<String> selected(RecyclerView groups) {
        List<String> out = new ArrayList<>();
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            RecyclerView grid = group(groups, g);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView cell = (TextView) grid.getChildAt(i).findViewById(R.id.tv_senior_name);
                // A cell counts as highlighted when its background is not a ColorDrawable, so a
                // group with one highlighted cell adds exactly one entry.
                if (!(cell.getBackground() instanceof ColorDrawable)) {
                    out.add(cell.getText().toString());
                }
            }
        }
        return out;
    }

    private static RecyclerView group(RecyclerView groups, int group) {
        // The outer list is scrolled so the group's view holder is bound, else
        // findViewHolderForAdapterPosition returns null; the grid inside each group item uses the
        // same id R.id.rlv_senior as the outer list.
        groups.scrollToPosition(group);
        idle(0);
        return (RecyclerView) groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rlv_senior);
    }

    /** The amount texts of every row of the list. */
    private static List<String> amounts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Index 1 of a row's texts is its amount, after the pay type label, as in the rows
            // checked in the first test.
            out.add(texts(row(list, i)).get(1));
        }
        return out;
    }

    /** Opens the store popup of the order list and waits for its stores. */
    private static ListView stores(Activity orders) {
        click(orders, R.id.mSpinner);
        // The popup's window is taken as the last window view, the one added most recently.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        final ListView stores = (ListView) windows.get(windows.size() - 1).findViewById(R.id.lv_pop);
        // The popup's adapter is set once the store answer arrives, so the wait ends only then.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stores.getAdapter() != null;
            }
        });
        // The popup list is given fixed bounds so it creates its row views, which texts reads.
        stores.layout(0, 0, 708, 462);
        return stores;
    }

    // ---------------------------------------------------------------- shared by the area's tests

    /** Pays amount on the counter with a scanned pay code. */
    static void pay(Activity main, int store, String amount, String code) {
        // collect returns the scanner screen; the code goes straight to its CaptureFragment, and
        // the screen started next must be the order result.
        Activity collect = collect(main, store, amount);
        ((CaptureFragment) ((FragmentActivity) collect).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container)).onCodeDecoded(code);
        assertTrue(next() instanceof OrderResultActivity);
    }

    /** Shows a WeChat QR code for amount: the order waits for the customer. */
    static void showQr(Activity main, String amount) {
        // change_collect on the scanner opens the QR screen; its pay-way dialog takes wx_pay, and
        // the wait ends when the QR image is set.
        Activity qr = open(collect(main, 0, amount), R.id.change_collect);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_pay).performClick();
        final ImageView code = (ImageView) qr.findViewById(R.id.iv_qrcode);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code.getDrawable() != null;
            }
        });
    }

    /** Opens the home screen's tile at that index (退款, 账单, 签退, ...). */
    static Activity tile(Activity main, int index) {
        GridView tiles = (GridView) main.findViewById(R.id.type_gv);
        // performItemClick is given the tile's child view, so the grid must already be laid out.
        tiles.performItemClick(tiles.getChildAt(index), index, index);
        idle(0);
        return next();
    }

    /** Refunds the refund list's row in full with the right pay password; returns the result screen. */
    static Activity refund(RecyclerView refunds, int position) {
        // The position follows the refund list's newest-first order; the whole amount is refunded
        // with the inherited PAY_PASSWORD.
        row(refunds, position).findViewById(R.id.btn_tuikuan).performClick();
        Activity refund = next();
        type(refund, R.id.edit_pwd, PAY_PASSWORD);
        type(refund, R.id.edit_refund_reason, "顾客退货");
        click(refund, R.id.btn_refund);
        return next();
    }

    /**
     * Condition for waitUntil: true once the view's text equals the given text exactly.
     */
    static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    /** Types amount on the counter (in the store at that index of the chooser, 0 keeps the first); returns the scanner. */
    private static Activity collect(Activity main, int store, String amount) {
        // Sign-in saves a productId; without one the pay buttons only toast, as PayTest shows, so
        // the counter is opened only after it is set.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(SPUtils.get(app(), "productId", ""));
            }
        });
        // the user lets the scanner use the camera
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Reset so waitToast matches the counter's own store toast and not one left from before.
        ShadowToast.reset();
        Activity counter = open(main, R.id.rbt_collect);
        waitToast("此门店已激活");
        // Store 0 keeps the store the counter opens with; for another index, the chooser's result
        // is handed back to the counter by hand through receiveResult.
        if (store > 0) {
            click(counter, R.id.counter_store);
            Activity choose = next();
            ListView stores = (ListView) choose.findViewById(R.id.lv_store_choose);
            stores.performItemClick(null, store, store);
            shadowOf(counter).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(),
                    shadowOf(choose).getResultIntent());
        }
        for (char c : amount.toCharArray()) {
            // Each character c picks DIGITS[c - '0'], e.g. '8' taps num_8.
            click(counter, DIGITS[c - '0']);
        }
        return open(counter, R.id.btn_collect);
    }

    /** Clicks a view of the screen and returns the screen it starts. */
    static Activity open(Activity from, int id) {
        click(from, id);
        return next();
    }

    /** The screen's list once it holds n rows. */
    static RecyclerView rows(Activity activity, int n) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.X_recyclerView);
        // Waits for exactly n rows, not at least n.
        waitUntil(count(list, n));
        return list;
    }

    static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A list with no adapter yet counts as not ready instead of throwing.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
            }
        };
    }

    static View row(RecyclerView list, int position) {
        // A row only has a view holder once bound, so scroll and idle first or the lookup returns
        // null.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts under a view, depth first. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only VISIBLE TextViews add text, Buttons and EditTexts included as TextViews; a hidden
        // TextView adds nothing, but a hidden ViewGroup is still walked, so visible children under
        // it still count.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Drags the list up from its end: it asks for more once it rests there. */
    static void scrollToEnd(RecyclerView list) {
        // At the last position the drag swipes up from y 300 to y 100, which the list takes as a
        // request for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(0);
        drag(list, 300, 100);
    }

    /** Pulls the list down from its top. */
    static void pull(RecyclerView list) {
        // At the top the drag swipes down from y 10 to y 400, which the list takes as a refresh.
        list.scrollToPosition(0);
        idle(0);
        drag(list, 10, 400);
    }

    private static void drag(View view, float fromY, float toY) {
        // Worked: from 300 to 100 the four moves land at 250, 200, 150 and 100, 50 ms apart, the
        // up event follows at 250 ms, and idle(1500) runs afterwards.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 50 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 250, MotionEvent.ACTION_UP, 100, toY, 0));
        idle(1500);
    }
}
