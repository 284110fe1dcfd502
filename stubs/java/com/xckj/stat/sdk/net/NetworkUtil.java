/*
 * Stand-in for NetworkUtil of the xckj statistics SDK (com.xckj.stat.sdk.net), which no registry
 * serves; written from the app's callers: a real check of the active network through
 * ConnectivityManager.
 */
package com.xckj.stat.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
