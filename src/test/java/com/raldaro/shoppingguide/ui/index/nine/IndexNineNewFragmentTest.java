/*
 * Tests the 9.9 page, IndexNineNewFragment, which a type-3 tab link opens as pager item 1 of
 * IndexActivity. It covers its navigation grid and its NineNewListFragment category lists. The
 * static helpers open the screen, find the visible fragment, run the clock, fling, pull, read
 * shown texts and route a two-page goods list. openNine builds on them and sets activity and nine,
 * which page and goods then read. The tests check goods filtering, grid spans and jump targets,
 * error, empty and retry states, the floating counter, paging and pull-to-refresh.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fixed 360x640dp xxhdpi screen keeps cell widths and pixel scroll distances the same on every
 * run.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexNineNewFragmentTest extends ServerTestBase {

    IndexActivity activity;
    IndexNineNewFragment nine;

    /** The main screen opened by a tab link. */
    public static IndexActivity open(String tab) {
        IntentDataBean link = new IntentDataBean();
        // A type-3 bean with a tab name as url; with "Nine", openNine asserts that pager item 1 is
        // selected.
        link.setType(3);
        link.setUrl(tab);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra("intentBean", link).putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    public static <T> T find(FragmentManager fm, Class<T> type) {
        // A null fragment list is treated as empty. As in HomeTabTestBase.shown, only the fragment
        // with a true user-visible hint is returned.
        for (Fragment f : fm.getFragments() == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
        }
        return null;
    }

    /** Runs the app's clock while answers arrive. */
    public static void settle() throws Exception {
        // Twelve rounds of 50 ms idle time and 30 ms real sleep, about 600 ms on the app clock, so
        // answers made on other threads have time to be posted and run.
        for (int i = 0; i < 12; i++) {
            idleFor(50);
            Thread.sleep(30);
        }
    }

    /** Flings the list by dy px until it stands still. */
    public static void scroll(RecyclerView list, int dy) throws Exception {
        list.smoothScrollBy(0, dy);
        // Idles in 100 ms steps until the list stops scrolling, for at most 50 steps, then
        // settles.
        for (int i = 0; i < 50 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            idleFor(100);
        }
        settle();
    }

    public static List<String> texts(IndexActivity a) {
        return shownTexts(a.getWindow().getDecorView());
    }

    /** A finger pulling the view down by 500 px. */
    public static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        for (int y = 300; y <= 800; y += 50) {
            // y runs from 300 to 800 in steps of 50, giving 11 events: DOWN at 300, MOVE from 350
            // to 750 and UP at 800. Each event time is t+y, so the events are 50 ms apart.
            int action = y == 300 ? MotionEvent.ACTION_DOWN : y < 800 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 500, y, 0));
        }
    }

    /** Route r answers all 40 goods, 20 a page. */
    public static void longList(LocalServer server, String r) {
        server.route(r, q -> {
            List<Object> data = new ArrayList<>();
            // The page parameter defaults to 1, and pages hold 20 goods; total is fixed at 40, so
            // there are two full pages.
            for (DataSet.Goods g : DataSet.page(DataSet.goods(), q.intParam("page", 1), 20)) data.add(g.normal(q));
            Map<String, Object> m = new HashMap<>();
            m.put("data", data);
            m.put("total", 40);
            return m;
        });
    }

    void openNine() throws Exception {
        activity = open("Nine");
        assertEquals(1, activity.getViewPager().getCurrentItem());
        nine = find(activity.getSupportFragmentManager(), IndexNineNewFragment.class);
        // Waits until nine/goods has been requested at least once, then settles so the list can
        // fill.
        waitFor("9.9 goods", () -> count("nine/goods") > 0);
        settle();
    }

    long count(String r) {
        // Counts the logged requests equal to route r.
        return server.requests().stream().filter(r::equals).count();
    }

    NineNewListFragment page() {
        return find(nine.getChildFragmentManager(), NineNewListFragment.class);
    }

    RecNineNewGoodsListAdapter goods() {
        return (RecNineNewGoodsListAdapter) page().getRecyclerView().getAdapter();
    }

    @Test
    public void showsNavigationCategoriesAndEachCategorysGoods() throws Exception {
        openNine();
        for (int tab : new int[]{0, 2}) {
            nine.getViewPager().setCurrentItem(tab, false);
            waitFor("goods", () -> goods() != null && goods().getGoodsCount() > 0);
            settle();
            // Tab 0 is titled from its fixed text; other tabs take the name of their category from
            // DataSet.
            String tabTitle = tab == 0 ? "全部" : DataSet.category(page().getTabBean().getId()).name;
            assertTrue(texts(activity).containsAll(Arrays.asList("9.9包邮", tabTitle, goods().getItem(0).getTitle())));
            for (int i = 0; i < goods().getGoodsCount(); i++) {
                DataSet.Goods g = DataSet.goods(goods().getItem(i).getId());
                // Every goods shown must cost at most 9.9 and, except on tab 0, belong to the
                // tab's category.
                assertTrue(g.price() <= 9.9 && (tab == 0 || g.cid.equals(page().getTabBean().getId())));
            }
        }
    }

    @Test
    public void navigationGridSpansAndJumpTypes() throws Exception {
        openNine();
        RecyclerView grid = nine.getNavigationView();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            View cell = grid.getChildAt(i);
            // The cell width times 4, divided by the grid width and rounded, gives the span. Cells
            // 0 and 3 take 2 of 4 columns and the rest take 1; for example, 540 px of a 1080 px
            // grid gives 2.
            assertEquals(i % 3 == 0 ? 2 : 1, Math.round(cell.getWidth() * 4f / grid.getWidth()));
            cell.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            opened.add(started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // The sixth cell's link is type 6, which opens IndexActivity.
            if (i == 5) assertEquals(6, ((IntentDataBean) started.getSerializableExtra("intentBean")).getType());
        }
        assertEquals(Arrays.asList("NineGatherGoodsListActivity", "GoodsDetailNewActivity", "HalfFareNewActivity",
                "GatherGoodsListActivity", "WebViewAdActivity", "IndexActivity"), opened);
    }

    @Test
    public void noCategoriesShowTheRetryInsteadOfTheLoader() {
        Map<String, Object> data = new HashMap<>();
        data.put("navigation", new ArrayList<>());
        data.put("category", new ArrayList<>());
        // Empty navigation and category lists must lead to the retry view, not an endless loader.
        server.route("home/nine-point-nine", q -> Collections.singletonMap("data", data));
        activity = open("Nine");
        nine = find(activity.getSupportFragmentManager(), IndexNineNewFragment.class);
        waitFor("retry", () -> nine.getLoadErrorLayout().isShown());
        assertEquals(View.GONE, nine.getProgressLayout().getVisibility());
        nine.getRetryButton().performClick();
        waitFor("asked again", () -> count("home/nine-point-nine") == 2);
    }

    @Test
    public void categoryListShowsLoadingErrorWithReloadAndEmpty() throws Exception {
        // The failure is set before opening, so the first list load fails.
        server.fail("nine/goods");
        openNine();
        waitFor("error view", () -> page().getErrorLayout().isShown());
        settle();
        assertTrue(texts(activity).contains(activity.getString(R.string.error_reminder)));
        server.clearFailures();
        page().getErrorReloadButton().performClick();
        // The loading layout must show right after the click, before any answer arrives.
        assertTrue(page().getLoadingLayout().isShown());
        waitFor("goods after reload", () -> goods().getGoodsCount() > 0);
        settle();
        assertEquals(View.GONE, page().getScrollView().getVisibility());
        // An answer with no data, given to the tab 1 request, must end loading with neither the
        // error nor the loader shown, only the empty text.
        server.route("nine/goods", q -> new HashMap<>());
        nine.getViewPager().setCurrentItem(1, false);
        // Three requests: the failed one, the reload and tab 1.
        waitFor("empty answer", () -> count("nine/goods") == 3);
        settle();
        assertTrue(!page().getErrorLayout().isShown() && !page().getLoadingLayout().isShown());
        assertTrue(texts(activity).contains(activity.getString(R.string.empty_data)));
    }

    @Test
    public void floatingCounterAndBackToTop() throws Exception {
        longList(server, "nine/goods");
        openNine();
        RecyclerView list = page().getRecyclerView();
        // Two long flings reach the end; the first also triggers page 2, so 40 goods are shown.
        scroll(list, 100000);
        scroll(list, 100000);
        // The floating counter reads current/total, 40/40 at the end of the list.
        assertEquals("40/40", IndexNineNewFragment.getFloatCurrentNumText().getText() + "/" + IndexNineNewFragment.getFloatTotalNumText().getText());
        assertTrue(IndexNineNewFragment.getFloatToTopLayout().isShown());
        IndexNineNewFragment.getFloatToTopLayout().performClick();
        settle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Back-to-top scrolls to position 0 and hides both the to-top button and the counter.
        assertTrue(!IndexNineNewFragment.getFloatToTopLayout().isShown() && !IndexNineNewFragment.getFloatNumLayout().isShown());
    }

    @Test
    public void nextPageIsAppendedOnceAtTheListsEnd() throws Exception {
        longList(server, "nine/goods");
        openNine();
        RecyclerView list = page().getRecyclerView();
        // A 200 px scroll is not near the end, so no page 2 request goes out.
        scroll(list, 200);
        assertEquals(1, count("nine/goods"));
        for (int i = 0; i < 3; i++) {
            scroll(list, 100000);
        }
        // Three flings to the end must request page 2 only once, leaving all 40 goods.
        assertEquals(2, count("nine/goods"));
        assertEquals(40, goods().getGoodsCount());
    }

    @Test
    public void pullRefreshesThePageOnTheFirstTabAndTheListOnOthers() throws Exception {
        openNine();
        // On the first tab a pull reloads the whole page, so home/nine-point-nine is asked for a
        // second time.
        pull(IndexNineNewFragment.swipeLayout);
        waitFor("page reloaded", () -> count("home/nine-point-nine") == 2 && !IndexNineNewFragment.swipeLayout.isRefreshing());
        nine.getViewPager().setCurrentItem(1, false);
        waitFor("second tab", () -> goods() != null && goods().getGoodsCount() > 0);
        settle();
        long lists = count("nine/goods");
        pull(IndexNineNewFragment.swipeLayout);
        // On tab 1 a pull reloads only the list: nine/goods rises by one while the page request
        // count stays at 2.
        waitFor("list reloaded", () -> count("nine/goods") == lists + 1 && !IndexNineNewFragment.swipeLayout.isRefreshing());
        assertEquals(2, count("home/nine-point-nine"));
    }
}
