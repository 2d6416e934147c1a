// Stand-in for the barlibrary status bar library (not served by any registry here): only the
// members this app calls. The content is laid out under a see-through status bar; the view handed
// to statusBarView takes the bar's height so the page starts below it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    // One set of settings per activity or fragment, so separate with() calls add up.
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    // Weak, so the map's entry can go with its activity.
    private final WeakReference<Activity> mActivity;
    private boolean mDarkFont;
    private float mStatusBarAlpha;
    private int mBarColor = Color.TRANSPARENT;
    private View mStatusBarView;
    private int mStatusBarViewId;

    private ImmersionBar(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity, activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return get(fragment, fragment.getActivity());
    }

    private static synchronized ImmersionBar get(Object owner, Activity activity) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(owner, bar);
        }
        return bar;
    }

    /**
     * Dark status bar text. Below API 23 the text can't turn dark, so the bar is darkened by
     * statusBarAlpha instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusBarAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusBarAlpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** Status bar colour, a colour resource. */
    public ImmersionBar barColor(int colorRes) {
        mBarColor = ContextCompat.getColor(mActivity.get(), colorRes);
        return this;
    }

    /** The view (by id, in the activity) that stands where the status bar is. */
    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        mStatusBarView = null;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        mStatusBarViewId = 0;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = mBarColor;
            if (mDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                color = blend(color, mStatusBarAlpha);
            }
            window.setStatusBarColor(color);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);

        View barView = mStatusBarView;
        if (barView == null && mStatusBarViewId != 0) {
            barView = activity.findViewById(mStatusBarViewId);
        }
        if (barView != null) {
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            params.height = getStatusBarHeight(activity);
            barView.setLayoutParams(params);
        }
        // Not kept: the view would hold its activity, and with it this entry, alive.
        mStatusBarView = null;
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    // Lays black of the given alpha over the colour.
    private static int blend(int color, float alpha) {
        float keep = 1f - alpha;
        int a = Math.max(Color.alpha(color), (int) (alpha * 255));
        return Color.argb(a, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
    }
}
