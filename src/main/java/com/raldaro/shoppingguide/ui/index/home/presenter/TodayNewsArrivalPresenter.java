package com.raldaro.shoppingguide.ui.index.home.presenter;

/**
 * 首页今日上新（IndexTodayNewsArrivalFragment）的 presenter 接口
 */
public interface TodayNewsArrivalPresenter {

    /**
     * 按最后可见条目位置更新悬浮页码
     */
    void updatePosition(int lastVisibleItemPosition);

    /**
     * 创建列表（头部 + 商品 + 底部加载条）并监听滑动
     */
    void initList();

    /**
     * 加载头部各模块和第一页商品
     */
    void loadData();
}
