package com.lannedor.adapay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The run command (see README): starts the gateway stand-in, launches the manifest's LAUNCHER activity
 * with the app's own Application, idles past the splash and prints the screen shown and its visible texts.
 * Not named *Test, so a plain `mvn test` does not run it.
 */
public class RunApp extends AppHarness {

    @Test
    public void run() {
        System.out.println("gateway stand-in: " + gateway.url());
        Activity shown = startApp();
        System.out.println("screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!"(null)".equals(shown)) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
