package com.raldaro.shoppingguide.ui.activity;

/**
 * 站内活动网页（首页海报等的链接），同 WebViewActivity
 */
public class WebViewNativeActivity extends WebViewActivity {
}
