/*
 * Lists the views and host objects that the home screen's presenter reads from its fragment;
 * IndexTodayNewsFragment implements it by returning its bound and inflated views.
 */
package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.widget.DragFloatView;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.MyGridView;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexTodayNewsView {
    TextView getTvTitleHotSearchDesc();

    HackyViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearIndexTitleLogo();

    ImageView getImageTitleLogo();

    DragFloatView getDragFloatView();

    Activity getHostActivity();

    /**
     * Gives the presenter the fragment itself, alongside its host activity.
     */
    BaseFragment getFragment();

    MyGridView getGridDeploy();

    /**
     * These three return the close area, the image and the indicator line view that ButterKnife
     * bound.
     */
    LinearLayout getLinearFloatClose();

    ImageView getImageFloatContent();

    View getViewCutLineIndicator();
}
