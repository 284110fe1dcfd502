/*
 * Stand-in for SwipeToLoadLayout of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout),
 * which no registry serves; written from the app's callers. Its target is the direct child with id
 * swipe_target, else its first child. Pulling the target down past a threshold when it cannot
 * scroll up starts a refresh (OnRefreshListener.onRefresh()). setRefreshing(true) starts the same
 * state from code, (false) ends it. A spinning progress bar shows in the gap above the shifted
 * target meanwhile.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app596485.R;

/**
 * Unlike the library, this stub has no load-more footer and no setter for a load-more listener, so
 * only pull-to-refresh works.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /** pulled distance is damped by this factor */
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar header;
    private final int touchSlop;
    private final int triggerDistance;
    private final int indicatorSize;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float dragStartY;
    private float offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub creates its own ProgressBar as the refresh header. The library instead uses the
     * child with id swipe_refresh_header, which receives the drag and refresh callbacks.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = (int) (64 * density);
        indicatorSize = (int) (32 * density);
        header = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        addView(header);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            showIndicator(header, triggerDistance);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            resetPosition();
        }
    }

    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount() && target == null; i++) {
                if (getChildAt(i).getId() == R.id.swipe_target) {
                    target = getChildAt(i);
                }
            }
            for (int i = 0; i < getChildCount() && target == null; i++) {
                if (getChildAt(i) != header) {
                    target = getChildAt(i);
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int indicatorSpec = MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.measure(indicatorSpec, indicatorSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int indicatorLeft = (getMeasuredWidth() - indicatorSize) / 2;
        int gap = (triggerDistance - indicatorSize) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(indicatorLeft, top + gap, indicatorLeft + indicatorSize, top + gap + indicatorSize);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    private boolean canPullDown() {
        return refreshEnabled && refreshListener != null && !ViewCompat.canScrollVertically(getTarget(), -1);
    }

    /**
     * Starts a drag once the finger moved down past the touch slop while the target allows a pull.
     */
    private void checkDragStart(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            dragging = true;
            dragStartY = downY + touchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getTarget() == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getTarget() == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev.getY());
                }
                if (dragging) {
                    float dy = (ev.getY() - dragStartY) * DRAG_RATE;
                    offset = Math.max(0, dy);
                    target.setTranslationY(offset);
                    header.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && offset >= triggerDistance) {
                        setRefreshing(true);
                    } else {
                        resetPosition();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void showIndicator(View indicator, int targetOffset) {
        offset = targetOffset;
        if (getTarget() != null) {
            target.setTranslationY(targetOffset);
        }
        indicator.setVisibility(VISIBLE);
    }

    /**
     * In this stub the target and header jump back at once, whereas the library scrolls them back
     * with an animation.
     */
    private void resetPosition() {
        offset = 0;
        if (getTarget() != null) {
            target.setTranslationY(0);
        }
        header.setVisibility(INVISIBLE);
    }
}
