/*
 * Reports whether a package is present by asking the application context's PackageManager for its
 * info and treating NameNotFoundException as not installed.
 */
package com.raldaro.shoppingguide.util.launch;

import android.content.pm.PackageManager;

import com.raldaro.shoppingguide.GuideApplication;

/**
 * app安装状态判断工具类
 */
public class AppInstallChecker {

    public static boolean isPackageInstalled(String packagename) {
        boolean isInstalled = false;
        // Null or empty names return false without calling the PackageManager.
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        try {
            // This flag also matches packages that were removed with their data kept, so those
            // count as installed.
            GuideApplication.getAppContext().getPackageManager().getApplicationInfo(
                    packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
