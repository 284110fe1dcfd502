/*
 * Keeps a process-wide static list of live activities and closes groups of them on demand. The
 * base activity classes add themselves at the end of onCreate and remove themselves in onDestroy,
 * so the list holds each registered screen from creation to destruction. The two finish methods
 * walk that list and call finish on selected entries. The list is a plain ArrayList with no
 * synchronization.
 */
package com.raldaro.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.raldaro.shoppingguide.config.prefs.AppLauncher;
import com.raldaro.shoppingguide.ui.activity.GoodsDetailActivity;
import com.raldaro.shoppingguide.ui.detail.GoodsDetailNewActivity;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    /**
     * Public and mutable, and it holds strong references, so an activity stays reachable until
     * removeActivity runs for it.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
        LogUtil.debug("ActivityCollector_addActivity---->" + activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        LogUtil.debug("ActivityCollector_removeActivity---->" + activity);
    }

    /**
     * Finishes every registered activity that is not already finishing, except IndexActivity
     * instances. finish only schedules destruction, and removeActivity runs later from onDestroy,
     * so the list is not changed during this loop.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.debug("ActivityCollector_finishAll---->" + activity);
                if (!(activity instanceof IndexActivity)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭商品详情相关的Activity
     */
    public static void finishGoodsDetailActivities() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                LogUtil.debug("ActivityCollector_finishAll---->" + activity);
                // Runs for every activity that is not finishing, whatever its type. With three
                // live activities, reset runs three times even if only one is a detail page.
                AppLauncher.reset(activity.getApplicationContext());
                if ((activity instanceof GoodsDetailActivity) || (activity instanceof GoodsDetailNewActivity)) {
                    activity.finish();
                }
            }
        }
    }

}
