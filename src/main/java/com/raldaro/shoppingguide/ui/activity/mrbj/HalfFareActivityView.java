package com.raldaro.shoppingguide.ui.activity.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Contract through which HalfFareActivityPresenter reaches its host screen: the tab strip, view
 * pager, loading layout and tab background. HalfFareNewActivity implements it and passes itself
 * in.
 */
public interface HalfFareActivityView {
    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackLayout();
}
