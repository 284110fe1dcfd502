/*
 * The calls the detail screen makes into its presenter: load or reload, the more popup, opening
 * the source page, and the pause and resume hooks.
 */
package com.raldaro.shoppingguide.ui.detail.presenter;

/**
 * 商品详情页 presenter
 */
public interface GoodsDetailPresenter {

    /**
     * 加载商品详情（失败后重新加载也走这里）
     */
    void loadData();

    /**
     * 标题栏右侧“更多”弹窗
     */
    void showMorePopup();

    /**
     * 打开商品原页面
     */
    void openGoodsSource();

    void onPause();

    void onResume();
}
