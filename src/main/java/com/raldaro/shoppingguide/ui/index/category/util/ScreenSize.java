/*
 * Screen width in pixels, read once from the system display metrics when the class loads.
 */
package com.raldaro.shoppingguide.ui.index.category.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenSize {

    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
}
