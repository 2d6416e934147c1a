/*
 * ViewPager with its touch handling switched off, so pages change only from code.
 */
package com.lannedor.adapay.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的ViewPager，只能用setCurrentItem切换页面；
 * LazyViewPager.OnPageChangeListener即继承来的ViewPager.OnPageChangeListener
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the child pages, and returning false from
        // onTouchEvent means the pager never scrolls on a swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
