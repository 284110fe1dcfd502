/*
 * IntentService that, on its worker thread, takes a DownloadTask and update info from the intent.
 * It downloads the package to UpdateFileUtil.getApkPath unless UpdateChecker finds a matching file
 * already there, and it passes that path to UpdateManager.install when the task is not optional.
 * download streams into a sibling .tmp file, checks the task's md5 when one is given, and only
 * then renames the file into place, so a failed or partial transfer is not left at the final path.
 */
package com.raldaro.shoppingguide.util.update;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.raldaro.shoppingguide.model.db.Update_Info_Bean;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新安装包到 UpdateFileUtil.getApkPath，校验 md5；用户点击下载的（非 optional）下载完成后安装
 */
public class DownloadApkService extends IntentService {

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Both extras are read by fixed keys. A missing task ends the work, while a null update
        // info is passed on to isApkDownloaded.
        DownloadTask task = (DownloadTask) intent.getSerializableExtra("download_task_bean");
        Update_Info_Bean updateInfo = (Update_Info_Bean) intent.getSerializableExtra("update_info_bean");
        if (task == null) {
            return;
        }
        // getApkPath also creates the apk directory, so the temp file's parent exists before
        // download opens it.
        String apkPath = UpdateFileUtil.getApkPath(this);
        // 该版本已下载过时不再下载
        if (!UpdateChecker.isApkDownloaded(updateInfo, this)) {
            // A failed download returns before install, so the installer opens only for a file
            // that was already there or was just renamed into place.
            if (!download(task, new File(apkPath))) {
                return;
            }
        }
        // Optional tasks are background pre-downloads that stay on disk without prompting. install
        // adds FLAG_ACTIVITY_NEW_TASK, which lets it start the installer from this service
        // context.
        if (!task.isOptional()) {
            UpdateManager.install(this, apkPath);
        }
    }

    /**
     * 先下载到临时文件，md5 一致后再移到 apkFile
     */
    boolean download(DownloadTask task, File apkFile) {
        LogUtil.debug("DownloadApkService_download--fileName-->" + task.getFileName() + "--url-->" + task.getFileUrl());
        // The temp file sits beside the target (update.apk.tmp), so the later renameTo stays
        // within one directory.
        File tmp = new File(apkFile.getParentFile(), apkFile.getName() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(task.getFileUrl()).openConnection();
            // Connecting may take 15 s and each read may wait 30 s; a timeout arrives as an
            // IOException and is handled by the catch below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 fails before the temp file is created, so there is nothing
            // to delete.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.debug("DownloadApkService_download--responseCode-->" + connection.getResponseCode());
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing the stream before hashing flushes every byte to disk first, and nulling it
            // stops the finally block from closing it again.
            out.close();
            out = null;
            String md5 = task.getMd5();
            // An empty expected md5 skips verification. Otherwise the comparison ignores case, and
            // a read error in getFileMd5 yields "", which never matches, so the temp file is
            // discarded.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(UpdateFileUtil.getFileMd5(tmp))) {
                LogUtil.debug("DownloadApkService_download--md5 mismatch-->" + md5);
                tmp.delete();
                return false;
            }
            if (apkFile.exists()) {
                apkFile.delete();
            }
            // The rename result becomes the download result, so a failed rename reports failure
            // even though the bytes were fetched and verified.
            boolean renamed = tmp.renameTo(apkFile);
            LogUtil.debug("DownloadApkService_download--done-->" + renamed);
            return renamed;
        } catch (IOException e) {
            LogUtil.debug("DownloadApkService_download--IOException-->" + e.toString());
            // An I/O failure at any stage deletes the partial temp file and reports false.
            tmp.delete();
            return false;
        } finally {
            // Cleanup runs on every path; out is already null after a complete write.
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Close errors are swallowed so that cleanup cannot replace the method's result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
