package com.raldaro.shoppingguide.ui.activity.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.model.RushBuyRoundBean;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views and data a half-fare list presenter needs from its host: the list, its layout manager and
 * refresh container, the round bean, the empty, error and loading layouts, and the floating
 * counter and back-to-top controls. HalfFareNewGoodsListFragment implements it and serves the
 * floating controls from HalfFareNewActivity's static fields, so those getters can return null.
 */
public interface HalfFareListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentNum();

    TextView getFloatTotalNum();

    LinearLayout getToTopLayout();
    //错误信息加载布局
    LinearLayout getErrorReloadLayout();
    //加载布局
    LinearLayout getLoadingLayout();
    //错误信息加载按钮
    Button getErrorReloadButton();
}
