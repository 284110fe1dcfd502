package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views a goods list presenter needs: empty state, list, header, filter and sort controls.
 */
public interface GoodsListView {
    GridLayoutManager getGridLayoutManager();

    RelativeLayout getRelativeEmpty();

    TextView getTextEmptyTitle();

    TextView getTextEmptyDesc();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Tag that tells the presenter which list page is shown.
     */
    String getPageTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearHeader();

    LinearLayout getLinearFilter();

    LinearLayout getLinearSort();

    LinearLayout getLinearTop();

    GoodsListOrderByView getOrderByView();

    Button getBtnReload();

    View getViewDivider();
}
