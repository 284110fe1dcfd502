/*
 * Describes reading, clearing and bulk-adding cached classify rows.
 */
package com.raldaro.shoppingguide.dao.api;

import com.raldaro.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 今日上新分类缓存（表 today_classify）
 */
public interface ClassifyDao {

    /** where、orderBy 原样作为子句（如 "cid=12"、"id"），空串表示不加。 */
    List<Today_Classify> query(String where, String orderBy);

    /** where 原样作为条件子句，空串表示全部。 */
    void delete(String where);

    /**
     * Adds every entry of list; rows already in the table are kept.
     */
    void insertAll(List<Today_Classify> list);
}
