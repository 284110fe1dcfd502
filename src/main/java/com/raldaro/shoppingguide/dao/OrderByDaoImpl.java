/*
 * Keeps sort choices per goods list in goods_list_order_by through the shared GuideDbHelper. Rows
 * are read back as Goods_List_Order_By beans, and writes go through plain insert, update and
 * delete with raw conditions supplied by the caller.
 */
package com.raldaro.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldaro.shoppingguide.dao.api.OrderByDao;
import com.raldaro.shoppingguide.db.GuideDbHelper;
import com.raldaro.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_ORDER_BY;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class OrderByDaoImpl implements OrderByDao {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public List<Goods_List_Order_By> query(String where, String orderBy) {
        List<Goods_List_Order_By> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE_ORDER_BY, null, where, null, null, null,
                orderBy);
        try {
            while (c.moveToNext()) {
                Goods_List_Order_By row = new Goods_List_Order_By();
                row.setGoodsList(getString(c, "goods_list"));
                row.setListOrderBy(getString(c, "list_order_by"));
                list.add(row);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void update(ContentValues values, String where) {
        // where goes into the SQL as written with no bound arguments, so string values inside it
        // must be quoted by the caller, as in goods_list='cid_12'.
        helper.getWritableDatabase().update(TABLE_ORDER_BY, values, where, null);
    }

    @Override
    public void delete(String where) {
        helper.getWritableDatabase().delete(TABLE_ORDER_BY, where, null);
    }

    @Override
    public void insert(Goods_List_Order_By orderBy) {
        ContentValues values = new ContentValues();
        values.put("goods_list", orderBy.getGoodsList());
        values.put("list_order_by", orderBy.getListOrderBy());
        // goods_list has no unique constraint, so inserting for a list that already has a row adds
        // a second row rather than replacing it; update is what changes existing rows.
        helper.getWritableDatabase().insert(TABLE_ORDER_BY, null, values);
    }
}
