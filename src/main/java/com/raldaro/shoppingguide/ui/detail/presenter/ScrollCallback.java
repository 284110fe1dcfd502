package com.raldaro.shoppingguide.ui.detail.presenter;

/**
 * 店铺商品列表 presenter
 */
public interface ScrollCallback {

    /**
     * 加载第一页：70001 下拉刷新（不显示整页加载），70002 首次加载/重新加载（显示整页加载）
     */
    void loadData(int loadType);

    /**
     * 首次加载前的列表设置：布局管理器、滑动监听（加载更多、悬浮按钮）、重新加载按钮
     */
    void initList();
}
