/*
 * Tests the fragment that IndexFragmentAdapter builds for a type-5 tab. That fragment is a WebView
 * page loaded from the local server, with JavaScript, the app's user agent and a JSBridge prompt
 * channel. When the init request returns a non-zero status, it shows an error view with a reload
 * button. It also handles tel: and http links and reloads on a pull. addEditorPage hosts the
 * fragment in a fresh activity and keeps that activity in host, which the assertions use to read
 * started activities. editorPage also waits until the WebView has loaded the server's
 * editor_say.html.
 */
package com.raldaro.shoppingguide.ui.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.index.adapter.IndexFragmentAdapter;
import com.raldaro.shoppingguide.ui.index.category1.IndexCategoryPro1FgTest;
import com.raldaro.shoppingguide.ui.index.tab.TabInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class IndexEditorSayFragmentTest extends ServerTestBase {

    private FragmentActivity host;

    private WebView editorPage() {
        WebView web = addEditorPage();
        // The wait ends only when the shadow's last loaded url equals the server base url plus
        // page/editor_say.html, so the fragment has issued exactly that load.
        waitFor("editor page", () -> (server.baseUrl() + "page/editor_say.html").equals(shadowOf(web).getLastLoadedUrl()));
        return web;
    }

    /** Tab type 5 as IndexFragmentAdapter creates it, in a plain activity (the app has no such tab). */
    private WebView addEditorPage() {
        // A bare FragmentActivity taken through setup can take and show the fragment at once, with
        // no app screen around it.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabInfo tab = new TabInfo();
        tab.setType(5);
        // The fragment comes from getItem(0) on a one-tab adapter, so the test covers the same
        // type-to-fragment choice the adapter makes.
        Fragment f = new IndexFragmentAdapter(host.getSupportFragmentManager(), Collections.singletonList(tab)).getItem(0);
        // commitNow runs the transaction synchronously, so the fragment's views exist when
        // findViewById runs on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return (WebView) host.findViewById(R.id.swipe_target);
    }

    @Test
    public void editorPageLoadsServerPageWithAppAgentAndBridge() {
        WebView web = editorPage();
        // The " NetType/" part of the user agent is what marks the agent string the app sets.
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getUserAgentString().contains(" NetType/"));
        // onJsPrompt is called directly with a JSBridge message, and a true return means the
        // bridge consumed the prompt; the JsPromptResult receiver does nothing.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, shadowOf(web).getLastLoadedUrl(),
                "JSBridge://bridge/openGoodsDetail?{\"id\":\"10001\"}", "", new JsPromptResult(r -> { })));
        // The bridge must start an activity whose intentBean extra is an IntentGoodsDetailBean
        // carrying id 10001 from the JSON payload.
        assertEquals("10001", ((IntentGoodsDetailBean) shadowOf(host).getNextStartedActivity()
                .getSerializableExtra("intentBean")).getId());
        // Removing the fragment must lead to destroy being called on the WebView.
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void nonZeroStatusShowsReloadAndEndsThePull() {
        // Every init answer now carries status 1, the non-zero case that shows the reload view.
        server.route("home/index-init", q -> Collections.singletonMap("status", 1));
        addEditorPage();
        View error = host.findViewById(R.id.linear_error_reload);
        waitFor("reload", error::isShown);
        SwipeToLoadLayout pull = (SwipeToLoadLayout) host.findViewById(R.id.swipeToLoadLayout);
        pull.setRefreshing(true);
        // Two requests are expected: the first load and the one that setRefreshing(true) triggers.
        // The pull must end while the error view stays shown.
        waitFor("pull ended", () -> server.requests().size() == 2 && error.isShown() && !pull.isRefreshing());
        host.findViewById(R.id.btn_error_reload).performClick();
        // Clicking the reload button must send a third request.
        waitFor("asked again", () -> server.requests().size() == 3);
    }

    @Test
    public void telDialsHttpLoadsInPlaceAndPullReloads() {
        WebView web = editorPage();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: url is claimed by the client and turned into an ACTION_DIAL intent instead of
        // being loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(host).getNextStartedActivity().getAction());
        String link = server.baseUrl() + "page/coupon.html";
        // An http link is also claimed, but it is loaded into the same WebView, so it becomes the
        // last loaded url.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        View pull = host.findViewById(R.id.swipeToLoadLayout);
        // Drags the swipe layout with the helper from IndexCategoryPro1FgTest. The pull must call
        // reload on the WebView exactly once.
        IndexCategoryPro1FgTest.drag(pull, 0.01f, 0.8f);
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
