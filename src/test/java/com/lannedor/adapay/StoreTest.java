/*
 * Checks the store list, the store detail switch and the counter's store choice against the
 * gateway's stores. A signed-in merchant sees two stores and a cashier one. Toggling a store's box
 * sends its status to the gateway, which waitStatus polls by index in the snapshot's stores array,
 * and the counter refuses collection for a store switched off. counter waits for the stored
 * productId and the first store's name, and chooseStore picks a row and hands the result back by
 * hand.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannedor.adapay.ui.home.ChooseStoreActivity;
import com.lannedor.adapay.ui.home.StoreInfoActivity;
import com.lannedor.adapay.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppHarness {

    @Test
    public void theStoreListOpensAStoreWhoseSwitchChangesItsStatusAtTheGateway() {
        Activity main = signInAsMerchant();
        Activity stores = grid(main, 4);
        ListView list = shownRows(stores, R.id.lv_store, 2);
        // store_num on the list screen shows the count, while inside a row it holds the store
        // code.
        assertEquals("2", text(stores, R.id.store_num));
        assertEquals("乐购便利店(海淀店)", rowText(list, 1, R.id.store_name));
        assertEquals("MD0002", rowText(list, 1, R.id.store_num));
        assertEquals("序号:2", rowText(list, 1, R.id.store_xuhao));

        Activity info = openRow(list, 0);
        assertTrue(info instanceof StoreInfoActivity);
        assertEquals("门店详情", text(info, R.id.header_title));
        assertEquals("乐购便利店(朝阳店)", text(info, R.id.storeinfo_name));
        assertEquals("北京市朝阳区建国路88号", text(info, R.id.storeinfo_address));
        assertEquals("王芳", text(info, R.id.storeinfo_contact));
        assertEquals("13800138000", text(info, R.id.storeinfo_phone));
        // The first store starts active, so its box is ticked.
        assertTrue(((CheckBox) info.findViewById(R.id.store_check)).isChecked());
        click(info, R.id.store_check);
        // Index 0 in the gateway's stores array is the list's first row.
        waitStatus(0, "UNACTIVE");
        // each tap on the same screen sends the state the box shows
        click(info, R.id.store_check);
        waitStatus(0, "ACTIVE");
        click(info, R.id.store_check);
        waitStatus(0, "UNACTIVE");
        click(info, R.id.back_img);
        click(stores, R.id.store_back_img);

        // reopened from the Mine tab's entry, the list carries the new status; switching it on again
        click(main, R.id.rbt_mine);
        click(main, R.id.tv_store);
        info = openRow(shownRows(next(), R.id.lv_store, 2), 0);
        assertFalse(((CheckBox) info.findViewById(R.id.store_check)).isChecked());
        click(info, R.id.store_check);
        waitStatus(0, "ACTIVE");
    }

    @Test
    public void theCounterChoosesTheSecondStoreAndAnInactiveOneIsRefused() {
        Activity main = signInAsMerchant();
        Activity counter = counter(main);
        chooseStore(counter, 1);
        assertEquals("乐购便利店(海淀店)", text(counter, R.id.counter_store));
        // Choosing an active store says so in a toast.
        assertEquals("此门店已激活", ShadowToast.getTextOfLatestToast());

        // the second store switched off, then chosen again
        Activity info = openRow(shownRows(grid(main, 4), R.id.lv_store, 2), 1);
        click(info, R.id.store_check);
        // The second store, index 1, is UNACTIVE at the gateway before the counter is opened
        // again.
        waitStatus(1, "UNACTIVE");
        counter = counter(main);
        chooseStore(counter, 1);
        assertEquals("此门店未激活", ShadowToast.getTextOfLatestToast());
        // With an amount entered, collecting still gives the inactive-store toast and starts
        // nothing.
        click(counter, R.id.num_5);
        // Reset so the next assertion passes only if the collect tap shows the toast again.
        ShadowToast.reset();
        click(counter, R.id.btn_collect);
        assertEquals("此门店未激活", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aCashierSeesOnlyTheirOwnStore() {
        Activity stores = grid(signInAsCashier(), 4);
        ListView list = shownRows(stores, R.id.lv_store, 1);
        assertEquals("1", text(stores, R.id.store_num));
        assertEquals("乐购便利店(朝阳店)", rowText(list, 0, R.id.store_name));
    }

    @Test
    public void withoutANetworkTheStoreListClosesItsDialogAndSaysSo() throws Exception {
        Activity main = signInAsMerchant();
        // Waits for the productId stored after sign-in before stopping the gateway.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(SPUtils.get(app(), "productId", ""));
            }
        });
        gateway.stop();
        ShadowToast.reset();
        grid(main, 4);
        waitToast("网络连接失败");
        // The loading dialog is closed after the failure rather than left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The counter from the home 收款 button, once its first store has loaded. */
    private Activity counter(Activity main) {
        // productId must be in the preferences before the counter is opened; counter_store is then
        // polled until it shows the first store's name.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(SPUtils.get(app(), "productId", ""));
            }
        });
        click(main, R.id.rbt_collect);
        final Activity counter = next();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(counter, R.id.counter_store).equals("乐购便利店(朝阳店)");
            }
        });
        return counter;
    }

    /** Opens the store choice from counter_store, checks the mark on the current store, picks a row and hands the result back. */
    private void chooseStore(Activity caller, int pick) {
        click(caller, R.id.counter_store);
        Activity choose = next();
        assertTrue(choose instanceof ChooseStoreActivity);
        assertEquals("门店选择", text(choose, R.id.header_title));
        ListView list = shownRows(choose, R.id.lv_store_choose, 2);
        // Before the pick the mark is on the first row, the store the counter shows.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.choice_img).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.choice_img).getVisibility());
        list.performItemClick(list.getChildAt(pick), pick, pick);
        idle(0);
        assertTrue(choose.isFinishing());
        // Robolectric does not hand an activity's result to its caller by itself, so the result
        // ChooseStoreActivity set is passed to the counter here.
        shadowOf(caller).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        // Lets the counter handle the result before the caller checks its text.
        idle(0);
    }

    /**
     * Polls the gateway snapshot until the store at that array index has the given status.
     */
    private void waitStatus(final int store, final String status) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.equals(gateway.snapshot().getAsJsonArray("stores").get(store).getAsJsonObject()
                        .get("status").getAsString());
            }
        });
    }
}
