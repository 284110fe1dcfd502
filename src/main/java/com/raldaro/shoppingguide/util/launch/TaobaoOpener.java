/*
 * Opens an external app, either at its main entry or at a given URL, after an install check
 * through AppInstallChecker. openMain launches a fixed transparent activity through the GETWAY
 * action only when no listed process name matches, and it discards any failure. openByUrl sends an
 * ACTION_VIEW intent limited to one package. It falls back to the in-app WebViewActivity when the
 * app is missing or the launch throws.
 */
package com.raldaro.shoppingguide.util.launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.raldaro.shoppingguide.ui.activity.WebViewActivity;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.List;

public class TaobaoOpener {

    public static void openMain(Activity activity) {
        boolean appInstalled = AppInstallChecker.isPackageInstalled("");
        if (appInstalled) {
            try {
                // Each element's c field is logged and compared with the target name, and the
                // first match ends the loop.
                List<com.b.a.a.a.a_2> runningProcessList = com.b.a.a.a_2.a();
                boolean isRunning = false;
                String processName;
                for (com.b.a.a.a.a_2 runningProcess : runningProcessList) {
                    processName = runningProcess.c;
                    LogUtil.debug("OpenTaobaoUtil_openMain--processName-->" + processName);
                    if (processName.equals("")) {
                        isRunning = true;
                        break;
                    }
                }
                LogUtil.debug("OpenTaobaoUtil_openMain--isTaobaoRunning-->" + isRunning);
                // The activity is started only when no matching process name was found, so nothing
                // is launched while a match exists.
                if (!isRunning) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("", "com.taobao.linkmanager.AlibcTransparentActivity");
                    intent.setAction("com.taobao.open.intent.action.GETWAY");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setComponent(comp);
                    activity.startActivity(intent);
                }
            } catch (Throwable throwable) {
            }
        }
    }

    public static void openByUrl(Activity activity, String url, int intentType) {
        boolean isTaobaoInstalled = AppInstallChecker.isPackageInstalled("");
        if (isTaobaoInstalled) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // setPackage limits resolution to that one package. If no activity there handles
                // the URL, startActivity throws ActivityNotFoundException, and the catch below
                // opens the WebView instead.
                intent.setPackage("");
                activity.startActivity(intent);
            } catch (Throwable throwable) {
                LogUtil.debug("OpenTaobaoUtil_openByUrl--throwable-->" + throwable.toString());
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("intent_webview_address", url);
                // intentType is passed on unchanged, so the WebView screen receives the caller's
                // type in both fallback paths.
                intent.putExtra("intent_type", intentType);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("intent_webview_address", url);
            intent.putExtra("intent_type", intentType);
            activity.startActivity(intent);
        }
    }
}
