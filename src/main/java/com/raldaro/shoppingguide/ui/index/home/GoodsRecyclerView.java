package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views for a goods grid with loading and no-data states, plus a reload callback.
 */
public interface GoodsRecyclerView {
    RelativeLayout getRelativeNoData();

    LinearLayout getLinearLoading();

    TextView getTextNoDataTitle();

    LinearLayout getLinearNoData();

    Activity getHostActivity();

    GridLayoutManager getGridLayoutManager();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getTextEmptyDesc();

    View getViewDivider();

    LinearLayout getLinearTop();

    /**
     * Lets the presenter ask the view to load the data again.
     */
    void reloadData();
}
