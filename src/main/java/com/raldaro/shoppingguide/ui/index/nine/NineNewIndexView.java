/*
 * Lets NineNewPresenter reach the 9.9 index screen's widgets. The presenter reads the host
 * activity once in its constructor, fills the navigation grid and tab pager after a successful
 * load, and switches the progress and error layouts.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineNewIndexView {
    LinearLayout getProgressLayout();
    Activity getHostActivity();
    CustomTabLayout getTabLayout();
    ViewPager getViewPager();
    RecyclerView getNavigationView();
    /**
     * Supplies the child fragment manager that the presenter uses for the tab pager adapter.
     */
    BaseFragment getBaseFragment();
    SwipeToLoadLayout getRefreshLayout();
    FrameLayout getTabContainer();
    LinearLayout getLoadErrorLayout();
    Button getRetryButton();
}
