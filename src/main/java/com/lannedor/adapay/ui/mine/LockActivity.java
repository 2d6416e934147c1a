/*
 * Lets the user set a gesture pattern. initView titles the screen, registers this activity as the
 * gesture view's callback and clears the view's cache. When the view reports state 100, the
 * gesture flag is stored as true and the screen closes. The back image closes it without storing
 * anything.
 */
package com.lannedor.adapay.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.customview.ChaosGestureView;
import com.lannedor.adapay.utils.PreferenceCache;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class LockActivity extends BaseActivity implements ChaosGestureView.GestureCallBack {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.gesture)
    ChaosGestureView mGesture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();

        mHeaderTitle.setText("手势密码");
        mGesture.setGestureCallBack(this);
        // Clearing the cache here means each visit starts from an empty gesture state.
        mGesture.clearCache();
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
    @Override
    public void gestureVerifySuccessListener(final int stateFlag, List<ChaosGestureView.GestureBean> data, boolean isCacheMap) {
        // Every other stateFlag is ignored, along with data and isCacheMap, so the flag and the
        // screen stay as they are.
        if (stateFlag==100) {
            PreferenceCache.putGestureFlag(true);
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
