/*
 * Draws a 3x3 point grid, records the points a finger passes over, and turns each finished gesture
 * into an MD5 of its point indices. Touch events feed select(), which grows the mSelected list,
 * and lifting the finger runs finishGesture(), which compares the drawing with the stored hash or
 * with a first drawing and reports a state code to the callback. mSelected, mError and mDrawing
 * are shared between the touch path and onDraw, and mReset clears them 600 ms after each finished
 * gesture. Calling clearCache() or clearCacheLogin() fixes the mode; until then the mode follows
 * whether a hash is stored.
 */
package com.lannedor.adapay.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannedor.adapay.utils.MD5Util;
import com.lannedor.adapay.utils.PreferenceCache;
import com.lannedor.adapay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3手势密码。
 * 设置（clearCache()之后）：画两次相同的手势（至少4个点）后保存，回调stateFlag 100；
 * 第一次画完101，两次不一致102，点数不够103。
 * 验证（clearCacheLogin()之后）：与保存的手势比较，一致回调200且isCacheMap为true，不一致201。
 * 手势以MD5存在PreferenceCache里。
 */
public class ChaosGestureView extends View {

    /**
     * Codes passed as stateFlag: the 1xx codes come from setup and the 2xx codes from
     * verification.
     */
    private static final int STATE_SAVED = 100;
    private static final int STATE_FIRST = 101;
    private static final int STATE_NOT_SAME = 102;
    private static final int STATE_TOO_SHORT = 103;
    private static final int STATE_VERIFY_OK = 200;
    private static final int STATE_VERIFY_FAILED = 201;
    /**
     * Setup rejects drawings with fewer points than this, counting middle points added
     * automatically; verification has no such minimum.
     */
    private static final int MIN_POINTS = 4;
    /**
     * Milliseconds a finished gesture, right or wrong, stays on screen before mReset clears it.
     */
    private static final long RESET_DELAY = 600;

    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel centres of the nine points, filled in onSizeChanged and indexed row by row, so index =
     * row * 3 + column.
     */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mRadius;
    /**
     * Gesture indices in drawing order, each index at most once; this order is what gets hashed.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private float mFingerX;
    private float mFingerY;
    /**
     * True from ACTION_DOWN until ACTION_UP or CANCEL; moves add points only while it is set, and
     * onDraw draws the trailing line to the finger only then.
     */
    private boolean mDrawing;
    /**
     * Set by a failed result so that onDraw uses the error color until the next reset or
     * touch-down.
     */
    private boolean mError;

    /**
     * null: 未指定，有保存的手势则验证，否则设置
     */
    private Boolean mVerifyMode;
    /**
     * Hash of the first accepted setup drawing; null while waiting for it, and cleared again after
     * the second drawing whether or not it matched.
     */
    private String mFirstPwd;
    private GestureCallBack mGestureCallBack;

    /**
     * Clears the drawn gesture; the mode methods and ACTION_CANCEL run it directly, and
     * finishGesture posts it with a delay.
     */
    private final Runnable mReset = new Runnable() {
        @Override
        public void run() {
            mSelected.clear();
            mError = false;
            invalidate();
        }
    };

    public ChaosGestureView(Context context) {
        this(context, null);
    }

    public ChaosGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGestureCallBack(GestureCallBack gestureCallBack) {
        mGestureCallBack = gestureCallBack;
    }

    /**
     * 清除保存的手势，进入设置模式
     */
    public void clearCache() {
        // Passing null erases the stored hash, so only a new matching pair of drawings will be
        // saved.
        PreferenceCache.putGesturePwd(null);
        mVerifyMode = false;
        mFirstPwd = null;
        mReset.run();
    }

    /**
     * 进入验证模式（保存的手势不变）
     */
    public void clearCacheLogin() {
        mVerifyMode = true;
        mFirstPwd = null;
        mReset.run();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits the largest square inside the padding and centres it; e.g. 900x1200 with no padding
        // gives side 900, cell 300, left 0 and top 150, so point 4 sits at (450, 600).
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cell = side / 3;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = left + cell * (i % 3 + 0.5f);
            mCenterY[i] = top + cell * (i / 3 + 0.5f);
        }
        // In that example the hit radius is 90. At 0.3 of a cell, the circles of neighbouring
        // points never overlap, so a touch can match at most one point.
        mRadius = cell * 0.3f;
        mLinePaint.setStrokeWidth(cell * 0.06f);
        mPointPaint.setStrokeWidth(cell * 0.03f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout the centres and radius are still zero, so touches are refused.
        if (mRadius <= 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending delayed reset so it cannot wipe the gesture that is just
                // starting.
                removeCallbacks(mReset);
                mSelected.clear();
                mError = false;
                mDrawing = true;
                select(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    select(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    mDrawing = false;
                    finishGesture();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without finishGesture(), so no result and no
                // callback follow.
                mDrawing = false;
                mReset.run();
                break;
        }
        // Stored for every event so onDraw can draw the line from the last point to the finger.
        mFingerX = x;
        mFingerY = y;
        invalidate();
        // Returning true, including for DOWN, keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 手指经过的点加入手势；跳过中间未选的点时把它一起加上
     */
    private void select(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            // Only the first unselected point within the radius is taken; points already in the
            // gesture are passed over, so crossing one again adds nothing.
            if (dx * dx + dy * dy <= mRadius * mRadius && !mSelected.contains(i)) {
                if (!mSelected.isEmpty()) {
                    int last = mSelected.get(mSelected.size() - 1);
                    // Both sums are even only when the two points share a row, column or diagonal
                    // with one point between them. E.g. last 0 and i 8 give row 2 and col 2, so
                    // middle is 1 * 3 + 1 = 4; neighbours 0 and 1 give an odd col sum and no
                    // middle.
                    int row = last / 3 + i / 3;
                    int col = last % 3 + i % 3;
                    if (row % 2 == 0 && col % 2 == 0) {
                        int middle = row / 2 * 3 + col / 2;
                        if (!mSelected.contains(middle)) {
                            mSelected.add(middle);
                        }
                    }
                }
                mSelected.add(i);
                // At most one touched point is added per touch event.
                return;
            }
        }
    }

    private void finishGesture() {
        // A tap that touched no point ends here with no callback and no reset.
        if (mSelected.isEmpty()) {
            return;
        }
        List<GestureBean> data = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // E.g. the path 0, 4, 8, 5 gives the string 0485 and, as (column, row), the beans (0,0),
        // (1,1), (2,2), (2,1).
        for (int index : mSelected) {
            data.add(new GestureBean(index % 3, index / 3));
            sb.append(index);
        }
        String pwd = MD5Util.encode(sb.toString());
        String saved = PreferenceCache.getGesturePwd();
        // With no mode chosen, a non-empty stored hash means verify and an empty one means setup.
        boolean verify = mVerifyMode != null ? mVerifyMode : !saved.isEmpty();
        int state;
        boolean isCacheMap = false;
        if (verify) {
            // An empty stored hash never matches, so verification fails when nothing has been
            // saved.
            isCacheMap = !saved.isEmpty() && saved.equals(pwd);
            if (isCacheMap) {
                state = STATE_VERIFY_OK;
            } else {
                state = STATE_VERIFY_FAILED;
                mError = true;
                ToastUtils.showShort(getContext(), "手势密码错误，请重新绘制");
            }
        } else if (mSelected.size() < MIN_POINTS) {
            // A too-short drawing leaves mFirstPwd as it is, so after a valid first drawing the
            // user can retry the second one.
            state = STATE_TOO_SHORT;
            mError = true;
            ToastUtils.showShort(getContext(), "至少连接" + MIN_POINTS + "个点，请重新绘制");
        } else if (mFirstPwd == null) {
            state = STATE_FIRST;
            // The first valid drawing is only remembered here; nothing is stored yet.
            mFirstPwd = pwd;
            ToastUtils.showShort(getContext(), "请再次绘制手势密码");
        } else if (mFirstPwd.equals(pwd)) {
            state = STATE_SAVED;
            mFirstPwd = null;
            // Only a second drawing equal to the first is persisted, and it replaces any stored
            // hash.
            PreferenceCache.putGesturePwd(pwd);
            ToastUtils.showShort(getContext(), "手势密码设置成功");
        } else {
            state = STATE_NOT_SAME;
            // A mismatch also discards the first drawing, so setup starts over with two new
            // drawings.
            mFirstPwd = null;
            mError = true;
            ToastUtils.showShort(getContext(), "两次绘制不一致，请重新绘制");
        }
        // Posted before the callback, so the display clears after RESET_DELAY whatever the result;
        // a touch-down before then cancels it.
        postDelayed(mReset, RESET_DELAY);
        if (mGestureCallBack != null) {
            // The callback runs for every state, not only on success; isCacheMap is true only
            // together with STATE_VERIFY_OK.
            mGestureCallBack.gestureVerifySuccessListener(state, data, isCacheMap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadius <= 0) {
            return;
        }
        // Lines and selected points share one color, which becomes the error color while mError is
        // set.
        int selectedColor = mError ? Color.parseColor("#F44336") : Color.parseColor("#1E88E5");
        mLinePaint.setColor(selectedColor);
        for (int i = 1; i < mSelected.size(); i++) {
            int from = mSelected.get(i - 1);
            int to = mSelected.get(i);
            canvas.drawLine(mCenterX[from], mCenterY[from], mCenterX[to], mCenterY[to], mLinePaint);
        }
        // Trailing segment from the last point to the finger, drawn only while a gesture is in
        // progress.
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mLinePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            // The style is reset on every pass because drawing the filled inner dot of a selected
            // point leaves the paint in FILL.
            mPointPaint.setStyle(Paint.Style.STROKE);
            mPointPaint.setColor(selected ? selectedColor : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mPointPaint);
            if (selected) {
                mPointPaint.setStyle(Paint.Style.FILL);
                // An inner dot at one third of the radius marks a selected point.
                canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius / 3, mPointPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending reset so that it does not run after the view has left the window.
        removeCallbacks(mReset);
        super.onDetachedFromWindow();
    }

    /**
     * 手势中的一个点，x为列、y为行（0-2）
     */
    public static class GestureBean {
        private int x;
        private int y;

        public GestureBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    /**
     * The host implements this to receive each result; the data list follows drawing order and
     * includes middle points that were added automatically.
     */
    public interface GestureCallBack {
        void gestureVerifySuccessListener(int stateFlag, List<GestureBean> data, boolean isCacheMap);
    }
}
