/*
 * Declares the promotion-slot cache: read, delete and bulk insert keyed by ad type, plus an update
 * driven by a raw where clause.
 */
package com.raldaro.shoppingguide.db.dao;

import android.content.ContentValues;

import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.List;

/**
 * 推广位缓存（表 ad_popularize_data）
 */
public interface AdPopularizeDao {

    /** 查询某类推广位；orderBy 原样作为排序子句（如 "show_time" 升序），空串不排序。 */
    List<Ad_Popularize_Data> queryByType(int adType, String orderBy);

    /**
     * Takes the same adType key that queryByType filters on.
     */
    void deleteByType(int adType);

    void insertAll(List<Ad_Popularize_Data> list);

    /** where 原样作为条件子句（如 "ad_id=5"），空串表示全部。 */
    void update(ContentValues values, String where);
}
