package com.raldaro.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.raldaro.shoppingguide.util.common.LogUtil;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页调用原生方法的桥：register 把一个类的 public static 方法以 exposedName 暴露给网页。
 * 网页调用 prompt("JSBridge://exposedName/method?{json 参数}")，JSBridgeWebChromeClient 收到后交给 callJava，
 * 方法的签名为 String method(WebView webView, JSONObject params)，返回值作为 prompt 的结果。
 */
public class JSBridge {

    public static final String SCHEME = "JSBridge://";

    private static final Map<String, Map<String, Method>> exposedMethods = new HashMap<>();
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static void register(Activity activity, String exposedName, Class<?> bridgeClass) {
        activityRef = new WeakReference<>(activity);
        Map<String, Method> methods = new HashMap<>();
        for (Method method : bridgeClass.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())
                    && types.length == 2 && types[0] == WebView.class && types[1] == JSONObject.class) {
                methods.put(method.getName(), method);
            }
        }
        exposedMethods.put(exposedName, methods);
    }

    /**
     * 注册桥时的 Activity（桥方法用它打开页面）
     */
    public static Activity getActivity() {
        return activityRef.get();
    }

    public static boolean isBridgeMessage(String message) {
        return message != null && message.regionMatches(true, 0, SCHEME, 0, SCHEME.length());
    }

    /**
     * 执行网页的调用，返回方法的结果；不是桥调用、方法不存在或出错时返回 ""
     */
    public static String callJava(WebView webView, String message) {
        if (!isBridgeMessage(message)) {
            return "";
        }
        String body = message.substring(SCHEME.length());
        String path = body;
        String param = "";
        int query = body.indexOf('?');
        if (query >= 0) {
            path = body.substring(0, query);
            param = body.substring(query + 1);
        }
        int slash = path.indexOf('/');
        if (slash < 0) {
            return "";
        }
        String exposedName = path.substring(0, slash);
        String methodName = path.substring(slash + 1);
        Map<String, Method> methods = exposedMethods.get(exposedName);
        Method method = methods == null ? null : methods.get(methodName);
        LogUtil.debug("JSBridge_callJava--" + exposedName + "." + methodName + "-->" + param);
        if (method == null) {
            return "";
        }
        try {
            JSONObject params = TextUtils.isEmpty(param) ? new JSONObject() : new JSONObject(param);
            Object result = method.invoke(null, webView, params);
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            LogUtil.error("JSBridge_callJava--" + methodName + "-->" + e.toString());
            return "";
        }
    }
}
