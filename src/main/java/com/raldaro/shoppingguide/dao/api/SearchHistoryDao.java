package com.raldaro.shoppingguide.dao.api;

import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 搜索历史（表 search_history）
 */
public interface SearchHistoryDao {

    /** 全部历史，最新的在前。 */
    List<Goods_Search_Hot_New> query();

    /** 记一次搜索；同名的旧记录被移除，新记录排到最前。 */
    void insert(Goods_Search_Hot_New keyword);

    /** 清空历史。 */
    void clear();
}
