/*
 * Serializable description of one package download, passed to DownloadApkService as an intent
 * extra: where to fetch the package, the expected md5, a version code, and whether it is a
 * background pre-download.
 */
package com.raldaro.shoppingguide.util.update;

import java.io.Serializable;

/**
 * 安装包下载任务
 */
public class DownloadTask implements Serializable {

    /**
     * Only logged by DownloadApkService; the saved file name comes from UpdateFileUtil.
     */
    private String fileName;
    private String fileUrl;
    /**
     * Hex digest compared ignoring case; null or empty turns off the check.
     */
    private String md5;
    private int versionCode;
    // true：后台预下载，下载完成后不安装；false：用户点击下载，下载完成后安装
    private boolean optional;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }
}
