/*
 * Contract through which the list presenter reaches the fragment's host activity, round data and
 * views, including the recycler, its layout manager, the swipe layout, and the loading, error,
 * empty and float-button layouts. The implementation answers some getters with its own bound views
 * and others with views of the parent page.
 */
package com.raldaro.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.model.RushBuyRoundBean;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    /**
     * May be null before the implementing fragment has set up its views.
     */
    LinearLayoutManager getLayoutManager();

    /**
     * The float button, coordinator and app bar getters may return views owned by the
     * parent page instead of this list.
     */
    LinearLayout getFloatToTopLayout();

    LinearLayout getFloatNumLayout();

    /**
     * The round whose goods the list shows, as passed when the fragment was created.
     */
    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    RelativeLayout getEmptyBaseLayout();

    /**
     * May be null while the fragment is detached.
     */
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    Button getErrorReloadButton();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

}
