/*
 * Startup cleanup that reads the version code inside the stored update package and deletes the
 * file once the running app's version code has reached it.
 */
package com.raldaro.shoppingguide.util.update;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.raldaro.shoppingguide.util.common.AppInfoUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.io.File;

/**
 * 启动时检查本地已下载的安装包：已安装了该版本（或更新的版本）时删除它
 */
public class UpdateChecker2 {

    /**
     * @param flags 读取安装包信息时传给 PackageManager 的标志
     */
    public static void check(Context context, int flags) {
        File apk = new File(UpdateFileUtil.getApkPath(context));
        if (!apk.isFile()) {
            return;
        }
        PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), flags);
        // A package that PackageManager cannot parse gives null and is kept. For example, a stored
        // 12 is deleted when 12 or 13 is installed and kept when 11 is installed.
        if (archiveInfo != null && archiveInfo.versionCode <= AppInfoUtil.getVersionCode()) {
            boolean deleted = apk.delete();
            LogUtil.debug("UpdateChecker2_check--installed apk deleted-->" + deleted);
        }
    }
}
