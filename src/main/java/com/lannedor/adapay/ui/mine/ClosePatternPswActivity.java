/*
 * Asks the user to draw the gesture pattern, then acts on the gestureFlg extra sent by the caller
 * once the gesture view reports success with isCacheMap set. Flag 1 turns the gesture lock off and
 * opens the main screen, and flag 3 goes on to settings. initView registers this activity as the
 * callback before any gesture can be drawn.
 */
package com.lannedor.adapay.ui.mine;

import android.content.Intent;

import butterknife.Bind;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.customview.ChaosGestureView;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.utils.AlertUtil;
import com.lannedor.adapay.utils.PreferenceCache;

import java.util.List;

public class ClosePatternPswActivity extends BaseActivity implements ChaosGestureView.GestureCallBack {

    @Bind(R.id.gesture1)
    ChaosGestureView gestureView;
    /**
     * Stays -1 when the caller sends no "gestureFlg" extra. In that case a successful gesture
     * matches no branch, so nothing happens.
     */
    private int gestureFlg = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_close_pattern_psw;
    }

    @Override
    public void initView() {
        gestureFlg = getIntent().getIntExtra("gestureFlg",-1);
        gestureView.setGestureCallBack(this);
        gestureView.clearCacheLogin();
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }



    @Override
    public void gestureVerifySuccessListener(final int stateFlag, List<ChaosGestureView.GestureBean> data, boolean isCacheMap) {
        // When isCacheMap is false, the callback does nothing at all. stateFlag and data are never
        // read.
        if (isCacheMap){
            if (gestureFlg==1){
                // Stores the gesture flag as false and empties the gesture view's cache before
                // leaving. finish() then removes this screen, so pressing back from the main
                // screen does not return here.
                PreferenceCache.putGestureFlag(false);
                gestureView.clearCache();
                AlertUtil.t(ClosePatternPswActivity.this,"清空手势密码成功");
                Intent intent = new Intent(ClosePatternPswActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else if(gestureFlg==2){
            }else if(gestureFlg==3){
                // Flag 3 leads to SettingActivity and closes this screen without changing the
                // stored gesture flag.
                Intent intent = new Intent(ClosePatternPswActivity.this, SettingActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
