/*
 * Owns the app's single SQLite database file and hands one helper to every DAO through
 * getInstance. The first time the file is created, onCreate builds all seven tables and seeds the
 * config table with one row. The static cursor helpers let DAOs read columns by name.
 */
package com.raldaro.shoppingguide.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldaro.shoppingguide.GuideApplication;

/**
 * 本地数据库（经 GuideApplication 的 Context 打开），所有 DAO 共用。
 */
public class GuideDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "shopping_guide.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_AD = "ad_popularize_data";
    public static final String TABLE_UPDATE = "update_info";
    public static final String TABLE_CONFIG = "app_config";
    public static final String TABLE_FOOT = "foot_goods_local";
    public static final String TABLE_ORDER_BY = "goods_list_order_by";
    public static final String TABLE_CLASSIFY = "today_classify";
    public static final String TABLE_SEARCH_HISTORY = "search_history";

    private static final String CUSTOMER_SERVICE_URL = "http://mapi.shop.example/page/service.html";

    /**
     * Only assigned inside the synchronized getInstance, so two threads never build two helpers at
     * once.
     */
    private static GuideDbHelper instance;
    private final Context context;

    private GuideDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /** 同一个应用 Context 共用一个实例（应用重新创建时换新的）。 */
    public static synchronized GuideDbHelper getInstance() {
        Context appContext = GuideApplication.getAppContext();
        if (instance == null || instance.context != appContext) {
            instance = new GuideDbHelper(appContext);
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not yet exist, and runs it
     * inside a transaction, so a failed statement leaves no half-built schema. Installs that
     * already have the file keep their tables when this method changes.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // show_time and server_time default to 0 when an insert omits them.
        db.execSQL("CREATE TABLE " + TABLE_AD + " (id INTEGER PRIMARY KEY AUTOINCREMENT, ad_id INTEGER, "
                + "ad_type INTEGER, title TEXT, img_url TEXT, content_type INTEGER, content TEXT, "
                + "img_width INTEGER, img_height INTEGER, open_type INTEGER, show_time INTEGER DEFAULT 0, "
                + "server_time INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_UPDATE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "latest_version_code INTEGER, latest_version_name TEXT, update_description TEXT, "
                + "apk_name TEXT, apk_download TEXT, md5_file TEXT, is_force INTEGER, is_remember INTEGER, "
                + "time INTEGER, cycle INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_CONFIG + " (id INTEGER PRIMARY KEY AUTOINCREMENT, app_server TEXT)");
        // 客服页（个人中心“客服”打开的网页）
        ContentValues config = new ContentValues();
        config.put("app_server", CUSTOMER_SERVICE_URL);
        // The seeded row gets id 1, so a config query made before anything else is written returns
        // exactly this one row.
        db.insert(TABLE_CONFIG, null, config);
        // id holds the goods id as text and is the primary key, with no autoincrement, which is
        // what lets FootGoodsStore replace one row per goods id.
        db.execSQL("CREATE TABLE " + TABLE_FOOT + " (id TEXT PRIMARY KEY, pic TEXT, title TEXT, "
                + "coupon_value TEXT, price TEXT, sell_num TEXT, browsing_time INTEGER, is_new INTEGER, "
                + "overdue INTEGER, is_video INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_ORDER_BY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "goods_list TEXT, list_order_by TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CLASSIFY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, name TEXT)");
        // The autoincrement id doubles as the recency order that SearchHistoryDaoImpl sorts on.
        db.execSQL("CREATE TABLE " + TABLE_SEARCH_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
                + "describe TEXT, type INTEGER, assign INTEGER, act INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * column must be present in the cursor; every DAO query here selects all columns, so names
     * matching onCreate's table definitions are found. A name not in the cursor gives index -1,
     * and the get call then fails.
     */
    public static int getInt(Cursor c, String column) {
        return c.getInt(c.getColumnIndex(column));
    }

    public static long getLong(Cursor c, String column) {
        return c.getLong(c.getColumnIndex(column));
    }

    public static String getString(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }
}
