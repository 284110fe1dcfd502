package com.raldaro.shoppingguide.ui.index.home.presenter;

/**
 * 首页分类商品列表（IndexTodayCategoryFragment）的 presenter 接口
 */
public interface TodayCategoryContract {

    /**
     * 初始化排序栏（默认综合排序）并监听排序切换
     */
    void setupOrderBy();

    /**
     * 加载第一页商品：70001 下拉刷新，70002 首次加载或重新加载，70003 切换排序
     */
    void loadData(int type);

    /**
     * 把该分类保存的排序重置为综合排序
     */
    void resetOrderBy();

    /**
     * 按最后可见条目位置更新悬浮页码
     */
    void updatePageInfo(int lastVisibleItemPosition);
}
