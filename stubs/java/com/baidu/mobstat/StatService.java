/*
 * Stand-in for StatService of the Baidu Mobile Statistics SDK (com.baidu.mobstat), which no
 * registry serves; written from the app's callers. It sends nothing: each call is only recorded in
 * CALLS (e.g. "onPageStart:首页") so that tests can read them. A null Context is accepted.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

public class StatService {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void onPageStart(Context context, String pageName) {
        CALLS.add("onPageStart:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        CALLS.add("onPageEnd:" + pageName);
    }

    public static void setAppKey(String appKey) {
        CALLS.add("setAppKey:" + appKey);
    }

    public static void start(Context context) {
        CALLS.add("start");
    }

    /**
     * The stand-in has no test device id: returns "".
     */
    public static String getTestDeviceId(Context context) {
        CALLS.add("getTestDeviceId");
        return "";
    }
}
