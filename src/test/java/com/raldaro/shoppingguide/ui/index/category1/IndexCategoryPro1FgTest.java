/*
 * Opens the category tab of IndexActivity and checks its search bar, level-one tabs beside a
 * vertical pager, level-two rows that open targets by jump type, and error reload. openTab and
 * drag are public for reuse by other tests. shown is called before each check so the categories
 * have loaded.
 */
package com.raldaro.shoppingguide.ui.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexCategoryPro1FgTest extends ServerTestBase {

    /** IndexActivity started from the launcher, bottom tab `tab` tapped: that tab's fragment. */
    public static Fragment openTab(int tab) {
        // Starts from the package's launch intent, so it goes through the same entry as a real
        // launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class, launch).setup().get();
        waitFor("bottom tabs", () -> a.getIndicator().getChildCount() == 5);
        a.getIndicator().getChildAt(tab).performClick();
        idleFor(300);
        // instantiateItem returns the fragment already held for that tab, not a new one.
        return (Fragment) a.getViewPager().getAdapter().instantiateItem(a.getViewPager(), tab);
    }

    /** A finger drawn down the middle of v from height fraction `from` to `to`. */
    public static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, fromY = v.getHeight() * from, toY = v.getHeight() * to;
        // Sends twelve events 10 ms apart: a down at i = 0, moves at 1 to 10 reaching `to` at i =
        // 10, and an up at i = 11 at the same point.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // From 0.8 to 0.1 of height H, the finger starts at 0.8H and each move goes up 0.07H.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, fromY + (toY - fromY) * Math.min(i, 10) / 10, 0));
        }
        // Idling a second lets the pager finish settling after the fling.
        idleFor(1000);
    }

    private static View shown(View root) {
        View base = root.findViewById(R.id.linear_category_base);
        // The base layout appearing is the sign that the server's categories are bound.
        waitFor("categories", () -> base.getVisibility() == View.VISIBLE);
        return root;
    }

    @Test
    public void categoryTabShowsHotWordLevelsAndOpensSearch() {
        Fragment f = openTab(2);
        View root = shown(f.getView());
        // The search box shows the server's hot word, which the search screen then receives as its
        // starting query.
        assertEquals("零食大礼包", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());
        assertTrue(shownTexts(root).containsAll(Arrays.asList("女装", "家居", "限时抢购", "碎花连衣裙")));
        root.findViewById(R.id.relative_search_keyword_bac).performClick();
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().endsWith(".GoodsSearchProActivity"));
        assertEquals("零食大礼包", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        // Back on a non-home tab returns the index pager to tab 0.
        f.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((IndexActivity) f.getActivity()).getViewPager().getCurrentItem());
    }

    @Test
    public void tabTapMovesPagerAndVerticalSwipeMovesTab() {
        View root = shown(openTab(2).getView());
        VerticalTabLayout tabs = (VerticalTabLayout) root.findViewById(R.id.tab_layout_category_level1);
        ViewPager pager = (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
        // An upward drag moves the pager to the next page, and the tab column must follow.
        drag(pager, 0.8f, 0.1f);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(1).isChecked() && !tabs.getTabAt(0).isChecked());
        // Tapping a tab works the other way, moving the pager to it.
        tabs.getTabAt(3).performClick();
        idleFor(1000);
        assertEquals(3, pager.getCurrentItem());
    }

    private static Intent open(ViewPager pager, int page, int row, String expected) {
        // Selecting the page and idling lets the page fragment bind its rows before one is tapped.
        pager.setCurrentItem(page);
        idleFor(1000);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        ((RecyclerView) f.getView().findViewById(R.id.recycler_category_level2)).getChildAt(row).performClick();
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        // Only the end of the class name is compared, after a dot, so the check does not depend on
        // package names.
        assertTrue(intent.getComponent().getClassName().endsWith("." + expected));
        return intent;
    }

    @Test
    public void levelTwoItemsOpenWhatTheirJumpTypeSays() {
        ViewPager pager = (ViewPager) shown(openTab(2).getView()).findViewById(R.id.vertical_viewpager_category_level1);
        // Each row's jump type chooses the screen it opens; the extras checked show that the row's
        // data is passed on.
        assertEquals("1", open(pager, 0, 0, "GatherGoodsListActivity").getStringExtra("intent_tag"));
        open(pager, 0, 2, "SnapUpNewActivity");
        assertEquals("10004", ((IntentGoodsDetailBean) open(pager, 0, 3, "GoodsDetailNewActivity")
                .getSerializableExtra("intentBean")).getId());
        assertEquals(server.baseUrl() + "page/coupon.html",
                open(pager, 1, 2, "WebViewAdActivity").getStringExtra("intent_webview_address"));
        // A row may also point back to IndexActivity as a push start.
        assertEquals("intent_tag_push_start", open(pager, 2, 2, "IndexActivity").getStringExtra("INTENT_FROM_TYPE"));
    }

    @Test
    public void failedLoadShowsErrorViewAndReloadLoadsAgain() {
        // The failure is set before the tab opens, so the first load fails.
        server.fail("home/agg-class");
        View root = openTab(2).getView();
        View error = root.findViewById(R.id.linear_error_reload);
        waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
        server.clearFailures();
        root.findViewById(R.id.btn_error_reload).performClick();
        // After failures are cleared, one tap on reload must bring the categories back.
        shown(root);
    }
}
