/*
 * Exercises the personal tab, opened with openTab(4), against the test server. The first test
 * clicks each navigation row and folds the next started intent into one summary string. It then
 * checks the service row's web address and type, and that the update row shows a fresh
 * UpdateDialog with the newer version text. The second test writes a 2048-byte file to the cache
 * directory and switches tabs away and back. It then clears the cache and waits for the shown size
 * to read zero.
 */
package com.raldaro.shoppingguide.ui.index.personal;

import static com.raldaro.shoppingguide.ui.index.category1.IndexCategoryPro1FgTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.ui.activity.WebViewActivity;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.widget.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexPersonalFragmentTest extends ServerTestBase {

    @Test
    public void personalTabShowsVersionRowsOpenPagesAndUpdateRowChecks() {
        Fragment f = openTab(4);
        View root = f.getView();
        assertTrue(shownTexts(root).containsAll(Arrays.asList("V1.0", "已是最新版本")));
        // The order of these rows must match the expected summary string below, since each click
        // appends one entry.
        int[] rows = {R.id.linear_to_myorder, R.id.linear_to_mycar, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_about_us, R.id.linear_personal_foot, R.id.linear_personal_suggestion,
                R.id.linear_personal_share};
        String opened = "";
        for (int row : rows) {
            root.findViewById(row).performClick();
            Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
            Intent shared = i.getParcelableExtra(Intent.EXTRA_INTENT);
            // A share row wraps its intent in EXTRA_INTENT, so the inner action is used. The other
            // rows give the target class name with the package and the Activity suffix removed, so
            // a class ending in .WebViewActivity gives WebView.
            opened += (shared != null ? shared.getAction() : i.getComponent().getClassName().replaceAll(".*\\.|Activity", ""))
                    + " " + i.getStringExtra("intent_title") + ", ";
        }
        assertEquals("WebView 我的订单, WebView 购物车, WebView 物流查询, WebView 退款/售后, WebView 关于我们, "
                + "BrowseGoods null, PersonalFb null, " + Intent.ACTION_SEND + " null, ", opened);
        root.findViewById(R.id.linear_personal_service).performClick();
        Intent service = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName() + " http://mapi.shop.example/page/service.html 30000", service.getComponent().getClassName()
                + " " + service.getStringExtra("intent_webview_address") + " " + service.getIntExtra("intent_type", 0));
        // This is remembered so that the wait below accepts only a dialog shown after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        root.findViewById(R.id.linear_personal_update_pro).performClick();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shownTexts(root).containsAll(Arrays.asList("NEW", "发现新版本V1.1")));
    }

    @Test
    public void clearingCacheEmptiesItAndShowsTheNewSize() throws Exception {
        Fragment f = openTab(4);
        File junk = new File(f.getActivity().getCacheDir(), "junk");
        Files.write(junk.toPath(), new byte[2048]);
        // Going to tab 0 and back to tab 4 after writing the file means the size read below is
        // taken after the write.
        for (int tab : new int[]{0, 4}) {
            ((IndexActivity) f.getActivity()).getIndicator().getChildAt(tab).performClick();
            idleFor(300);
        }
        TextView size = (TextView) f.getView().findViewById(R.id.tv_personal_cache_size);
        // 2048 bytes show as 2.00KB, since 2048 / 1024 = 2, printed with two decimals.
        assertEquals("2.00KB", size.getText().toString());
        f.getView().findViewById(R.id.linear_personal_clear_cache).performClick();
        waitFor("size after clearing", () -> size.getText().toString().equals("0.00KB"));
        assertFalse(junk.exists());
    }
}
