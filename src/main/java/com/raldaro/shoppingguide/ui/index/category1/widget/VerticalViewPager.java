/*
 * Turns ViewPager paging vertical. A page transformer moves each page from the horizontal strip
 * onto the vertical axis, and touch coordinates are swapped so a vertical drag reaches ViewPager
 * as a horizontal one. Before a drag, ViewPager asks canScroll; here the coordinates are mapped
 * back and child views are searched for one that can still scroll vertically, so inner lists
 * scroll before the pager turns. onInterceptTouchEvent swaps and then swaps back so children see
 * real coordinates, while onTouchEvent only swaps.
 */
package com.raldaro.shoppingguide.ui.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 竖向翻页的 ViewPager：页面按竖直方向排列（PageTransformer），触摸事件的横纵坐标互换后交给 ViewPager 处理。
 * 页面里的列表还能向手指方向滚动时先滚动列表，滚到头再翻页。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 把横向排列的页面移到竖直方向上
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page away are hidden. For nearer pages, translationX cancels the
            // horizontal offset and translationY adds a vertical one; for example, position 0.5
            // shifts the page back by half its width and down by half its height.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /**
     * 横纵坐标按比例互换
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return ev;
        }
        // Scales each axis to the other's length, so applying the swap twice restores the point.
        // On a 1080 by 1920 view, (108, 960) becomes (540, 192) and then (108, 960) again. The
        // event is changed in place.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，交给子视图
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * ViewPager 拖动前询问子视图能否滚动：坐标已互换，dx 是竖直方向的移动，(x, y) 换回原坐标后按竖直方向判断
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // x and y arrive swapped, and these lines reverse the swap; dx is therefore the vertical
        // finger movement.
        int realX = (int) (y * (float) getWidth() / getHeight());
        int realY = (int) (x * (float) getHeight() / getWidth());
        return canScrollVertically(v, checkV, dx, realX, realY);
    }

    private boolean canScrollVertically(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float left = child.getLeft() + child.getTranslationX();
                float top = child.getTop() + child.getTranslationY();
                float right = left + child.getWidth();
                float bottom = top + child.getHeight();
                if (x + scrollX >= left && x + scrollX < right && y + scrollY >= top && y + scrollY < bottom
                        && canScrollVertically(child, true, dy, (int) (x + scrollX - left), (int) (y + scrollY - top))) {
                    return true;
                }
            }
        }
        // Children are tried topmost first and always check themselves; v itself is checked only
        // when checkV is set. The -dy matches ViewPager's own canScrollHorizontally(-dx) sign.
        return checkV && v.canScrollVertically(-dy);
    }
}
