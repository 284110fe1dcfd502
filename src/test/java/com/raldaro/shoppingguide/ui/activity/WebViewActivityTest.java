/*
 * Opens each of the three web view pages with the same address, type and title, and checks that
 * the web view loaded that address and the title bar shows the title.
 */
package com.raldaro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends ServerTestBase {

    @Test
    public void webPagesOpenTheGivenAddressUnderTheGivenTitle() {
        // The address points at the test server's page route, so no outside network is used.
        String address = server.baseUrl() + "page/coupon.html?id=10002";
        for (Class<? extends Activity> page : java.util.Arrays.asList(WebViewActivity.class, WebViewAdActivity.class, WebViewNativeActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                    .putExtra("intent_webview_address", address).putExtra("intent_type", 30000).putExtra("intent_title", "领券");
            Activity a = Robolectric.buildActivity(page, intent).setup().get();
            // The shadow records the last URL handed to the WebView, so no page is really
            // rendered.
            assertEquals(address, shadowOf((WebView) a.findViewById(R.id.web_view_content)).getLastLoadedUrl());
            assertEquals("领券", ((TextView) a.findViewById(R.id.tv_web_view_title)).getText().toString());
        }
    }
}
