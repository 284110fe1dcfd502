/*
 * Stores launch-time settings in one private SharedPreferences file through static accessors. Each
 * write uses apply(), and each read supplies a default for a key that was never written.
 */
package com.raldaro.shoppingguide.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 启动相关的本地设置：更新提示时间、详情页样式、上次的搜索词。
 */
public class AppLauncher {

    private static final String PREFS = "app_launcher";
    private static final String KEY_UPDATE_DIALOG_TIME = "update_dialog_time";
    private static final String KEY_UPDATE_CHECKED = "update_checked";
    private static final String KEY_DETAIL_PAGE_TYPE = "detail_page_type";
    private static final String KEY_LAST_KEYWORD = "last_keyword";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Pairs with getUpdateDialogTime; the value is stored exactly as given, with no unit
     * conversion.
     */
    public static void setUpdateDialogTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_UPDATE_DIALOG_TIME, time).apply();
    }

    /** 上次弹出更新对话框时的服务器时间；默认 0。 */
    public static long getUpdateDialogTime(Context context) {
        return prefs(context).getLong(KEY_UPDATE_DIALOG_TIME, 0);
    }

    public static void setUpdateChecked(Context context, int checked) {
        prefs(context).edit().putInt(KEY_UPDATE_CHECKED, checked).apply();
    }

    /** 详情页样式：0 旧版 GoodsDetailActivity，其它为 GoodsDetailNewActivity；默认 1。 */
    public static int getDetailPageType(Context context) {
        return prefs(context).getInt(KEY_DETAIL_PAGE_TYPE, 1);
    }

    /** 详情页样式恢复默认。 */
    public static void reset(Context context) {
        // Only the detail page key is removed; the update values and the last keyword survive, and
        // getDetailPageType returns 1 again afterwards.
        prefs(context).edit().remove(KEY_DETAIL_PAGE_TYPE).apply();
    }

    /** 上次处理过的剪贴板搜索词；默认 ""。 */
    public static String getLastKeyword(Context context) {
        return prefs(context).getString(KEY_LAST_KEYWORD, "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        // Overwrites the single stored keyword, so only the latest one is kept.
        prefs(context).edit().putString(KEY_LAST_KEYWORD, keyword).apply();
    }
}
