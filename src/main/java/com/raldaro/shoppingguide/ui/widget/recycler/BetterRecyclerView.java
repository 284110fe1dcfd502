package com.raldaro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌套使用时只拦截与自己滚动方向一致的拖动：纵向列表里的横向列表可以横向滑动，
 * 而纵向拖动仍交给外层列表。
 */
public class BetterRecyclerView extends RecyclerView {

    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    private final int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int actionIndex = e.getActionIndex();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                scrollPointerId = e.getPointerId(actionIndex);
                initialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                int index = e.findPointerIndex(scrollPointerId);
                if (index < 0 || getLayoutManager() == null) {
                    return false;
                }
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    int dx = (int) (e.getX(index) + 0.5f) - initialTouchX;
                    int dy = (int) (e.getY(index) + 0.5f) - initialTouchY;
                    boolean canScrollH = getLayoutManager().canScrollHorizontally();
                    boolean canScrollV = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    if (canScrollH && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollV)) {
                        startScroll = true;
                    }
                    if (canScrollV && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollH)) {
                        startScroll = true;
                    }
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
