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

/**
 * View contract for the goods detail page; the presenter reaches every widget through these
 * getters instead of holding views itself.
 */
public interface GoodsDetailView {

    Activity getActivity();

    Intent getLaunchIntent();

    RecyclerView getRecyclerView();

    LinearLayout getHeaderLayout();

    Button getCouponButton();

    LinearLayout getCouponLayout();

    TextView getTitleText();

    TextView getSearchText();

    LinearLayout getSearchLayout();

    TextView getFilterText();

    LinearLayout getFilterLayout();

    LinearLayout getSortLayout();

    LinearLayout getFooterLayout();

    RelativeLayout getBottomBarLayout();

    LinearLayout getShareLayout();

    LinearLayout getBottomLayout();

    LinearLayout getContentLayout();

    View getTopDivider();

    View getMiddleDivider();

    View getBottomDivider();

    ImageView getBackImage();

    ImageView getShareImage();

    LinearLayout getPriceLayout();

    TextView getPriceText();

    View getPriceDivider();

    LinearLayout getStoreLayout();

    TextView getStoreText();

    View getStoreDivider();

    LinearLayout getDetailLayout();

    TextView getDetailText();

    View getDetailDivider();

    /**
     * Returns the activity's CompositeSubscription (BaseActivity.helper); the presenter adds its
     * subscriptions to it.
     */
    rx.subscriptions.CompositeSubscription getPresenter();

}
