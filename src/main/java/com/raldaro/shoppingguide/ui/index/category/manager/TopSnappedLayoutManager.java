/*
 * Grid layout manager whose smoothScrollToPosition uses a LinearSmoothScroller that snaps to the
 * start, so the target row ends at the top of the list instead of at whichever edge it comes into
 * view from.
 */
package com.raldaro.shoppingguide.ui.index.category.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动到某一项时，让该项停在列表顶部（用于点击一级分类时把二级分类标题滚到顶部）
 */
public class TopSnappedLayoutManager extends GridLayoutManager {

    public TopSnappedLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Only the vertical preference is overridden, so horizontal scrolling keeps the
                // scroller's default behavior.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
