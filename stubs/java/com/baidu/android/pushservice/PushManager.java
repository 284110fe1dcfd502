/*
 * Stand-in for PushManager of the Baidu Push SDK (com.baidu.android.pushservice), which no registry
 * serves; written from the app's callers. It connects nowhere: each call is only recorded in CALLS
 * (e.g. "startWork:0:<apiKey>") so that tests can read them.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushManager {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void startWork(Context context, int loginType, String apiKey) {
        CALLS.add("startWork:" + loginType + ":" + apiKey);
    }
}
