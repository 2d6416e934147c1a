/*
 * EditText that shows a drawn eye icon as its right compound drawable and switches between masked
 * and plain text when a touch ends over the icon's strip. setPasswordVisible() keeps the
 * transformation method, mVisible and the icon state in step, and the constructor calls it so the
 * field starts masked.
 */
package com.lannedor.adapay.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带显示/隐藏密码开关的输入框：点右侧的眼睛切换明文和密文
 */
public class PasswordToggleEditText extends EditText {

    private final EyeDrawable mEye;
    private boolean mVisible = false;

    public PasswordToggleEditText(Context context) {
        this(context, null);
    }

    public PasswordToggleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in pixels; e.g. density 3 gives a 60x60 icon.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mEye = new EyeDrawable();
        mEye.setBounds(0, 0, size, size);
        // Keeps any left, top and bottom drawables already set and replaces only the right one.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mEye, drawables[3]);
        setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
        setPasswordVisible(false);
    }

    /**
     * 切换明文/密文，保持光标在末尾
     */
    private void setPasswordVisible(boolean visible) {
        mVisible = visible;
        // HideReturnsTransformationMethod shows the text as typed; PasswordTransformationMethod
        // masks it.
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mEye.setOpen(visible);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Everything from the icon's left edge to the view's right edge counts as the icon;
            // e.g. width 1000, right padding 30 and icon 60 give left 910.
            int left = getWidth() - getPaddingRight() - mEye.getBounds().width();
            if (event.getX() >= left) {
                // The touch-up is consumed, so the EditText does not handle it as well.
                setPasswordVisible(!mVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 画在代码里的眼睛图标，闭眼时加一条斜线
     */
    private static class EyeDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mOpen;

        EyeDrawable() {
            mPaint.setColor(Color.parseColor("#999999"));
            mPaint.setStyle(Paint.Style.STROKE);
        }

        void setOpen(boolean open) {
            mOpen = open;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            // The stroke scales with the icon, e.g. 5 px for a 60 px icon.
            mPaint.setStrokeWidth(w / 12);
            canvas.save();
            // Translating to the bounds lets the shapes use coordinates relative to the icon;
            // restore() undoes this for later drawing on the same canvas.
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawOval(new RectF(w * 0.05f, h * 0.25f, w * 0.95f, h * 0.75f), mPaint);
            canvas.drawCircle(w / 2, h / 2, h * 0.12f, mPaint);
            if (!mOpen) {
                // A slash from lower left to upper right marks the hidden state.
                canvas.drawLine(w * 0.15f, h * 0.85f, w * 0.85f, h * 0.15f, mPaint);
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the anti-aliased strokes are painted and the
            // rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
