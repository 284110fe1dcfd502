/*
 * Keeps several unrelated pieces of UI state in one private SharedPreferences file, each under its
 * own key, through static accessors that need only a Context. Every setter writes with apply(),
 * which updates the in-memory values at once and saves to disk in the background, so a read right
 * after a write already sees the new value. Getters fall back to fixed defaults when a key has
 * never been written.
 */
package com.raldaro.shoppingguide.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 弹窗、欢迎图、别人在买、公告、广告位的本地状态。
 */
public class AdDelayConfig {

    private static final String PREFS = "ad_delay_config";
    private static final String KEY_OTHERS_BUY_TIME_LIMIT = "others_buy_time_limit";
    private static final String KEY_AD_POP_CLOSE_STATE = "ad_pop_close_state";
    private static final String KEY_WELCOME_SHOW_TIME = "welcome_show_time";
    private static final String KEY_NOTICE_ID = "notice_id";
    private static final String KEY_POSTER_STATUS = "poster_status";

    /**
     * Opening the file by name on every call is cheap, since Android returns the same cached
     * SharedPreferences instance for the same name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 别人在买的刷新间隔（秒），即 setOthersBuyTimeLimit 存的值；默认 0。 */
    public static long getDelaySeconds(Context context) {
        return prefs(context).getLong(KEY_OTHERS_BUY_TIME_LIMIT, 0);
    }

    public static void setOthersBuyTimeLimit(Context context, long seconds) {
        prefs(context).edit().putLong(KEY_OTHERS_BUY_TIME_LIMIT, seconds).apply();
    }

    public static void setAdPopCloseState(Context context, int state) {
        prefs(context).edit().putInt(KEY_AD_POP_CLOSE_STATE, state).apply();
    }

    /** 上次显示欢迎图时的服务器时间（毫秒）；默认 0。 */
    public static long getWelcomeShowTime(Context context) {
        return prefs(context).getLong(KEY_WELCOME_SHOW_TIME, 0);
    }

    public static void setWelcomeShowTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_WELCOME_SHOW_TIME, time).apply();
    }

    /** 清除已关闭的公告id。 */
    public static void resetNoticeState(Context context) {
        // Removing the key, rather than storing an empty id, makes a later read of it fall back to
        // its default as if no notice had been closed.
        prefs(context).edit().remove(KEY_NOTICE_ID).apply();
    }

    /** 记下已关闭的公告id。 */
    public static void saveNoticeId(Context context, String noticeId) {
        prefs(context).edit().putString(KEY_NOTICE_ID, noticeId).apply();
    }

    /** 广告位状态：0 用户已关闭，1 显示。 */
    public static void savePosterStatus(Context context, int status) {
        prefs(context).edit().putInt(KEY_POSTER_STATUS, status).apply();
    }

    /** 读 savePosterStatus 存的值；默认 1（显示）。 */
    public static int getPosterMode(Context context) {
        return prefs(context).getInt(KEY_POSTER_STATUS, 1);
    }
}
