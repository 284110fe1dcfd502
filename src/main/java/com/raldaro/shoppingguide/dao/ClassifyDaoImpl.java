/*
 * Reads, deletes and bulk-inserts today_classify rows through the shared GuideDbHelper. Each row
 * is mapped to a Today_Classify with its cid and name; the table's own id column is not copied
 * into the bean.
 */
package com.raldaro.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldaro.shoppingguide.dao.api.ClassifyDao;
import com.raldaro.shoppingguide.db.GuideDbHelper;
import com.raldaro.shoppingguide.model.db.Today_Classify;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_CLASSIFY;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getInt;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class ClassifyDaoImpl implements ClassifyDao {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public List<Today_Classify> query(String where, String orderBy) {
        List<Today_Classify> list = new ArrayList<>();
        // Null columns select every column, which the by-name getters rely on; where and orderBy
        // go into the SQL as written.
        Cursor c = helper.getReadableDatabase().query(TABLE_CLASSIFY, null, where, null, null, null,
                orderBy);
        try {
            while (c.moveToNext()) {
                Today_Classify classify = new Today_Classify();
                classify.setCid(getInt(c, "cid"));
                classify.setName(getString(c, "name"));
                list.add(classify);
            }
        } finally {
            // Closing in finally releases the cursor even if mapping a row throws.
            c.close();
        }
        return list;
    }

    @Override
    public void delete(String where) {
        helper.getWritableDatabase().delete(TABLE_CLASSIFY, where, null);
    }

    @Override
    public void insertAll(List<Today_Classify> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction makes the whole list land together and is far faster than a commit per
        // row. Rows are appended, so replacing the cache needs a delete first.
        db.beginTransaction();
        try {
            for (Today_Classify classify : list) {
                ContentValues values = new ContentValues();
                values.put("cid", classify.getCid());
                values.put("name", classify.getName());
                // insert reports a failed row by returning -1 rather than throwing, so the loop
                // carries on and the other rows still commit.
                db.insert(TABLE_CLASSIFY, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
