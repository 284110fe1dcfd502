/*
 * Reads app_config rows through the shared GuideDbHelper and returns each one as an App_Config
 * carrying only its app_server value. This class only reads and never writes.
 */
package com.raldaro.shoppingguide.dao;

import android.database.Cursor;

import com.raldaro.shoppingguide.dao.contract.AppConfigDao;
import com.raldaro.shoppingguide.db.GuideDbHelper;
import com.raldaro.shoppingguide.model.db.App_Config;

import java.util.ArrayList;
import java.util.List;

import static com.raldaro.shoppingguide.db.GuideDbHelper.TABLE_CONFIG;
import static com.raldaro.shoppingguide.db.GuideDbHelper.getString;

public class ConfigDao implements AppConfigDao {

    private final GuideDbHelper helper = GuideDbHelper.getInstance();

    @Override
    public List<App_Config> query(String where, String orderBy) {
        List<App_Config> list = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE_CONFIG, null, where, null, null, null,
                orderBy);
        try {
            while (c.moveToNext()) {
                App_Config config = new App_Config();
                config.setApp_server(getString(c, "app_server"));
                list.add(config);
            }
        } finally {
            // Closing in finally releases the cursor even if a row fails to map.
            c.close();
        }
        return list;
    }
}
