/*
 * Converts dp to whole pixels using the system display density, so it needs no Context.
 */
package com.raldaro.shoppingguide.ui.index.category.util;

import android.content.res.Resources;

/**
 * 尺寸换算（按屏幕密度，不需要 Context）
 */
public class CategoryDimenUtil {

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 5dp at density 2.75 gives 14.
        return (int) (dp * density + 0.5f);
    }
}
