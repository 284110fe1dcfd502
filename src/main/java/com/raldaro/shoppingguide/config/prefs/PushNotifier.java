/*
 * Saves and reads one category id string in a private SharedPreferences file, writing with
 * apply(); a read before any save, or after saving "-1", gives "-1".
 */
package com.raldaro.shoppingguide.config.prefs;

import android.content.Context;

/**
 * 推送带来的今日上新分类id（"-1" 表示没有）。
 */
public class PushNotifier {

    private static final String PREFS = "push_notifier";
    private static final String KEY_PUSH_CID = "push_cid";

    public static void save(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PUSH_CID, cid).apply();
    }

    /** 读 save 存的值；默认 "-1"。 */
    public static String getPushCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PUSH_CID, "-1");
    }
}
