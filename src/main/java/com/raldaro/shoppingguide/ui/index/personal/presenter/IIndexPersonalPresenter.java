package com.raldaro.shoppingguide.ui.index.personal.presenter;

/**
 * 个人中心页（我的）的 presenter
 */
public interface IIndexPersonalPresenter {

    /**
     * 版本名、更新入口、缓存大小
     */
    void initData();

    /**
     * 页面每次显示时：缓存大小、新版本提醒、安装包下载状态
     */
    void refreshData();

    /**
     * 交易页面（网页）：30001 购物车，30002 我的订单，30003 物流，30004 售后
     */
    void openTradePage(int code);

    /**
     * 20005 足迹，20006 意见反馈，20007 客服，20008 关于我们
     */
    void openPersonalPage(int code);

    /**
     * Clears image caches and the app cache directories, then shows the size that is left.
     */
    void clearCache();

    void share();

    void checkUpdateOld();

    void checkUpdatePro();
}
