/*
 * Keeps search history in search_history through the shared GuideDbHelper and uses the
 * autoincrement id as recency. query sorts by id descending, and insert removes any row with the
 * same name before adding a fresh one with a higher id.
 */
package com.raldaro.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldaro.shoppingguide.dao.api.SearchHistoryDao;
import com.raldaro.shoppingguide.db.GuideDbHelper;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_SEARCH_HISTORY;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getInt;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class SearchHistoryDaoImpl implements SearchHistoryDao {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public List<Goods_Search_Hot_New> query() {
        List<Goods_Search_Hot_New> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE_SEARCH_HISTORY, null, null, null, null, null,
                "id DESC");
        try {
            while (c.moveToNext()) {
                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                keyword.setName(getString(c, "name"));
                keyword.setDescribe(getString(c, "describe"));
                keyword.setType(getInt(c, "type"));
                keyword.setAssign(getInt(c, "assign"));
                keyword.setAct(getInt(c, "act"));
                list.add(keyword);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void insert(Goods_Search_Hot_New keyword) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The name is bound as an argument, so quotes in a search term need no escaping; it must
        // not be null, since Android rejects a null bind value. For example, with b (id 2) and a
        // (id 1) stored, inserting a deletes id 1 and adds id 3, giving the order a, b.
        db.delete(TABLE_SEARCH_HISTORY, "name=?", new String[]{keyword.getName()});
        ContentValues values = new ContentValues();
        values.put("name", keyword.getName());
        values.put("describe", keyword.getDescribe());
        values.put("type", keyword.getType());
        values.put("assign", keyword.getAssign());
        values.put("act", keyword.getAct());
        db.insert(TABLE_SEARCH_HISTORY, null, values);
    }

    @Override
    public void clear() {
        helper.getWritableDatabase().delete(TABLE_SEARCH_HISTORY, null, null);
    }
}
