/*
 * Declares the widgets and values a goods list screen hands to its presenter: the recycler view
 * with its linear layout manager, the swipe refresh-and-load layout, the empty, loading and
 * error-reload layouts with a retry button, the floating button and back-to-top layouts, and the
 * category id and banner tag. Implementers return their own views, so a presenter can drive the
 * list without knowing the layout.
 */
package com.raldaro.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 这个接口内，只做抽象方法的定义
 */
public interface ListFragmentViews {

    // 获取Activity实例
    Activity getHostActivity();

    // 获取容器内的回收列表视图
    BetterRecyclerView getRecyclerView();

    // 获取数据查询使用到的商品类别id
    int getCategoryId();

    // 获取刷新和加载的layout
    SwipeToLoadLayout getSwipeLayout();

    // 获取线性布局管理器
    LinearLayoutManager getLayoutManager();

    // 获取列表为空的布局
    RelativeLayout getEmptyLayout();

    // 悬浮按钮背景布局
    RelativeLayout getFloatBtnLayout();

    // 悬浮按钮数目布局
    LinearLayout getFloatNumLayout();

    // 回到顶部按钮
    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    // 显示加载状态的布局
    LinearLayout getLoadingLayout();

    // 重试按钮
    Button getRetryButton();

    // 获取分类横幅标识
    String getBanner();

}
