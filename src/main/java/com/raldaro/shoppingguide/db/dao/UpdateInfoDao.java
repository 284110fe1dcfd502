/*
 * Declares the update-info cache operations: empty the table, add one record, and read records
 * back.
 */
package com.raldaro.shoppingguide.db.dao;

import com.raldaro.shoppingguide.model.db.Update_Info_Bean;

import java.util.List;

/**
 * 版本更新信息缓存（表 update_info）
 */
public interface UpdateInfoDao {

    void clear();

    void insert(Update_Info_Bean bean);

    /** where、orderBy 原样作为子句（如 "id=id"、"id"），空串表示不加。 */
    List<Update_Info_Bean> query(String where, String orderBy);
}
