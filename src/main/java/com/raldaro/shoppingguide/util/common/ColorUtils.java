package com.raldaro.shoppingguide.util.common;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色字符串解析
 */
public class ColorUtils {

    /**
     * 解析 "#RRGGBB" / "#AARRGGBB" 等颜色字符串；为空或格式不对时返回 0，调用方把 0 当作“保留默认颜色”。
     */
    public static int parseColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return 0;
        }
        try {
            return Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            LogUtil.error("ColorUtils_parseColor--invalid-->" + colorStr);
            return 0;
        }
    }
}
