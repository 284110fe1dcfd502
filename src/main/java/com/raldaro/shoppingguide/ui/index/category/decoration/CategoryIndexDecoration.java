/*
 * Item decoration with two modes fixed at construction. Mode 0 reserves a 1dp strip under every
 * row and paints it solid, while any other mode only adds 5dp of space on all four sides and draws
 * nothing.
 */
package com.raldaro.shoppingguide.ui.index.category.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaro.shoppingguide.ui.index.category.util.CategoryDimenUtil;

/**
 * 超级分类的分割线。mode 0：一级分类列表，每项下面一条横线；mode 1：二级分类网格，每格四周留白
 */
public class CategoryIndexDecoration extends RecyclerView.ItemDecoration {

    private final int mode;
    /**
     * Converted to pixels once per instance; at density 3, 1dp is 3px and 5dp is 15px.
     */
    private final int lineHeight = CategoryDimenUtil.dpToPx(1f);
    private final int space = CategoryDimenUtil.dpToPx(5f);
    private final Paint paint = new Paint();

    public CategoryIndexDecoration(int mode) {
        this.mode = mode;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any mode other than 0 counts as the grid mode.
        if (mode == 0) {
            outRect.set(0, 0, 0, lineHeight);
        } else {
            outRect.set(space, space, space, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mode != 0) {
            return;
        }
        // Only attached children are walked, so lines are drawn just for rows on screen. Each line
        // fills the strip getItemOffsets reserved, from the child's bottom down by lineHeight.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(child.getLeft(), top, child.getRight(), top + lineHeight, paint);
        }
    }
}
