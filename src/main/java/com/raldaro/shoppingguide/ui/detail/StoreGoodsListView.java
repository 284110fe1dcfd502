/*
 * Lists what the store goods list presenter may use from its screen: the activity and launch
 * intent, the swipe layout and list, the floating counter and back-to-top pieces, and the
 * error-reload and loading views. It only returns widgets; showing or hiding them is left to the
 * caller.
 */
package com.raldaro.shoppingguide.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 店铺商品列表页面接口View
 */

public interface StoreGoodsListView {

    Activity getActivity();

    Intent getLaunchIntent();

    //上拉下拉swipe&list界面view
    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getToTopLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    //获取错误重新加载布局的view部分
    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    //获取加载布局的切换控制布局
    LinearLayout getLoadingLayout();

    //获取加载布局中显示的文本view
    TextView getLoadingMessageView();
}
