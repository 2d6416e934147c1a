/*
 * Robolectric tests for the payment codes list, a code's details screen and the 固定码 pager, with
 * results checked both on screen and in the "devices" array of gateway.snapshot(). The list is
 * reached through grid(main, 5) and the pager through fixedCodes, which waits for a saved
 * productId before tapping 固定码 and then for the first page to show the expected code name. Changes
 * made in the app reach the gateway asynchronously, so waitDevice polls a fresh snapshot until a
 * device field holds the expected value. The offline test stops the gateway and at its end starts
 * a new one and repoints the adapay.server property.
 */
package com.lannedor.adapay;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannedor.adapay.ui.home.ChooseStoreActivity;
import com.lannedor.adapay.ui.home.CodeDetailsActivity;
import com.lannedor.adapay.ui.home.FixedCodeActivity;
import com.lannedor.adapay.ui.home.PayMentCodeActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import gateway.Gateway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayCodeTest extends AppHarness {

    @Test
    public void thePaymentCodesShowTheirQrAndBindAndSwitchNoticesAtTheGateway() {
        // The count label and the list agree on two codes: row 0 is bound and has no fixed amount,
        // row 1 has 20.00 and is not bound.
        Activity codes = grid(signInAsMerchant(), 5);
        assertEquals("2", text(codes, R.id.qrcode_num));
        ListView list = shownRows(codes, R.id.qr_code, 2);
        assertEquals("收款码01", rowText(list, 0, R.id.qrcode_name));
        assertEquals("", rowText(list, 0, R.id.qrcode_money));
        assertEquals("已绑定", rowText(list, 0, R.id.qrcode_check));
        assertEquals("收款码02", rowText(list, 1, R.id.qrcode_name));
        assertEquals("¥ 20.00", rowText(list, 1, R.id.qrcode_money));
        assertEquals("绑定二维码", rowText(list, 1, R.id.qrcode_check));
        // The row's QR image is a bitmap 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.code_img))
                .getDrawable()).getBitmap().getWidth());

        // a bound row sends nothing; an unbound one binds the code to the signed-in user
        tap(list, 0, R.id.qrcode_check);
        // Device index 1 in the snapshot follows row 1; device 0 still has no bindUserId after the
        // tap on its bound row.
        tap(list, 1, R.id.qrcode_check);
        assertEquals("已绑定", rowText(list, 1, R.id.qrcode_check));
        waitDevice(1, "isBind", "ACTIVE");
        assertEquals("8881201805160001", device(1).get("bindUserId").getAsString());
        assertNull(device(0).get("bindUserId"));

        // The notice checkbox mirrors isDeviceReveice: row 0 starts checked and each tap flips the
        // gateway field, to UNACTIVE and back to ACTIVE; row 1 starts unchecked and one tap makes
        // it ACTIVE.
        CheckBox notice = (CheckBox) list.getChildAt(0).findViewById(R.id.notice_check);
        assertTrue(notice.isChecked());
        tap(list, 0, R.id.notice_check);
        waitDevice(0, "isDeviceReveice", "UNACTIVE");
        tap(list, 0, R.id.notice_check);
        waitDevice(0, "isDeviceReveice", "ACTIVE");
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.notice_check)).isChecked());
        tap(list, 1, R.id.notice_check);
        waitDevice(1, "isDeviceReveice", "ACTIVE");
    }

    @Test
    public void aFixedAmountIsSavedAtTheGatewayAndShownWhereTheCodeWasOpened() {
        Activity main = signInAsMerchant();
        // Row 1 opens the details of 收款码02 with its store, its name and its 20.00 amount in the
        // edit box.
        Activity details = openRow(shownRows(grid(main, 5), R.id.qr_code, 2), 1);
        assertTrue(details instanceof CodeDetailsActivity);
        assertEquals("乐购便利店(海淀店)", text(details, R.id.code_store));
        assertEquals("收款码02", text(details, R.id.code_name));
        assertEquals("20.00", text(details, R.id.edit_money));
        // Saving to the album first asks for write permission; the started permission dialog is
        // taken off the queue so that next() later finds the codes screen.
        click(details, R.id.btn_savealbum);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(details).getLastRequestedPermission().requestedPermissions);
        shadowOf(app()).getNextStartedActivity(); // the permission dialog
        // The typed 35.5 is kept as "35.50", two decimals, both at the gateway and on the list
        // row.
        type(details, R.id.edit_money, "35.5");
        click(details, R.id.btn_save);
        Activity codes = next();
        assertTrue(codes instanceof PayMentCodeActivity);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("35.50", device(1).get("amount").getAsString());
        assertEquals("¥ 35.50", rowText(shownRows(codes, R.id.qr_code, 2), 1, R.id.qrcode_money));

        // from a 固定码 page the save returns to 固定码
        Activity fixed = fixedCodes(main, "收款码01");
        // Setting the amount closes the pager and opens details; saving 12 there starts a new
        // FixedCodeActivity whose first page shows 12.00.
        click(fixed, R.id.tv_setmoney);
        assertTrue(fixed.isFinishing());
        details = next();
        type(details, R.id.edit_money, "12");
        click(details, R.id.btn_save);
        fixed = next();
        assertTrue(fixed instanceof FixedCodeActivity);
        waitPage(fixed, "收款码01");
        assertEquals("12.00", text(fixed, R.id.code_money));
    }

    @Test
    public void theFixedCodesFollowTheChosenStoreLeadToAllCodesAndSaveAScreenshot() {
        Activity fixed = fixedCodes(signInAsMerchant(), "收款码01");
        assertEquals("乐购便利店(朝阳店)", text(fixed, R.id.counter_store));
        // The first store has a single code, so the pager holds one page.
        assertEquals(1, ((ViewPager) fixed.findViewById(R.id.code_vp)).getAdapter().getCount());
        assertEquals(400, ((BitmapDrawable) ((ImageView) fixed.findViewById(R.id.code_image)).getDrawable())
                .getBitmap().getWidth());

        // Store index 1 is picked in the chooser and its result handed back through receiveResult;
        // the pager reloads with that store's 收款码02 and its 20.00.
        click(fixed, R.id.counter_store);
        Activity choose = next();
        assertTrue(choose instanceof ChooseStoreActivity);
        ListView stores = shownRows(choose, R.id.lv_store_choose, 2);
        stores.performItemClick(stores.getChildAt(1), 1, 1);
        idle(0);
        shadowOf(fixed).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        waitPage(fixed, "收款码02");
        assertEquals("乐购便利店(海淀店)", text(fixed, R.id.counter_store));
        assertEquals("20.00", text(fixed, R.id.code_money));

        // The more-codes link leads to the full list of codes.
        click(fixed, R.id.tv_codemore);
        assertTrue(next() instanceof PayMentCodeActivity);

        // 保存 asks to write to storage first (reading, as the scanner asks, is not enough), and saves once
        // it is granted
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(fixed, R.id.btn_fixed);
        ShadowActivity.PermissionsRequest asked = shadowOf(fixed).getLastRequestedPermission();
        // The request uses code 200 and asks only for WRITE_EXTERNAL_STORAGE; after that is
        // granted and storage is mounted, a second tap saves one non-empty file under
        // AndyDemo/ScreenImage.
        assertEquals(200, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        click(fixed, R.id.btn_fixed);
        assertEquals("截屏文件已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "AndyDemo/ScreenImage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void withoutANetworkTheCodeScreensCloseTheirDialogAndSaySo() throws Exception {
        Activity main = signInAsMerchant();
        // Both screens are opened while the gateway runs; once it stops, saving an amount toasts
        // and leaves the details screen open.
        Activity details = openRow(shownRows(grid(main, 5), R.id.qr_code, 2), 1);
        Activity fixed = fixedCodes(main, "收款码01");
        gateway.stop();
        ShadowToast.reset();
        click(details, R.id.btn_save);
        waitToast("网络连接失败");
        assertFalse(details.isFinishing());

        // another store chosen: its codes do not come
        ShadowToast.reset();
        click(fixed, R.id.counter_store);
        Activity choose = next();
        ListView stores = shownRows(choose, R.id.lv_store_choose, 2);
        stores.performItemClick(stores.getChildAt(1), 1, 1);
        idle(0);
        shadowOf(fixed).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        // Handing the store change back loads no codes and only toasts.
        waitToast("网络连接失败");

        ShadowToast.reset();
        // Opening 固定码 or the codes tile offline toasts each time and leaves the latest dialog
        // closed.
        click(main, R.id.rbt_fixcode);
        next();
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        grid(main, 5);
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new gateway is started and the property repointed, leaving a running gateway behind
        // this test.
        gateway = Gateway.start(0);
        System.setProperty("adapay.server", gateway.url());
    }

    @Test
    public void aCashierSeesTheCodesOfTheirStoreOnly() {
        // For a cashier the list, the count and the pager each hold only 收款码01, the code of the
        // cashier's store.
        Activity main = signInAsCashier();
        Activity codes = grid(main, 5);
        ListView list = shownRows(codes, R.id.qr_code, 1);
        assertEquals("1", text(codes, R.id.qrcode_num));
        assertEquals("收款码01", rowText(list, 0, R.id.qrcode_name));
        Activity fixed = fixedCodes(main, "收款码01");
        assertEquals(1, ((ViewPager) fixed.findViewById(R.id.code_vp)).getAdapter().getCount());
    }

    /** 固定码 from the home button, once its first page shows that code. */
    private Activity fixedCodes(Activity main, String first) {
        // Same wait as before the counter: 固定码 is tapped only once sign-in has saved a productId.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(SPUtils.get(app(), "productId", ""));
            }
        });
        click(main, R.id.rbt_fixcode);
        Activity fixed = next();
        // The pager fills after its request answers, so the first page's code name is waited for.
        waitPage(fixed, first);
        return fixed;
    }

    private static void waitPage(final Activity fixed, final String name) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The codename view is checked for null first, since the page may not be built
                // yet.
                return fixed.findViewById(R.id.codename) != null && name.equals(text(fixed, R.id.codename));
            }
        });
    }

    private JsonObject device(int i) {
        // Each call takes a fresh snapshot, so polling sees changes made at the gateway since the
        // last call.
        return gateway.snapshot().getAsJsonArray("devices").get(i).getAsJsonObject();
    }

    private void waitDevice(final int i, final String field, final String value) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The field is compared as a string; a field missing from the device record makes
                // get return null and the call fail.
                return value.equals(device(i).get(field).getAsString());
            }
        });
    }

    private static void tap(ListView list, int row, int id) {
        // getChildAt counts laid-out children, so row equals an adapter position only while the
        // list shows from position 0, as these short lists do.
        list.getChildAt(row).findViewById(id).performClick();
        idle(0);
    }
}
