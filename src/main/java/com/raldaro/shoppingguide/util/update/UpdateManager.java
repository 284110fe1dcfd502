/*
 * Asks the update endpoint for the newest version and launches the system package installer for a
 * downloaded file. check builds a map of encoded values, has RequestSigner turn it into request
 * parameters, runs the call on an I/O thread and delivers exactly one callback on the main thread.
 * Success needs status 0 with data; any other answer or error is a failure. DownloadApkService
 * calls install once a package is in place.
 */
package com.raldaro.shoppingguide.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.raldaro.shoppingguide.model.response.ResponseAppUpdate;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 版本更新：检查服务端最新版本，安装已下载的安装包
 */
public class UpdateManager {

    /**
     * 版本检查结果回调（主线程）
     */
    public interface UpdateCallback {
        /**
         * Receives the whole response, already known to carry status 0 and non-null data.
         */
        void onUpdateSuccess(ResponseAppUpdate responseAppUpdate);

        /**
         * Called for a null response, a non-zero status, missing data or a request error; no
         * details are passed on.
         */
        void onUpdateFailed();
    }

    /**
     * 请求服务端的版本信息（r = app/update）
     *
     * @param versionCode 本地版本号
     * @param channel     渠道
     * @param checkType   检查来源
     */
    public static void check(Activity activity, int versionCode, String channel, final UpdateCallback callback,
                             int checkType) {
        LogUtil.debug("UpdateManager_check--versionCode-->" + versionCode + "--channel-->" + channel
                + "--checkType-->" + checkType);
        // Every value is encoded with RequestSigner.encodeValue before buildParams, which also
        // receives the activity; the version code is sent as a decimal string.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeValue("app/update"));
        map.put("version_code", RequestSigner.encodeValue(versionCode + ""));
        map.put("channel", RequestSigner.encodeValue(channel));
        // Nothing keeps the returned subscription, so the caller cannot cancel a check once it has
        // started.
        ApiClient.getService("https://api.shop.example/").appUpdate(RequestSigner.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppUpdate>() {
                    @Override
                    public void call(ResponseAppUpdate responseAppUpdate) {
                        if (responseAppUpdate != null && responseAppUpdate.getStatus() == 0
                                && responseAppUpdate.getData() != null) {
                            callback.onUpdateSuccess(responseAppUpdate);
                        } else {
                            callback.onUpdateFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and response-parsing errors both land here and are reported as a
                        // plain failure.
                        LogUtil.debug("UpdateManager_check--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                        callback.onUpdateFailed();
                    }
                });
    }

    /**
     * 打开系统安装界面安装 apkPath 处的安装包
     */
    public static void install(Context context, String apkPath) {
        File apk = new File(apkPath);
        // The file's existence is only logged here; the intent is sent either way.
        LogUtil.debug("UpdateManager_install--apkPath-->" + apkPath + "--exists-->" + apk.exists());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may be a Service, as it is from DownloadApkService, and starting
        // an activity from outside an activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", apk);
            // Lets the installer read the content URI without holding any storage permission of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // The package-archive MIME type makes the view intent resolve to the system installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
