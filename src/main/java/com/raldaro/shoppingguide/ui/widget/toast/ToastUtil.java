package com.raldaro.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.raldaro.shoppingguide.GuideApplication;

/**
 * 全局短 Toast（使用应用 Context，不依赖当前界面）
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(GuideApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
