package com.raldaro.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * View contract for the parent fragment that holds the round tabs, the pager and their loading,
 * error and reload controls.
 */
public interface IndexDdqNewView {

    Activity getCurrentActivity();

    /**
     * Returns the parent fragment itself so the presenter can reach its lifecycle.
     */
    BaseFragment getFragment();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

}
