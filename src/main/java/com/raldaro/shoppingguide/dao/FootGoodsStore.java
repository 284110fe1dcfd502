/*
 * Stores browsed goods in foot_goods_local through the shared GuideDbHelper. insert writes one
 * goods record, query rebuilds records using a filter and a sort given as raw SQL text, and delete
 * removes rows by a raw condition. Because the table's id is the text primary key, there is at
 * most one row per goods id.
 */
package com.raldaro.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldaro.shoppingguide.dao.contract.FootGoodsHelper;
import com.raldaro.shoppingguide.db.GuideDbHelper;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_FOOT;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getInt;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getLong;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class FootGoodsStore implements FootGoodsHelper {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public List<Foot_Goods_Local> query(String where, String orderBy) {
        List<Foot_Goods_Local> list = new ArrayList<>();
        // A null projection selects all columns, so every by-name read below finds its column.
        Cursor c = helper.getReadableDatabase().query(TABLE_FOOT, null, where, null, null, null,
                orderBy);
        try {
            while (c.moveToNext()) {
                Foot_Goods_Local goods = new Foot_Goods_Local();
                goods.setId(getString(c, "id"));
                goods.setPic(getString(c, "pic"));
                goods.setTitle(getString(c, "title"));
                goods.setCoupon_value(getString(c, "coupon_value"));
                goods.setPrice(getString(c, "price"));
                goods.setSell_num(getString(c, "sell_num"));
                goods.setBrowsing_time(getLong(c, "browsing_time"));
                goods.setIs_new(getInt(c, "is_new"));
                goods.setOverdue(getInt(c, "overdue"));
                goods.setIs_video(getInt(c, "is_video"));
                list.add(goods);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void insert(Foot_Goods_Local goods) {
        ContentValues values = new ContentValues();
        values.put("id", goods.getId());
        values.put("pic", goods.getPic());
        values.put("title", goods.getTitle());
        values.put("coupon_value", goods.getCoupon_value());
        values.put("price", goods.getPrice());
        values.put("sell_num", goods.getSell_num());
        values.put("browsing_time", goods.getBrowsing_time());
        values.put("is_new", goods.getIs_new());
        values.put("overdue", goods.getOverdue());
        values.put("is_video", goods.getIs_video());
        // CONFLICT_REPLACE deletes any row with the same id and writes this one, so browsing the
        // same goods again updates it instead of failing. For example, inserting id "123" at
        // browsing_time 100 and then at 200 leaves one row with 200. Every column is overwritten,
        // so bean fields that are null become NULL.
        helper.getWritableDatabase().insertWithOnConflict(TABLE_FOOT, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void delete(String where) {
        helper.getWritableDatabase().delete(TABLE_FOOT, where, null);
    }
}
