/*
 * Wraps ViewPager's intercept check so that an IllegalArgumentException thrown there is logged and
 * treated as "do not intercept". Touch handling then carries on instead of crashing.
 */
package com.raldaro.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * ViewPager 在多指触摸时可能抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉该异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.error("HackyViewPager_onInterceptTouchEvent--->" + e.getMessage());
            // Returning false leaves this event to the child pages.
            return false;
        }
    }
}
