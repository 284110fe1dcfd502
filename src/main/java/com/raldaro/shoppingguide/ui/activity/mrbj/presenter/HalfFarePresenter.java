package com.raldaro.shoppingguide.ui.activity.mrbj.presenter;

/**
 * 半价页面：加载半价场次，每个场次一个 Tab 和商品列表页
 */
public interface HalfFarePresenter {

    /**
     * Loads the rounds and, on success, builds one tab and one goods page per round.
     */
    void loadData();
}
