/*
 * Draws one 6dp dot per ViewPager page into the given LinearLayout and recolors the dots on
 * onPageSelected. The dot count is read once in the constructor, so later adapter changes do not
 * add or remove dots. onPageSelected runs only if this object is added as the pager's listener,
 * which the constructor does not do.
 */
package com.raldaro.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.util.common.ScreenUtil;

/**
 * ViewPager 小圆点指示器：按 ViewPager 的页数在容器中放入圆点，选中页的圆点高亮
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private Context context;
    private LinearLayout dotsLayout;
    private int count;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotsLayout) {
        this.context = context;
        this.dotsLayout = dotsLayout;
        // With no adapter there are zero dots, and selectDot then has nothing to color.
        this.count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int size = ScreenUtil.dpToPx(context, 6.0);
        int margin = ScreenUtil.dpToPx(context, 3.0);
        // Clearing first lets the same layout be reused without extra dots building up.
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // Each call builds a fresh oval for every dot, so no drawable is shared between dots.
            // For example, with 3 pages and position 1, only the middle dot gets the selected
            // color.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(context.getResources().getColor(i == position
                    ? R.color.detail_indicator_selected : R.color.detail_indicator_normal));
            dotsLayout.getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
