/*
 * Drives the cashier management screen against the gateway fake and checks what a merchant and a
 * cashier see there, and what the per-cashier switch sends. The merchant test reads the list rows
 * and narrows them with the store popup. It then opens a cashier's details, toggles the switch and
 * reads the gateway snapshot to confirm that the stored status changed. The failure test first
 * expires sessions and then stops the gateway, checking that the switch stays on and the list's
 * loading dialog closes. pickStore taps popup rows by index, so the store order in the gateway
 * data decides which index means which store.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannedor.adapay.ui.home.CashierDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashierTest extends AppHarness {

    @Test
    public void theCashierListFiltersByStoreOpensTheCashierTappedAndItsSwitchChangesItAtTheGateway() {
        Activity cashiers = grid(signInAsMerchant(), 6);
        assertEquals("收银员管理", text(cashiers, R.id.header_title));
        // The merchant is shown two rows, and row 1 is the cashier whose details and gateway
        // status are checked below.
        ListView list = shownRows(cashiers, R.id.lv_cashier, 2);
        assertEquals("姓名：陈刚", rowText(list, 1, R.id.cashier_name));
        assertEquals("编号：SY201805160002", rowText(list, 1, R.id.cashier_number));
        assertEquals("门店：乐购便利店(海淀店)", rowText(list, 1, R.id.cashier_store));
        assertEquals("手机：13700137002", rowText(list, 1, R.id.cashier_phone));

        // Index 1 picks the second store, which has a single cashier, so the row opened next at
        // index 0 is the same cashier that was row 1 before.
        pickStore(cashiers, 1);
        assertEquals("乐购便利店(海淀店)", text(cashiers, R.id.cashier_spinner));
        shownRows(cashiers, R.id.lv_cashier, 1);
        Activity details = openRow(list, 0);
        assertTrue(details instanceof CashierDetailsActivity);
        assertEquals("收银员详情", text(details, R.id.header_title));
        assertEquals("陈刚", text(details, R.id.c_details_name));
        assertEquals("13700137002", text(details, R.id.c_details_phone));
        assertEquals("SY201805160002", text(details, R.id.c_details_num));
        assertEquals("乐购便利店(海淀店)", text(details, R.id.c_details_store));
        // The box starts checked because this cashier is stored ACTIVE, so one tap should turn the
        // record at index 1 of the gateway's cashiers array to UNACTIVE.
        assertTrue(((CheckBox) details.findViewById(R.id.c_details_start)).isChecked());
        click(details, R.id.c_details_start);
        waitToast("处理成功");
        // The gateway snapshot, not the CheckBox, shows that the change reached the server side.
        assertEquals("UNACTIVE", gateway.snapshot().getAsJsonArray("cashiers").get(1).getAsJsonObject()
                .get("status").getAsString());
        // a second tap on the same screen switches it on again
        click(details, R.id.c_details_start);
        // No toast is awaited for the second tap because the earlier success toast would already
        // match, so the test polls the snapshot until the status is back to ACTIVE.
        waitUntil(() -> "ACTIVE".equals(gateway.snapshot().getAsJsonArray("cashiers").get(1).getAsJsonObject()
                .get("status").getAsString()));

        // Index 2 is the last popup row, the all-stores entry checked in pickStore, and picking it
        // brings both rows back.
        pickStore(cashiers, 2);
        assertEquals("所有门店", text(cashiers, R.id.cashier_spinner));
        shownRows(cashiers, R.id.lv_cashier, 2);
    }

    @Test
    public void aCashierSeesOnlyThemselfInTheirStoreAndCannotSwitchThemselfOff() {
        // A cashier sign-in gets one row and a spinner fixed to that cashier's own store, which
        // cannot be clicked.
        Activity cashiers = grid(signInAsCashier(), 6);
        ListView list = shownRows(cashiers, R.id.lv_cashier, 1);
        assertEquals("姓名：李娜", rowText(list, 0, R.id.cashier_name));
        assertEquals("乐购便利店(朝阳店)", text(cashiers, R.id.cashier_spinner));
        assertFalse(cashiers.findViewById(R.id.cashier_spinner).isClickable());
        Activity details = openRow(list, 0);
        assertEquals("李娜", text(details, R.id.c_details_name));
        // The switch on the signed-in cashier's own details cannot be clicked.
        assertFalse(details.findViewById(R.id.c_details_start).isClickable());
    }

    @Test
    public void aSwitchTheGatewayRefusesOrNeverGetsSaysSoAndSwitchesBack() throws Exception {
        Activity main = signInAsMerchant();
        // Row 1 of the merchant's list is the cashier whose status is read at index 1 of the
        // snapshot below.
        Activity details = openRow(shownRows(grid(main, 6), R.id.lv_cashier, 2), 1);
        CheckBox start = (CheckBox) details.findViewById(R.id.c_details_start);
        // With sessions expired, the tap must give the re-login toast, leave the box checked and
        // leave the stored status ACTIVE.
        gateway.expireSessions();
        click(details, R.id.c_details_start);
        waitToast("登录已失效，请重新登录");
        assertTrue(start.isChecked());
        assertEquals("ACTIVE", gateway.snapshot().getAsJsonArray("cashiers").get(1).getAsJsonObject()
                .get("status").getAsString());

        gateway.stop();
        // The toast record is reset so that waitToast matches the new network-failure toast rather
        // than the earlier one.
        ShadowToast.reset();
        click(details, R.id.c_details_start);
        waitToast("网络连接失败");
        assertTrue(start.isChecked());
        // the list itself closes its loading dialog
        ShadowToast.reset();
        // Reopening the list with the gateway stopped gives the network toast, and the latest
        // dialog, the list's loading dialog, must no longer be showing.
        grid(main, 6);
        waitToast("网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the store spinner's popup (the stores and 所有门店) and taps a row. */
    private static void pickStore(Activity cashiers, int pick) {
        click(cashiers, R.id.cashier_spinner);
        final ListView stores = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_pop);
        // The popup must hold three rows: the two stores, then the all-stores row last.
        shownRows(stores, 3);
        assertEquals("所有门店", rowText(stores, 2, R.id.pop_store));
        // The row's view, its position and its id are all given as pick, and idle(0) follows
        // before the caller reads the spinner.
        stores.performItemClick(stores.getChildAt(pick), pick, pick);
        idle(0);
    }
}
