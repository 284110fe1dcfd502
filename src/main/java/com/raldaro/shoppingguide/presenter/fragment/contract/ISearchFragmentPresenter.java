package com.raldaro.shoppingguide.presenter.fragment.contract;

import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页（DtkSearchFragment）的 Presenter
 */
public interface ISearchFragmentPresenter {

    // 加载热门搜索词和分类标签
    void loadSearchTags();

    // 加载搜索历史
    void loadSearchHistory();

    // 重新读取搜索历史（回到页面时）
    void refreshHistory();

    // 搜索：记入搜索历史并打开搜索结果
    void doSearch(Goods_Search_Hot_New goodsSearchHot);
}
