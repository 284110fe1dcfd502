/*
 * Stand-in for StatTracker of the xckj statistics SDK (com.xckj.stat.sdk), which no registry serves;
 * written from the app's callers (one class for the page-timing, event and goods-click calls). It
 * sends nothing: each call is only recorded in CALLS (e.g. "onEvent:view_other_buy:123") so that
 * tests can read them.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatTracker {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void onPageStart(String pageName) {
        CALLS.add("onPageStart:" + pageName);
    }

    public static void onPageEnd() {
        CALLS.add("onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        CALLS.add("onEvent:" + eventId + ":" + label);
    }

    public static void trackGoodsClick(Context context, String ci, String cn) {
        CALLS.add("trackGoodsClick:" + ci + ":" + cn);
    }
}
