/*
 * Lets the presenter reach the host activity and the fragment's widgets without knowing the
 * fragment class; the getters return the live fields, which are null once the fragment's view is
 * destroyed.
 */
package com.raldaro.shoppingguide.ui.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorSayView{
        public LinearLayout getErrorLayout();
        public Button getReloadButton();
        public Activity getHostActivity();
        public SwipeToLoadLayout getSwipeToLoadLayout();
        public AdvancedWebView getWebView();
        public ProgressBar getProgressBar();
}
