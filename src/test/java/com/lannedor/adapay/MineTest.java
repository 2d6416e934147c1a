/*
 * Checks the Mine tab after a merchant sign-in on a 360x640dp screen: the header values, the three
 * count shortcuts, the rows of the second list and the screens they open. row taps a ListView row
 * by position. started takes the next intent Robolectric recorded, so each click is checked
 * against the activity it asked to start.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lannedor.adapay.ui.home.CashierActivity;
import com.lannedor.adapay.ui.home.PayMentCodeActivity;
import com.lannedor.adapay.ui.home.StoreManagerActivity;
import com.lannedor.adapay.ui.mine.AboutUsActivity;
import com.lannedor.adapay.ui.mine.SettingActivity;
import com.lannedor.adapay.ui.mine.SigningActivity;
import com.lannedor.adapay.ui.mine.SigningDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, on a phone's screen (the tab's rows sit below its header). */
@Config(qualifiers = "w360dp-h640dp")
public class MineTest extends AppHarness {

    @Test
    public void theMineTabShowsTheStoredMerchantAndOpensItsScreens() {
        Activity main = signInAsMerchant();
        click(main, R.id.rbt_mine);
        assertEquals("用户名：乐购便利店", text(main, R.id.username));
        assertEquals("商户编号：8881201805160001", text(main, R.id.usernum));
        assertEquals("已认证", text(main, R.id.userstatus));
        // The store, cashier and code counts each read 2 from the fake data.
        assertEquals("2", text(main, R.id.store_num));
        assertEquals("2", text(main, R.id.cashier_num));
        assertEquals("2", text(main, R.id.code_num));

        click(main, R.id.tv_store);
        // started() returns the recorded intents in order, so each one is checked straight after
        // its click.
        assertEquals(StoreManagerActivity.class.getName(), started().getComponent().getClassName());
        click(main, R.id.tv_cashier);
        assertEquals(CashierActivity.class.getName(), started().getComponent().getClassName());
        click(main, R.id.tv_code);
        assertEquals(PayMentCodeActivity.class.getName(), started().getComponent().getClassName());

        // Row 0 dials the service line through ACTION_DIAL instead of opening a screen.
        row(main, 0);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // Row 3 opens a share dialog, and pressing its btn_share closes it.
        row(main, 3);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.btn_share).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void signingAndAboutUsOpenFromTheMineTab() {
        Activity main = signInAsMerchant();
        click(main, R.id.rbt_mine);
        // Row 1 leads to the signing info and from there to the agreement screen, which its back
        // image finishes.
        row(main, 1);
        Activity signing = next();
        assertTrue(signing instanceof SigningActivity);
        assertEquals("签约信息", text(signing, R.id.header_title));
        click(signing, R.id.signing_layout);
        Activity agreement = next();
        assertTrue(agreement instanceof SigningDetailsActivity);
        assertEquals("协议", text(agreement, R.id.header_title));
        click(agreement, R.id.back_img);
        assertTrue(agreement.isFinishing());

        // Row 2 opens settings, and the about screen opens from there.
        row(main, 2);
        Activity settings = next();
        assertTrue(settings instanceof SettingActivity);
        click(settings, R.id.l_about);
        Activity about = next();
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", text(about, R.id.header_title));
    }

    @Test
    public void bindingTheMineRowsAgainKeepsTheirEntries() {
        Activity main = signInAsMerchant();
        click(main, R.id.rbt_mine);
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.mine_recycler);
        // Rebinding the Mine list must neither duplicate nor drop entries: the first list keeps 5
        // rows and the second keeps 4.
        rows.getAdapter().notifyDataSetChanged();
        idle(0);
        assertEquals(5, ((ListView) main.findViewById(R.id.lv_approve)).getAdapter().getCount());
        assertEquals(4, ((ListView) main.findViewById(R.id.lv_setting)).getAdapter().getCount());
    }

    /** Taps a row of the Mine tab's second list (客服中心, 签约信息, 设置, 分享). */
    private static void row(Activity main, int position) {
        ListView rows = (ListView) main.findViewById(R.id.lv_setting);
        // The position is passed as both the position and the id, and the row view comes from
        // getChildAt.
        rows.performItemClick(rows.getChildAt(position), position, position);
        idle(0);
    }

    private static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
