/*
 * Routes JavaScript prompt() calls that JSBridge recognizes as bridge messages to
 * JSBridge.callJava and answers with its string; any other prompt gets the default WebChromeClient
 * handling.
 */
package com.raldaro.shoppingguide.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的桥调用（prompt("JSBridge://...")）交给 JSBridge，其它 prompt 照常处理
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (JSBridge.isBridgeMessage(message)) {
            // Confirming with the Java result makes it the page's prompt() return value, and
            // returning true tells the WebView no dialog is needed.
            result.confirm(JSBridge.callJava(view, message));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
