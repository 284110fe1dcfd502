package com.raldaro.shoppingguide.presenter.search.contract;

import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索（AllSearchFragment）的 Presenter
 */
public interface SearchContract {

    // 页面显示时准备搜索框
    void loadData();

    // 搜索关键词
    void search(Goods_Search_Hot_New goodsSearchHot);

    // 搜索剪贴板中的关键词
    void searchFromClipboard(Goods_Search_Hot_New goodsSearchHot);
}
