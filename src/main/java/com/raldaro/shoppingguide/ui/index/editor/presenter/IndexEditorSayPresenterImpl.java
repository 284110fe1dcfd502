/*
 * Drives the editor-say page for an IndexEditorSayView. initWebView sets a custom user agent,
 * JavaScript and a native bridge on the web view, then installs clients that route links, track
 * progress and show full-screen video over the window. loadData fetches the page address on an IO
 * thread and, on the main thread, either loads the formatted address or shows the error panel.
 * currentUrl ties refresh to loadData: until a fetch succeeds, refresh fetches again, and
 * afterwards it reloads the web view. customView, customViewCallback and customViewContainer
 * together track the single full-screen view.
 */
package com.raldaro.shoppingguide.ui.index.editor.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.raldaro.shoppingguide.model.CommonEditorSayBean;
import com.raldaro.shoppingguide.model.response.ResponseCommonData;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.editor.IndexEditorSayView;
import com.raldaro.shoppingguide.util.jsbridge.JSBridge;
import com.raldaro.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.raldaro.shoppingguide.util.jsbridge.impl.BridgeWebNative;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.web.UrlFormatter;
import com.raldaro.shoppingguide.util.web.UserAgentUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    /**
     * Held for the presenter's lifetime. Callbacks read widgets through its getters on every use
     * instead of caching them, so they see nulls after the fragment's view is destroyed.
     */
    private IndexEditorSayView view;
    /**
     * The application context, unlike activity, is not tied to one screen. It backs the
     * full-screen container, the loading view and URL formatting, while starting other activities
     * uses activity.
     */
    private Context context;
    private Activity activity;
    private WebSettings webSettings;
    /**
     * Null until the first successful load; refresh uses its emptiness to choose between fetching
     * again and reloading.
     */
    private String       currentUrl;
    private CommonEditorSayBean       editorSayBean;

    public IndexEditorSayPresenterImpl(IndexEditorSayView pIndexEditorSayView) {
        view = pIndexEditorSayView;
        activity = view.getHostActivity();
        context = view.getHostActivity().getApplicationContext();
    }

    private FullscreenContainer customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Used both for the container inside the decor view and for the video view inside the
     * container, so both fill the window.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Allows one full-screen view at a time: a second request is dismissed at once through its own
     * callback, and the first stays in place. Otherwise the video view is wrapped in a black
     * container and added last to the activity's decor view, so it covers the whole window. The
     * view and callback are kept for hideCustomView.
     */
    private void showCustomView(View pView,
                                WebChromeClient.CustomViewCallback pCustomViewCallback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            pCustomViewCallback.onCustomViewHidden();
            return;
        }

        view.getHostActivity().getWindow().getDecorView();
        // Adding to the decor view rather than the fragment layout places the video above every
        // other view of the activity.
        FrameLayout decor = (FrameLayout) view.getHostActivity().getWindow().getDecorView();
        customViewContainer = new FullscreenContainer(context);
        customViewContainer.addView(pView, FULL_SCREEN_PARAMS);
        decor.addView(customViewContainer, FULL_SCREEN_PARAMS);
        customView = pView;
        customViewCallback = pCustomViewCallback;
    }
    /**
     * Black backdrop for full-screen video. onTouchEvent returns true, so touches the video view
     * leaves unhandled stop here instead of reaching the page underneath.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
    /**
     * Undoes showCustomView. It removes the container from the decor view and clears customView so
     * a later full-screen request is accepted, then tells the web view through the saved callback
     * that the view is gone. Does nothing when no view is showing.
     */
    private void hideCustomView() {
        if (customView != null) {
            FrameLayout decor = (FrameLayout) view.getHostActivity().getWindow().getDecorView();
            decor.removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void initWebView() {
        // Must run after the fragment has inflated the web view, since every call here goes
        // through getWebView.
        webSettings = view.getWebView().getSettings();
        // The user agent is rebuilt from the web view's current default string rather than
        // replaced outright.
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);
        // Registers BridgeWebNative under the name "bridge" for the JSBridge layer; the chrome
        // client set below is a JSBridgeWebChromeClient.
        JSBridge.register(activity, "bridge", BridgeWebNative.class);
        view.getWebView().setWebViewClient(new WebViewClient() {

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.debug("IndexEditorSayPresenter_initWebView_onPageFinished--UserAgentString-->" +
                        IndexEditorSayPresenterImpl.this.view.getWebView()
                                .getSettings()
                                .getUserAgentString());
                // Once the page finishes, hides the progress bar and stops any pull-to-refresh
                // spinner. The null check skips this when the fragment's widgets are already
                // unbound.
                if (IndexEditorSayPresenterImpl.this.view.getProgressBar() != null) {
                    IndexEditorSayPresenterImpl.this.view.getProgressBar().setVisibility(View.GONE);
                    IndexEditorSayPresenterImpl.this.view.getSwipeToLoadLayout().setRefreshing(false);
                }
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                IndexEditorSayPresenterImpl.this.view.getProgressBar().setVisibility(View.VISIBLE);
            }

            // Every URL is handled here, and all three branches return true, so the web view never
            // follows a link by itself. For example, "tel:123" opens the dialer with that number
            // filled in; http and https load into this same web view; any other scheme goes to
            // whichever activity accepts an ACTION_VIEW intent. A missing handler is logged
            // instead of thrown.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.debug("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" +
                                throwable.toString());
                    }
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    LogUtil.debug("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-intent--Scheme->" +
                            intent.getScheme());
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable throwable) {
                        LogUtil.debug("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" +
                                throwable.toString());
                    }
                    return true;
                }
            }
        });

        // Full-screen requests from the page go to showCustomView and hideCustomView.
        view.getWebView().setWebChromeClient(new JSBridgeWebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is returned as the view shown while a video loads.
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress updates can arrive after the fragment's widgets are unbound; any
                // failure while setting the bar is caught and dropped.
                try {
                    IndexEditorSayPresenterImpl.this.view.getProgressBar().setProgress(newProgress);
                } catch (Throwable throwable) {
                }
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);
            }
        });
    }

    @Override public void loadData() {

        // Hides the error panel first, so a retry from the reload button starts without the panel
        // showing.
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> requestApiMap = new HashMap<>();
        // 接口对应Key
        requestApiMap.put("r", RequestSigner.encodeValue("home/index-init"));
        // RequestSigner encodes the endpoint name, and buildParams turns the map, with the
        // activity, into the parameters passed to getIndexInit. The request runs on the IO
        // scheduler and results arrive on the main thread, since both handlers touch views.
        ApiClient.getService("https://mapi.shop.example/").getIndexInit(RequestSigner.buildParams(requestApiMap,
                activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCommonData>() {
                    @Override public void call(ResponseCommonData pResponseIndexNewData) {
                        if (view.getWebView() == null) {
                            return; // 页面的视图已销毁
                        }
                        if (pResponseIndexNewData != null) {
                            // 默认0是正常的
                            if (pResponseIndexNewData.getStatus() == 0) {
                                // A status of 0 means success: the editor-say entry supplies the
                                // URL. It is saved as currentUrl before loading, so later
                                // refreshes reload the page instead of fetching the address again.
                                editorSayBean =pResponseIndexNewData.getData()
                                        .getEditor_say();
                                currentUrl = editorSayBean.getUrl();
                                view.getWebView().loadUrl(UrlFormatter.formatUrl(context, currentUrl));
                                view.getSwipeToLoadLayout().setRefreshing(false);
                                return;
                            }
                        }
                        // 空响应或状态非0：与请求失败一样显示重新加载
                        showErrorView();
                    }
                }, new Action1<Throwable>() {
                    // Network and parsing failures end up here and show the same error panel as a
                    // non-zero status.
                    @Override public void call(Throwable pThrowable) {
                        LogUtil.debug("IndexEditorSayPresenter_loadUrl_call--HTTP_ERROR-->异常");
                        pThrowable.printStackTrace();
                        showErrorView();
                    }
                });
    }

    /**
     * Example: if the first fetch failed, currentUrl is still null, so a pull fetches the address
     * again. Once a page has loaded, a pull reloads it in place, and onPageFinished stops the
     * spinner.
     */
    @Override public void refresh() {
        if (TextUtils.isEmpty(currentUrl)){
            loadData();
        }else {
            view.getWebView().reload();
        }
    }
    /**
     * Stops the refresh spinner, shows the error panel and sets the reload button to call
     * loadData, which hides the panel again. setOnClickListener replaces any earlier listener, so
     * repeated errors still give one retry per click.
     */
    public void showErrorView() {
        if (view.getErrorLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getErrorLayout().setVisibility(View.VISIBLE);
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    loadData();
                }
            });
        }
    }
}
