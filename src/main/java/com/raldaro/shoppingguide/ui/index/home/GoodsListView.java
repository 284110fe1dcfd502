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
 * Views a goods list presenter needs: list, loading and error views, sort control and the floating page counter.
 */
public interface GoodsListView {
    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    TextView getFloatCurrentNumText();

    TextView getFloatTotalNumText();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Id of the category whose goods the list shows.
     */
    String getCategoryId();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getAnchorView();
}
