package com.raldaro.shoppingguide.ui.index.category.util;

/**
 * 字符串工具
 */
public class CategoryStringUtil {

    /**
     * null 或 "" 时为 true
     */
    public static boolean isEmpty(String str) {
        // A string of only spaces counts as non-empty.
        return str == null || str.length() == 0;
    }
}
