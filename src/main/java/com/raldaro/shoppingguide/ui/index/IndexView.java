/*
 * Lets callers reach the home screen's activity, start intent, pager, indicator, ad and welcome
 * overlay views and others-bought views without the concrete class; IndexActivity implements each
 * method by returning its own fields or itself.
 */
package com.raldaro.shoppingguide.ui.index;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldaro.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.raldaro.shoppingguide.ui.widget.CircleImageView;
import com.raldaro.shoppingguide.ui.widget.NoScrollViewPager;
import com.raldaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexView {

    BaseIndexActivity getActivity();

    /**
     * May return null once IndexActivity has been destroyed or exited.
     */
    Intent getStartIntent();

    NoScrollViewPager getViewPager();

    RecyclerIndicatorView getIndicator();

    //嵌套广告模块
    RelativeLayout getAdBaseLayout();

    ImageView getAdReminderImage();

    LinearLayout getAdCloseLayout();

    RelativeLayout getWelcomeBaseLayout();

    ImageView getWelcomeReminderImage();

    LinearLayout getWelcomeCloseLayout();

    //他们都买过
    LinearLayout getOtherBuyBaseLayout();
    LinearLayout getOtherBuyLinearLayout();
    CircleImageView getOthersBuyPicView();

}
