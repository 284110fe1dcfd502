/*
 * Decides whether the update package at the fixed apk path can be reused instead of downloaded
 * again, by checking that the file exists and that its md5 matches the update info.
 */
package com.raldaro.shoppingguide.util.update;

import android.content.Context;
import android.text.TextUtils;

import com.raldaro.shoppingguide.model.db.Update_Info_Bean;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.io.File;

/**
 * 更新检查工具
 */
public class UpdateChecker {

    /**
     * 该版本的安装包是否已下载到本地（无需流量即可更新）：
     * UpdateFileUtil.getApkPath 处的文件存在，且 md5 与更新信息的 md5_file 一致（未给出 md5 时只看文件）
     */
    public static boolean isApkDownloaded(Update_Info_Bean updateInfo, Context context) {
        File apk = new File(UpdateFileUtil.getApkPath(context));
        if (!apk.isFile()) {
            return false;
        }
        String md5 = updateInfo == null ? null : updateInfo.getMd5_file();
        // A null info or an empty md5_file accepts any existing file. Otherwise the
        // case-insensitive comparison also fails when getFileMd5 returns "" on a read error.
        boolean downloaded = TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(UpdateFileUtil.getFileMd5(apk));
        LogUtil.debug("UpdateChecker_isApkDownloaded--downloaded-->" + downloaded);
        return downloaded;
    }
}
