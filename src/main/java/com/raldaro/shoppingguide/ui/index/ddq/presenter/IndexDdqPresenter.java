/*
 * Exposes one call, loadData, which implementations also reuse as the retry action.
 */
package com.raldaro.shoppingguide.ui.index.ddq.presenter;

/**
 * 咚咚抢页面：加载抢购场次，每个场次一个商品列表页
 */
public interface IndexDdqPresenter {

    void loadData();
}
