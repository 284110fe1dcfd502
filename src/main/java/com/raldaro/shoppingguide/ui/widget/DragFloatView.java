/*
 * Lets a floating container be dragged by changing its translation while its layout position stays
 * put. onInterceptTouchEvent records the down point and the starting translation, and lets
 * children get events until the finger passes the touch slop. After that it intercepts, and
 * onTouchEvent moves the view relative to the saved values. moveTo then clamps the result to the
 * parent's bounds.
 */
package com.raldaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮层（首页悬浮广告）：手指移动超过触摸阈值时随手指移动，停在父布局范围内；
 * 没有拖动时点击照常交给子 View。
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the minimum finger travel, in device pixels, that counts as a drag rather than a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis passing the slop starts a drag. It stays set until the next down, up
                // or cancel, so interception continues.
                if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // This is reached when no child took the down event, and it records the same start
            // values as the intercept path.
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because translating the view shifts its own
                // coordinate space. For example, a start of 10 plus a 25 px move to the right
                // gives 35 before clamping.
                moveTo(startTranslationX + event.getRawX() - downX, startTranslationY + event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 移动到给定的平移位置，限制在父布局内
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // For example, with left 100, right 200 and a parent 500 wide, X is kept within [-100,
            // 300], so both edges stay inside the parent.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
