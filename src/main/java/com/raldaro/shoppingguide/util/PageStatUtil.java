package com.raldaro.shoppingguide.util;

/**
 * 页面统计名
 */
public class PageStatUtil {

    /**
     * 由前缀和页面标记拼出统计用的页面名，如 "f_index_category" 和 "12" 得到 "f_index_category_12"
     */
    public static String getPageName(String prefix, String tag) {
        return prefix + "_" + tag;
    }
}
