package com.raldaro.shoppingguide.ui.activity;

/**
 * 广告网页（广告、弹窗、快报等的链接），同 WebViewActivity
 */
public class WebViewAdActivity extends WebViewActivity {
}
