/*
 * Answers network questions using the application context's ConnectivityManager: whether an active
 * network is available, and what type it is. checkUrl instead probes a URL by opening and closing
 * a real stream. getNetType calls isNetworkAvailable first, so it reads type details only when a
 * network is active.
 */
package com.raldaro.shoppingguide.util.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.raldaro.shoppingguide.GuideApplication;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.net.URL;

/**
 * 网络状态检测工具类
 */
public class NetworkUtil {

    static boolean checking = false;

    /**
     * 判断有没有网络
     */
    public static boolean isNetworkAvailable() {
        Context context = GuideApplication.getAppContext();
        // A missing application context and a missing active network both give false.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    public static boolean checkUrl(String baseUrl) {
        boolean isUrl = false;
        try {
            URL url = new URL(baseUrl);
            // Opening the stream makes a real connection and blocks. On the UI thread, Android
            // throws NetworkOnMainThreadException, which the catch turns into false, as it does
            // for a malformed or unreachable URL.
            url.openStream().close();
            isUrl = true;
        } catch (Exception e) {
            LogUtil.debug("NetWorkUtil_checkURL--Exception-->" + e.toString());
            isUrl = false;
        }
        LogUtil.debug("NetWorkUtil_checkURL--isUrl-->" + isUrl);
        return isUrl;
    }

    /**
     * 此方法不会执行network操作，因此可以放到ui线程使用
     */
    public static String getNetType() {
        ConnectivityManager connectivity = null;
        Context context = GuideApplication.getAppContext();
        try {
            if (isNetworkAvailable()) {
                connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                String typeName = info.getTypeName();
                // For mobile networks the subtype name, such as LTE, is returned; Wi-Fi gives
                // WIFI, and any other type falls through to UNKNOWN.
                if (typeName.equalsIgnoreCase("MOBILE")) {
                    return info.getSubtypeName();
                } else if (typeName.equalsIgnoreCase("WIFI")) {
                    return "WIFI";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "UNKNOWN";
    }
}
