package com.raldaro.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部可下拉放大的 ScrollView：唯一的子视图是内容容器，容器的第一个子视图是头部。
 * 在顶部继续下拉时头部变高（图片按 centerCrop 放大），松手后恢复原高度。
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private static final float PULL_RATIO = 0.5f;

    private int headerHeight = -1;
    private float lastY = -1;
    private boolean zooming;
    private ValueAnimator resetAnimator;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 头部的宽高（复制 width、height 到头部自己的 LayoutParams）
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        View header = getHeaderView();
        if (header == null) {
            return;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        header.setLayoutParams(params);
        headerHeight = layoutParams.height;
    }

    private View getHeaderView() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = getHeaderView();
        if (header == null || headerHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                ViewGroup.LayoutParams params = header.getLayoutParams();
                if (getScrollY() == 0 && (dy > 0 || params.height > headerHeight)) {
                    if (resetAnimator != null) {
                        resetAnimator.cancel();
                    }
                    zooming = true;
                    params.height = Math.max(headerHeight, (int) (params.height + dy * PULL_RATIO));
                    header.setLayoutParams(params);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (zooming) {
                    zooming = false;
                    resetHeader(header);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void resetHeader(final View header) {
        final ViewGroup.LayoutParams params = header.getLayoutParams();
        resetAnimator = ValueAnimator.ofInt(params.height, headerHeight);
        resetAnimator.setDuration(200);
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                header.setLayoutParams(params);
            }
        });
        resetAnimator.start();
    }
}
