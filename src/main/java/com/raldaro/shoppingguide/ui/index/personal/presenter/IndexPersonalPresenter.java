/*
 * Backs the personal center screen. initData must run first, because it stores the host activity
 * and application context that later calls rely on; it then sets version labels, picks the update
 * entry to show and shows the cache size. refreshData re-reads the cache size and update state
 * each time the page shows. checkUpdate asks the server through UpdateManager, stores the answer
 * in the local update table, refreshes the reminders, and either offers the update dialog or
 * reports the app as current.
 */
package com.raldaro.shoppingguide.ui.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raldaro.shoppingguide.db.UpdateInfoDaoImpl;
import com.raldaro.shoppingguide.db.dao.UpdateInfoDao;
import com.raldaro.shoppingguide.model.db.Update_Info_Bean;
import com.raldaro.shoppingguide.model.response.ResponseAppUpdate;
import com.raldaro.shoppingguide.ui.activity.WebViewActivity;
import com.raldaro.shoppingguide.ui.index.personal.IIndexPersonalView;
import com.raldaro.shoppingguide.ui.widget.dialog.UpdateDialog;
import com.raldaro.shoppingguide.ui.widget.toast.ToastUtil;
import com.raldaro.shoppingguide.util.common.AppInfoUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.launch.LinkRouter;
import com.raldaro.shoppingguide.util.update.DownloadApkService;
import com.raldaro.shoppingguide.util.update.DownloadTask;
import com.raldaro.shoppingguide.util.update.UpdateChecker;
import com.raldaro.shoppingguide.util.update.UpdateFileUtil;
import com.raldaro.shoppingguide.util.update.UpdateManager;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心页：版本与更新、缓存大小与清除、分享，以及各入口打开的页面
 */
public class IndexPersonalPresenter implements IIndexPersonalPresenter {

    /** 版本检查来源：个人中心 */
    private static final int CHECK_TYPE_PERSONAL = 60003;

    /**
     * openTradePage appends the page code to this address, so code 30002 produces an address
     * ending in type=30002.
     */
    private static final String TRADE_PAGE_URL = "http://mapi.shop.example/page/trade.html?type=";
    private static final String ABOUT_US_URL = "http://mapi.shop.example/page/about.html";

    private IIndexPersonalView view;
    private Activity activity;
    private Context context;
    /**
     * Local table holding the update info last returned by the server, written by checkUpdate and
     * read by showUpdateState.
     */
    private UpdateInfoDao updateInfoDao = new UpdateInfoDaoImpl();

    public IndexPersonalPresenter(IIndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // The activity and context are first assigned here, so methods called before initData see
        // null.
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
        String versionName = "V" + AppInfoUtil.getVersionName();
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
        // 使用带下载状态的更新入口
        view.getUpdateOldLayout().setVisibility(View.GONE);
        view.getUpdateProLayout().setVisibility(View.VISIBLE);
        view.getVersionNameProLayout().setVisibility(View.VISIBLE);
        // The download status stays hidden until showUpdateState or downloadApk decides to show
        // it.
        view.getDownloadStatusLayout().setVisibility(View.GONE);
        view.getShareLayout().setVisibility(View.VISIBLE);
        showCacheSize();
    }

    @Override
    public void refreshData() {
        showCacheSize();
        showUpdateState();
    }

    @Override
    public void openTradePage(int code) {
        String title;
        // Each known code gets its page title, and any other code returns without opening
        // anything.
        switch (code) {
            case 30001:
                title = "购物车";
                break;
            case 30002:
                title = "我的订单";
                break;
            case 30003:
                title = "物流查询";
                break;
            case 30004:
                title = "退款/售后";
                break;
            default:
                return;
        }
        openWebPage(TRADE_PAGE_URL + code, title, code);
    }

    @Override
    public void openPersonalPage(int code) {
        // Codes outside these four are ignored. Three open through LinkRouter by key, and 20008
        // opens the about page in the web view.
        switch (code) {
            case 20005://足迹
                LinkRouter.openByKey("BrowsingPage", activity);
                break;
            case 20006://意见反馈
                LinkRouter.openByKey("SyntheticFeedback", activity);
                break;
            case 20007://客服
                LinkRouter.openByKey("CustomerService", activity);
                break;
            case 20008://关于我们
                openWebPage(ABOUT_US_URL, "关于我们", code);
                break;
        }
    }

    private void openWebPage(String address, String title, int code) {
        LogUtil.debug("IndexPersonalPresenter_openWebPage--code-->" + code + "--address-->" + address);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_webview_address", address);
        intent.putExtra("intent_title", title);
        // The page code goes along as intent_type together with the address and title.
        intent.putExtra("intent_type", code);
        activity.startActivity(intent);
    }

    @Override
    public void clearCache() {
        // Glide requires memory clearing on the main thread and disk clearing on a background
        // thread, so only the disk part runs inside fromCallable on the io scheduler.
        Glide.get(context).clearMemory();
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Glide.get(context).clearDiskCache();
                // Deletes the contents but keeps the cache directories themselves. A null external
                // cache directory is skipped by deleteChildren.
                deleteChildren(context.getCacheDir());
                deleteChildren(context.getExternalCacheDir());
                // The size is measured again after deleting, so files that could not be removed
                // still count.
                return getCacheSize();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long size) {
                        if (view.getCacheSizeView() != null) {
                            view.getCacheSizeView().setText(formatSize(size));
                        }
                        ToastUtil.show("缓存已清除");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexPersonalPresenter_clearCache--->" + throwable.toString());
                        // On failure the size is read again, so the label matches whatever was
                        // actually removed.
                        showCacheSize();
                    }
                });
    }

    @Override
    public void share() {
        // The app's label from the package manager is used as both the share subject and part of
        // the text.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, "我在用" + appName + "，领券购物更省钱！");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate();
    }

    @Override
    public void checkUpdatePro() {
        // Both update entries share the same check.
        checkUpdate();
    }

    /**
     * 向服务端检查新版本：有新版本时记下版本信息并弹出更新对话框，否则提示已是最新版本
     */
    private void checkUpdate() {
        // The local version code is read once and compared inside the callback.
        final int localVersionCode = AppInfoUtil.getVersionCode();
        UpdateManager.check(activity, localVersionCode, AppInfoUtil.getChannel(), new UpdateManager.UpdateCallback() {
            @Override
            public void onUpdateSuccess(ResponseAppUpdate responseAppUpdate) {
                Update_Info_Bean updateInfo = responseAppUpdate.getData();
                // The table is cleared before inserting, so it holds one record, which
                // showUpdateState reads as the first row.
                updateInfoDao.clear();
                updateInfoDao.insert(updateInfo);
                // The reminders are refreshed even when no newer version exists.
                showUpdateState();
                // Example: local 12 and server 13 show the dialog, while server 12 shows the
                // up-to-date toast.
                if (updateInfo.getLatest_version_code() > localVersionCode) {
                    showUpdateDialog(updateInfo);
                } else {
                    ToastUtil.show("已是最新版本");
                }
            }

            @Override
            public void onUpdateFailed() {
                ToastUtil.show("检查更新失败，请稍后再试");
            }
        }, CHECK_TYPE_PERSONAL);
    }

    private void showUpdateDialog(final Update_Info_Bean updateInfo) {
        UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(activity);
        // is_force 1 makes the dialog non-cancelable, and the same flag is passed to
        // setNegativeButton.
        builder.setCancelable(updateInfo.getIs_force() != 1);
        builder.setMessage("最新版本：" + updateInfo.getLatest_version_name() + "\n" + updateInfo.getUpdate_description());
        // The button text is chosen when the dialog is built, and the click checks again, so a
        // package that finished downloading in between gets installed.
        String buttonTitle = UpdateChecker.isApkDownloaded(updateInfo, context) ? "无需流量，立即更新" : "下载更新";
        builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (UpdateChecker.isApkDownloaded(updateInfo, context)) {
                    UpdateManager.install(activity, UpdateFileUtil.getApkPath(context));
                } else {
                    downloadApk(updateInfo);
                }
            }
        });
        builder.setNegativeButton(updateInfo.getIs_force() != 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    private void downloadApk(Update_Info_Bean updateInfo) {
        DownloadTask task = new DownloadTask();
        // The file name is apk_name plus ".apk". The md5 and version code travel with the task to
        // DownloadApkService.
        task.setFileName(updateInfo.getApk_name() + ".apk");
        task.setFileUrl(updateInfo.getApk_download());
        task.setMd5(updateInfo.getMd5_file());
        task.setVersionCode(updateInfo.getLatest_version_code());
        task.setOptional(false);
        Intent intent = new Intent(activity, DownloadApkService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("download_task_bean", task);
        bundle.putSerializable("update_info_bean", updateInfo);
        intent.putExtras(bundle);
        activity.startService(intent);
        // The status is shown as soon as the service is started, not driven by download progress.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getAppUpdateDownloadStatusView().setText("正在下载新版本…");
    }

    /**
     * 记下的版本信息比本地新时显示提醒；安装包已下载时显示下载状态
     */
    private void showUpdateState() {
        List<Update_Info_Bean> cachedList = updateInfoDao.query("id=id", "id");
        // Only the first stored row is used, and an empty table means no update info and no
        // reminder.
        Update_Info_Bean updateInfo = cachedList.size() > 0 ? cachedList.get(0) : null;
        // Example: stored 13 and local 12 show the reminder and the new-version text with the
        // stored version name, while stored 12 shows the up-to-date text.
        boolean hasNewVersion = updateInfo != null
                && updateInfo.getLatest_version_code() > AppInfoUtil.getVersionCode();
        int remindVisibility = hasNewVersion ? View.VISIBLE : View.GONE;
        String notification = hasNewVersion ? "发现新版本V" + updateInfo.getLatest_version_name() : "已是最新版本";
        view.getVersionNameRemindOldView().setVisibility(remindVisibility);
        view.getVersionNameRemindProView().setVisibility(remindVisibility);
        view.getVersionNameNotificationOldView().setText(notification);
        view.getVersionNameNotificationProView().setText(notification);
        // The download status shows only when a newer version's package is already downloaded.
        // Otherwise it is hidden, which also clears the downloading text left by downloadApk on
        // the next refresh.
        if (hasNewVersion && UpdateChecker.isApkDownloaded(updateInfo, context)) {
            view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
            view.getAppUpdateDownloadStatusView().setText("新版本安装包已下载，点击更新安装");
        } else {
            view.getDownloadStatusLayout().setVisibility(View.GONE);
        }
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(formatSize(getCacheSize()));
    }

    private long getCacheSize() {
        // Internal plus external cache size; a null external directory counts as 0 through sizeOf.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * Recursive: a file gives its length, and a directory the sum of its children. A null or
     * missing file, or an unlistable directory, counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are removed depth first, so each directory is already empty when delete
                // is called on it; the results of delete are ignored.
                deleteChildren(child);
                child.delete();
            }
        }
    }

    /**
     * Sizes below 1 MB show in KB, larger ones in MB, with two decimals and the US locale so the
     * decimal separator is a dot. Examples: 1536 gives "1.50KB", 3145728 gives "3.00MB", and 0
     * gives "0.00KB".
     */
    static String formatSize(long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }
}
