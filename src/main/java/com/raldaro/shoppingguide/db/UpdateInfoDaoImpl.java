/*
 * Keeps version-update records in the update table, opening the database through the shared
 * GuideDbHelper. insert writes each Update_Info_Bean field into the column of the same name, and
 * query turns every matching row back into a new bean. clear empties the table; nothing here caps
 * the table at one row, so inserts made without a clear pile up.
 */
package com.raldaro.shoppingguide.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raldaro.shoppingguide.db.dao.UpdateInfoDao;
import com.raldaro.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_UPDATE;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getInt;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getLong;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class UpdateInfoDaoImpl implements UpdateInfoDao {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public void clear() {
        // A null where clause and null arguments make SQLiteDatabase.delete remove every row.
        helper.getWritableDatabase().delete(TABLE_UPDATE, null, null);
    }

    @Override
    public void insert(Update_Info_Bean bean) {
        // No id column is put here, so an id set on the bean is not stored by this method.
        ContentValues values = new ContentValues();
        values.put("latest_version_code", bean.getLatest_version_code());
        values.put("latest_version_name", bean.getLatest_version_name());
        values.put("update_description", bean.getUpdate_description());
        values.put("apk_name", bean.getApk_name());
        values.put("apk_download", bean.getApk_download());
        values.put("md5_file", bean.getMd5_file());
        values.put("is_force", bean.getIs_force());
        values.put("is_remember", bean.getIs_remember());
        values.put("time", bean.getTime());
        values.put("cycle", bean.getCycle());
        helper.getWritableDatabase().insert(TABLE_UPDATE, null, values);
    }

    @Override
    public List<Update_Info_Bean> query(String where, String orderBy) {
        List<Update_Info_Bean> list = new ArrayList<>();
        // Null columns select every column; where and orderBy go straight into the SQL text with
        // no bound arguments.
        Cursor c = helper.getReadableDatabase().query(TABLE_UPDATE, null, where, null, null, null,
                orderBy);
        // The finally block closes the cursor even when a column getter throws; with no matching
        // rows the loop never runs and an empty list is returned.
        try {
            while (c.moveToNext()) {
                Update_Info_Bean bean = new Update_Info_Bean();
                bean.setId(getInt(c, "id"));
                bean.setLatest_version_code(getInt(c, "latest_version_code"));
                bean.setLatest_version_name(getString(c, "latest_version_name"));
                bean.setUpdate_description(getString(c, "update_description"));
                bean.setApk_name(getString(c, "apk_name"));
                bean.setApk_download(getString(c, "apk_download"));
                bean.setMd5_file(getString(c, "md5_file"));
                bean.setIs_force(getInt(c, "is_force"));
                bean.setIs_remember(getInt(c, "is_remember"));
                bean.setTime(getLong(c, "time"));
                bean.setCycle(getLong(c, "cycle"));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
