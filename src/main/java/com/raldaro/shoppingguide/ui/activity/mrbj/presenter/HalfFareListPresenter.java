package com.raldaro.shoppingguide.ui.activity.mrbj.presenter;

/**
 * 半价一个场次的商品列表
 */
public interface HalfFareListPresenter {

    /**
     * 悬浮按钮显示的当前位置
     */
    void updatePosition(int position);

    /**
     * 建立列表（适配器、滑动监听）
     */
    void prepare();

    /**
     * 加载第 1 页：70004 首次，70001 下拉刷新，70002 重试
     */
    void loadData(int state);
}
