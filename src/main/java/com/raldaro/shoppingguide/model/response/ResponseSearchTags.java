/*
 * Parsed search/tags body with two top-level lists of Goods_Search_Hot_New. Unlike most responses
 * it has no data wrapper, so the JSON keys must be hot_words and category_tags.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 接口 search/tags：热门搜索词和分类标签
 */
public class ResponseSearchTags {
    private List<Goods_Search_Hot_New> hot_words;
    private List<Goods_Search_Hot_New> category_tags;

    public List<Goods_Search_Hot_New> getHot_words() {
        return hot_words;
    }

    public List<Goods_Search_Hot_New> getCategory_tags() {
        return category_tags;
    }
}
