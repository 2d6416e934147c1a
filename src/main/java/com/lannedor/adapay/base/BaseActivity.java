/*
 * Base for the app's activities, with shared state in a static list locked on itself that holds
 * every activity from onCreate until onDestroy. onCreate sets the layout, binds the views and
 * builds the presenter before initView(), so subclasses may use both there. The loading dialog is
 * built lazily once per activity, and onDestroy dismisses it and unregisters the activity, which
 * keeps killAll() to the activities still alive.
 */
package com.lannedor.adapay.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 所有Activity的基类：绑定布局和控件，创建Presenter，再调用initView()；
 * 记录存活的Activity，供killAll()一次关闭。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Shared by all instances and guarded by synchronizing on the list itself.
     */
    private static final List<Activity> mActivities = new LinkedList<>();

    protected P mPresenter;
    private Dialog mLodingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (mActivities) {
            mActivities.add(this);
        }
        // The layout must be set before ButterKnife.bind(), which looks the annotated views up in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView() uses the presenter, so it is created first; it may be null.
        mPresenter = setPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract P setPresenter();

    /**
     * 显示加载框，已显示时不再重复创建
     */
    protected void createLodingDialog() {
        // A finishing activity gets no dialog, since its window is being torn down.
        if (isFinishing()) {
            return;
        }
        if (mLodingDialog == null) {
            // Built once per activity and reused by later calls.
            mLodingDialog = buildLodingDialog(this);
        }
        if (!mLodingDialog.isShowing()) {
            mLodingDialog.show();
        }
    }

    /**
     * 隐藏加载框，未显示时什么也不做
     */
    protected void hideLodingDialog() {
        if (mLodingDialog != null && mLodingDialog.isShowing()) {
            mLodingDialog.dismiss();
        }
    }

    /**
     * 关闭所有Activity
     */
    public static void killAll() {
        List<Activity> copy;
        synchronized (mActivities) {
            // Iterating a snapshot keeps the lock short, and it leaves the loop unaffected when
            // onDestroy later removes entries from the shared list.
            copy = new ArrayList<>(mActivities);
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, so the dialog's window does not outlive the
        // activity's.
        hideLodingDialog();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        // Views stay bound: a late reply may still touch them after the activity is gone.
        super.onDestroy();
    }

    /**
     * 加载框：一个转圈的ProgressBar和“加载中...”，点外面不消失，返回键可关闭
     */
    static Dialog buildLodingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels. At density 2.0 this gives 48 px of padding around the content
        // and 24 px above the text.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中...");
        text.setTextColor(Color.parseColor("#333333"));
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
