package com.raldaro.shoppingguide.presenter.fragment.contract;

/**
 * 特惠推荐列表页（DiscountListFragment）的 Presenter
 */
public interface IDiscountListPresenter {

    // 页面显示 / 隐藏（横幅随之开始 / 停止轮播）
    void onVisibilityChanged(boolean visible);

    // 更新悬浮按钮的页码（position 为最后可见条目的位置）
    void updatePosition(int position);

    // 建立列表的 adapter 和滑动监听
    void initList();

    // 加载第一页：70004 首次加载，70001 下拉刷新，70002 重新加载
    void loadData(int type);
}
