/*
 * Stand-in for the class com.b.a.a.a_2 of an unserved running-process library (obfuscated name
 * kept: the app shows no plain one); written from the app's callers: a() lists the running app
 * processes, read through ActivityManager with the application's context.
 */
package com.b.a.a;

import android.app.ActivityManager;
import android.content.Context;

import com.raldaro.shoppingguide.GuideApplication;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static List<com.b.a.a.a.a_2> a() {
        List<com.b.a.a.a.a_2> processes = new ArrayList<>();
        ActivityManager am = (ActivityManager) GuideApplication.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                processes.add(new com.b.a.a.a.a_2(info.processName));
            }
        }
        return processes;
    }
}
