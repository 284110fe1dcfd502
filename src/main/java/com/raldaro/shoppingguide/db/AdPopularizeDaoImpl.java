/*
 * Stores ad entries in ad_popularize_data through the shared GuideDbHelper, grouped by the ad_type
 * column. queryByType reads one group as beans, deleteByType clears one group, insertAll appends a
 * list in one transaction, and update changes rows by a raw condition. Because insertAll never
 * removes rows, replacing a group takes deleteByType followed by insertAll.
 */
package com.raldaro.shoppingguide.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldaro.shoppingguide.db.dao.AdPopularizeDao;
import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_AD;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getInt;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getLong;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class AdPopularizeDaoImpl implements AdPopularizeDao {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public List<Ad_Popularize_Data> queryByType(int adType, String orderBy) {
        List<Ad_Popularize_Data> list = new ArrayList<>();
        // adType is bound as a string, and SQLite converts it when comparing with the INTEGER
        // column. For example, queryByType(2, "id") returns the type 2 rows in insertion order,
        // while a null orderBy leaves the order to SQLite.
        Cursor c = helper.getReadableDatabase().query(TABLE_AD, null, "ad_type=?",
                new String[]{String.valueOf(adType)}, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                Ad_Popularize_Data data = new Ad_Popularize_Data();
                data.setAd_id(getInt(c, "ad_id"));
                data.setAd_type(getInt(c, "ad_type"));
                data.setTitle(getString(c, "title"));
                data.setImg_url(getString(c, "img_url"));
                data.setContent_type(getInt(c, "content_type"));
                data.setContent(getString(c, "content"));
                data.setImg_width(getInt(c, "img_width"));
                data.setImg_height(getInt(c, "img_height"));
                data.setOpen_type(getInt(c, "open_type"));
                data.setShow_time(getInt(c, "show_time"));
                data.setServer_time(getLong(c, "server_time"));
                list.add(data);
            }
        } finally {
            c.close();
        }
        return list;
    }

    @Override
    public void deleteByType(int adType) {
        helper.getWritableDatabase().delete(TABLE_AD, "ad_type=?", new String[]{String.valueOf(adType)});
    }

    @Override
    public void insertAll(List<Ad_Popularize_Data> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows commit together once setTransactionSuccessful runs; if the loop throws first,
        // endTransaction rolls every row back. db.insert signals a failed row by returning -1
        // instead of throwing, so that row is skipped while the rest commit.
        db.beginTransaction();
        try {
            for (Ad_Popularize_Data data : list) {
                ContentValues values = new ContentValues();
                values.put("ad_id", data.getAd_id());
                values.put("ad_type", data.getAd_type());
                values.put("title", data.getTitle());
                values.put("img_url", data.getImg_url());
                values.put("content_type", data.getContent_type());
                values.put("content", data.getContent());
                values.put("img_width", data.getImg_width());
                values.put("img_height", data.getImg_height());
                values.put("open_type", data.getOpen_type());
                values.put("show_time", data.getShow_time());
                values.put("server_time", data.getServer_time());
                db.insert(TABLE_AD, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(ContentValues values, String where) {
        // Unlike the other methods, where is not limited to one ad_type and takes no bound
        // arguments, so values in it must be written as SQL literals.
        helper.getWritableDatabase().update(TABLE_AD, values, where, null);
    }
}
