/*
 * Base class for the app's Robolectric tests: before each test it starts the Gateway on a free
 * loopback port and publishes its URL as a system property; after each it drains the main looper,
 * stops the gateway and clears the property. Helpers follow each started Intent to build the next
 * screen, type and click on views, and poll with waitUntil, which alternates short real sleeps
 * with main-looper idling so replies from network threads get delivered. signIn chains startApp
 * and the login form, and grid, openRow and next return the screen an action opens.
 */
package com.lannedor.adapay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import gateway.Gateway;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the gateway stand-in, started for each test on a free
 * loopback port with adapay.server pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Credentials used by signInAsMerchant; PAY_PASSWORD is what tests type on the pay-password
     * gate.
     */
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "abc123456";
    public static final String PAY_PASSWORD = "123456";

    protected Gateway gateway;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the gateway take any free port, so successive tests don't collide.
        gateway = Gateway.start(0);
        System.setProperty("adapay.server", gateway.url());
    }

    @After
    public void stopGateway() {
        // Runs main-thread work still queued before the gateway goes away.
        ShadowLooper.idleMainLooper();
        gateway.stop();
        System.clearProperty("adapay.server");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's LAUNCHER activity and lets the splash delay pass; returns the screen it opens. */
    protected Activity startApp() {
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // Advances the fake clock by three seconds so the splash screen's delayed start of the
        // next screen fires.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return next();
    }

    /** Waits for the next started activity and builds it (created, started, resumed). */
    protected static Activity next() {
        // A one-element array lets the anonymous Callable hand the found Intent back out.
        final Intent[] intent = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent, so each started activity is returned
                // by next only once.
                intent[0] = shadowOf(app()).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        return launch(intent[0]);
    }

    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) {
        try {
            // Robolectric records started intents without creating the activities, so the class
            // named in the component is built here by hand.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible; pending
            // main-thread tasks run next.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (replies from the stand-in arrive on OkHttp threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // 20 seconds of real time; the paused main looper doesn't advance by itself, hence the
        // idle after each 10 ms sleep.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with that text. */
    protected static void waitToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the most recent toast counts, so an older toast with the same text doesn't
                // satisfy the wait once another has shown.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** From the app's start, signs in on the login screen with account and password; returns the main screen. */
    protected Activity signIn(boolean cashier, String account, String password) {
        Activity login = startApp();
        if (cashier) {
            // Switches the login form to cashier mode before the fields are filled.
            click(login, R.id.tv_Cashier);
        }
        type(login, R.id.edit_Account, account);
        type(login, R.id.edit_Password, password);
        click(login, R.id.btn_land);
        return next();
    }

    protected Activity signInAsMerchant() {
        return signIn(false, MOBILE, PASSWORD);
    }

    protected Activity signInAsCashier() {
        return signIn(true, "cashier01", "123456");
    }

    /** Taps a cell of the home grid (4 门店, 5 收款码, 6 收银员); returns the screen it opens. */
    protected static Activity grid(Activity main, int position) {
        ((GridView) main.findViewById(R.id.type_gv)).performItemClick(null, position, position);
        // The item click posts its navigation, so a zero-length idle runs it before next looks for
        // the started intent.
        idle(0);
        return next();
    }

    /** Waits until the list shows n rows. */
    protected static ListView shownRows(final ListView list, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the adapter count and the laid-out children must equal n, so rows are on
                // screen and rowText can read them.
                return list.getAdapter() != null && list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        });
        return list;
    }

    protected static ListView shownRows(Activity a, int id, int n) {
        return shownRows((ListView) a.findViewById(id), n);
    }

    protected static String rowText(ListView list, int row, int id) {
        // row indexes the visible child views, not adapter positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    protected static Activity openRow(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
        idle(0);
        return next();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle(long millis) {
        // idleFor moves the fake clock forward and runs everything due by then, including
        // callbacks posted with a delay up to millis.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
