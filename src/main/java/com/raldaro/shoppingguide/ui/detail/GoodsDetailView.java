/*
 * Declares what a detail-screen presenter needs from its host screen: the activity and launch
 * intent, the list, the coupon and price views, three tab groups, title-bar and share controls,
 * the loading, error and empty-state layouts, and the subscription holder. Each method only hands
 * back a widget, and the implementing screen decides which widget that is.
 */
package com.raldaro.shoppingguide.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface GoodsDetailView {

    Activity getActivity();

    Intent getLaunchIntent();

    RecyclerView getRecyclerView();

    /**
     * Each coupon state has its own layout: not started, no coupon, and to buy.
     */
    LinearLayout getCouponNotStartLayout();

    Button getErrorReloadButton();

    LinearLayout getToTopLayout();

    TextView getCouponNotStartText();

    TextView getOriginalPriceText();

    LinearLayout getNoCouponLayout();

    TextView getCouponPriceText();

    LinearLayout getCouponToBuyLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    RelativeLayout getNoDataLayout();

    LinearLayout getShareLayout();

    LinearLayout getTitleBarLayout();

    LinearLayout getBottomShareLayout();

    View getTitleDivider();

    View getBackBackground();

    View getShareBackground();

    ImageView getBackImage();

    ImageView getShareImage();

    /**
     * The goods, detail and recommend tabs each come as the same three parts: a layout, a text and
     * an indicator view.
     */
    LinearLayout getGoodsTabLayout();

    TextView getGoodsTabText();

    View getGoodsTabIndicator();

    LinearLayout getDetailTabLayout();

    TextView getDetailTabText();

    View getDetailTabIndicator();

    LinearLayout getRecommendTabLayout();

    TextView getRecommendTabText();

    View getRecommendTabIndicator();

    /**
     * Returns the activity's CompositeSubscription (BaseActivity.helper); the presenter adds its
     * subscriptions to it.
     */
    rx.subscriptions.CompositeSubscription getSubscriptions();

}
