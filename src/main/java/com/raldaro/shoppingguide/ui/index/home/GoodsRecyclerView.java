package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views for a goods grid with its error state and reload button, plus the floating page counter views.
 */
public interface GoodsRecyclerView {
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatTotalNumText();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getFloatCurrentNumText();

    View getAnchorView();

    LinearLayout getFloatToTopLayout();

    /**
     * The button of the error view that loads the data again.
     */
    Button getErrorReloadButton();
}
