package com.raldaro.shoppingguide.util.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.raldaro.shoppingguide.GuideApplication;

/**
 * 应用信息（版本、设备 uid、渠道），通过 GuideApplication 的全局 Context 读取
 */
public class AppInfoUtil {

    private static PackageInfo getPackageInfo() {
        Context context = GuideApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("AppInfoUtil_getPackageInfo--->" + e.getMessage());
            return null;
        }
    }

    /**
     * 本地版本号，读取失败时为 0
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本地版本名，读取失败时为 ""
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 设备 uid（ANDROID_ID）
     */
    public static String getUid() {
        return Settings.Secure.getString(GuideApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 渠道：清单 application 下 meta-data "channel" 的值，没有时为 ""
     */
    public static String getChannel() {
        Context context = GuideApplication.getAppContext();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get("channel") != null) {
                return String.valueOf(appInfo.metaData.get("channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("AppInfoUtil_getChannel--->" + e.getMessage());
        }
        return "";
    }
}
