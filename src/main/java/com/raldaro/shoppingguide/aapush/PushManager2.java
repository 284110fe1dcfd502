/*
 * Cancels every notification the app has posted, through one shared instance that holds no state.
 */
package com.raldaro.shoppingguide.aapush;

import android.app.NotificationManager;
import android.content.Context;

import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * 推送通知管理
 */
public class PushManager2 {

    public static PushManager2 instance = new PushManager2();

    /**
     * 清除已显示的推送通知
     */
    public void clear(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; then nothing is cancelled, but the log line still
        // runs.
        if (manager != null) {
            manager.cancelAll();
        }
        LogUtil.debug("PushManager2_clear---->");
    }
}
