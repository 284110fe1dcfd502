/*
 * Native method that web pages reach through the bridge: it reads a goods id from the JSON
 * parameters and opens the goods detail screen in the activity JSBridge currently holds, answering
 * "1" when it opened it and "0" otherwise.
 */
package com.raldaro.shoppingguide.util.jsbridge.impl;

import android.app.Activity;
import android.webkit.WebView;

import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.util.jsbridge.JSBridge;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import org.json.JSONObject;

/**
 * 暴露给网页的原生方法（JSBridge.register(activity, "bridge", BridgeWebNative.class)）
 */
public class BridgeWebNative {

    /**
     * 打开商品详情：{"id": 商品 id}
     */
    public static String openGoodsDetail(WebView webView, JSONObject params) {
        Activity activity = JSBridge.getActivity();
        String id = params.optString("id");
        // optString gives an empty string when "id" is absent, so a missing id and a missing
        // activity both end with "0" and nothing is opened.
        if (activity == null || id.length() == 0) {
            return "0";
        }
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        bean.setFromType(20009);
        GoodsDetailOpener.openGoodsDetail(activity, bean);
        return "1";
    }
}
