package com.raldaro.shoppingguide.util.web;

import android.content.Context;

/**
 * 对WebView请求地址进行格式化
 */
public class UrlFormatter {

    private static String url;

    public static String formatUrl(Context context, String address) {
        UrlFormatter.url = address;
        // Null or empty addresses are returned as given.
        if (address != null && !"".equals(address)) {
            if (address.startsWith("http://") || address.startsWith("https://")) {
                UrlFormatter.url = address;
            } else if (address.startsWith("") || address.startsWith("") || address.startsWith("")) {
                UrlFormatter.url = "http://".concat(address);
            } else {
                UrlFormatter.url = address;
            }
        }
        return UrlFormatter.url;
    }
}
