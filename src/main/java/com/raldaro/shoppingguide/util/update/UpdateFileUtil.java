/*
 * Locates the update package at a fixed path under the app's private files directory, and computes
 * the MD5 digests used by the download and reuse checks. getApkPath goes through getApkDir, so
 * asking for the path also creates the directory.
 */
package com.raldaro.shoppingguide.util.update;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 更新安装包文件工具：安装包固定保存在 files/apk/update.apk
 */
public class UpdateFileUtil {

    public static final String APK_DIR = "apk";
    public static final String APK_FILE = "update.apk";

    /**
     * 安装包所在目录（不存在时创建）
     */
    public static File getApkDir(Context context) {
        File dir = new File(context.getFilesDir(), APK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 已下载安装包的路径
     */
    public static String getApkPath(Context context) {
        return new File(getApkDir(context), APK_FILE).getAbsolutePath();
    }

    /**
     * 文件的 md5（小写十六进制），读取失败时返回 ""
     */
    public static String getFileMd5(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks, so a large package is never held in memory at once.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing file and a read error both give an empty string, which a case-insensitive
            // comparison against a non-empty expected md5 treats as a mismatch.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte into 0..255 before formatting, so (byte)-1
            // becomes "ff"; a 16-byte MD5 gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
