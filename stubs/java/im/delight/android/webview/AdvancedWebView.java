/*
 * Stand-in for AdvancedWebView of the Android-AdvancedWebView library (im.delight.android.webview),
 * which no registry serves; written from the app's callers, which use it as a plain WebView.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    /**
     * Unlike the library's class, this stub adds no setup to the WebView.
     */
    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
