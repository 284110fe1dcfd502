/*
 * Describes reading and changing stored sort choices per goods list.
 */
package com.raldaro.shoppingguide.dao.api;

import android.content.ContentValues;

import com.raldaro.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * 商品列表排序（表 goods_list_order_by：goods_list 如 "cid_12"，list_order_by 如 "average"）
 */
public interface OrderByDao {

    /** where、orderBy 原样作为子句，空串表示不加。 */
    List<Goods_List_Order_By> query(String where, String orderBy);

    /**
     * Sets the given columns on rows matching where; an empty where changes all rows.
     */
    void update(ContentValues values, String where);

    void delete(String where);

    void insert(Goods_List_Order_By orderBy);
}
