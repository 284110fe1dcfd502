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
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.nine.adapter.NineNewListFgAdapter;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexNineNewFragmentTest extends ServerTestBase {

    IndexActivity activity;
    IndexNineNewFragment nine;

    /** Opens the main screen through a link to a tab ("Nine", "DdqList", "Ddq"), as LinkRouter does. */
    public static IndexActivity open(String tab) {
        IntentDataBean link = new IntentDataBean();
        link.setType(3);
        link.setUrl(tab);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra("intentBean", link).putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments() == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
        }
        return null;
    }

    /** Lays the screen out and lets the app's clock run until the answers are shown. */
    public static void settle(IndexActivity a) throws Exception {
        View root = a.getWindow().getDecorView();
        for (int i = 0; i < 12; i++) {
            idleFor(50);
            Thread.sleep(30);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** A fling of the list by dy px, until it stands still. */
    public static void scroll(IndexActivity a, RecyclerView list, int dy) throws Exception {
        list.smoothScrollBy(0, dy);
        for (int i = 0; i < 50 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            idleFor(100);
        }
        settle(a);
    }

    public static List<String> texts(IndexActivity a) {
        return shownTexts(a.getWindow().getDecorView());
    }

    /** A finger pulling the view down by 500 px. */
    public static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        for (int y = 350; y <= 800; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y < 800 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 500, y, 0));
        }
    }

    /** The goods list of route r answers all 40 goods of the data set, 20 a page. */
    public static void longList(LocalServer server, String r) {
        server.route(r, q -> {
            List<Object> data = new ArrayList<>();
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
        waitFor("9.9 goods", () -> server.requests().contains("nine/goods"));
        settle(activity);
    }

    long count(String r) {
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
        assertEquals(6, nine.getNavigationView().getChildCount());
        NineNewListFgAdapter pages = (NineNewListFgAdapter) nine.getViewPager().getAdapter();
        assertTrue(texts(activity).containsAll(Arrays.asList("9.9包邮", "全部", DataSet.category(page(2, pages).getTabBean().getId()).name)));
        for (int tab : new int[]{0, 2}) {
            nine.getViewPager().setCurrentItem(tab, false);
            waitFor("category goods", () -> goods() != null && goods().getGoodsCount() > 0);
            settle(activity);
            assertTrue(texts(activity).contains(goods().getItem(0).getTitle()));
            for (int i = 0; i < goods().getGoodsCount(); i++) {
                DataSet.Goods g = DataSet.goods(goods().getItem(i).getId());
                assertTrue(g.price() <= 9.9 && (tab == 0 || g.cid.equals(page().getTabBean().getId())));
            }
        }
    }

    NineNewListFragment page(int tab, NineNewListFgAdapter pages) {
        return (NineNewListFragment) pages.getItem(tab);
    }

    @Test
    public void navigationGridSpansAndJumpTypes() throws Exception {
        openNine();
        RecyclerView grid = nine.getNavigationView();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(i % 3 == 0 ? 2 : 1, Math.round(cell.getWidth() * 4f / grid.getWidth()));
            cell.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            opened.add(started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            if (i == 1) assertTrue(((IntentGoodsDetailBean) started.getSerializableExtra("intentBean")).getId().length() > 0);
            if (i == 5) assertEquals(6, ((IntentDataBean) started.getSerializableExtra("intentBean")).getType());
        }
        assertEquals(Arrays.asList("NineGatherGoodsListActivity", "GoodsDetailNewActivity", "HalfFareNewActivity",
                "GatherGoodsListActivity", "WebViewAdActivity", "IndexActivity"), opened);
    }

    @Test
    public void categoryListShowsLoadingErrorWithReloadAndEmpty() throws Exception {
        server.fail("nine/goods");
        openNine();
        waitFor("error view", () -> page().getErrorLayout().isShown());
        settle(activity);
        assertTrue(texts(activity).contains(activity.getString(R.string.error_reminder)));
        server.clearFailures();
        page().getErrorReloadButton().performClick();
        assertTrue(page().getLoadingLayout().isShown());
        waitFor("goods after reload", () -> goods().getGoodsCount() > 0);
        settle(activity);
        assertEquals(View.GONE, page().getScrollView().getVisibility());
        server.route("nine/goods", q -> new HashMap<>());
        nine.getViewPager().setCurrentItem(1, false);
        waitFor("empty answer", () -> count("nine/goods") == 3);
        settle(activity);
        assertTrue(page().getScrollView().isShown() && !page().getErrorLayout().isShown() && !page().getLoadingLayout().isShown());
        assertTrue(texts(activity).contains(activity.getString(R.string.empty_data)));
    }

    @Test
    public void floatingCounterAndBackToTop() throws Exception {
        longList(server, "nine/goods");
        openNine();
        RecyclerView list = page().getRecyclerView();
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        scroll(activity, list, 100000);
        for (int scroll : new int[]{3000, 100000}) {
            scroll(activity, list, scroll);
            String current = "" + Math.min(lm.findLastVisibleItemPosition() + 1, 40);
            assertEquals(current + "/40", IndexNineNewFragment.getFloatCurrentNumText().getText() + "/" + IndexNineNewFragment.getFloatTotalNumText().getText());
            assertTrue(IndexNineNewFragment.getFloatToTopLayout().isShown());
        }
        IndexNineNewFragment.getFloatToTopLayout().performClick();
        settle(activity);
        assertEquals(0, lm.findFirstVisibleItemPosition());
        assertTrue(!IndexNineNewFragment.getFloatToTopLayout().isShown() && !IndexNineNewFragment.getFloatNumLayout().isShown());
    }

    @Test
    public void nextPageIsAppendedOnceAtTheListsEnd() throws Exception {
        longList(server, "nine/goods");
        openNine();
        RecyclerView list = page().getRecyclerView();
        scroll(activity, list, 200);
        assertEquals(1, count("nine/goods"));
        for (int i = 0; i < 3; i++) {
            scroll(activity, list, 100000);
        }
        assertEquals(2, count("nine/goods"));
        assertEquals(40, goods().getGoodsCount());
        assertEquals(DataSet.goods().get(39).id, goods().getItem(39).getId());
    }

    @Test
    public void pullRefreshesThePageOnTheFirstTabAndTheListOnOthers() throws Exception {
        openNine();
        pull(IndexNineNewFragment.swipeLayout);
        assertTrue(IndexNineNewFragment.swipeLayout.isRefreshing());
        waitFor("page reloaded", () -> count("home/nine-point-nine") == 2 && !IndexNineNewFragment.swipeLayout.isRefreshing());
        nine.getViewPager().setCurrentItem(1, false);
        waitFor("second tab", () -> goods() != null && goods().getGoodsCount() > 0);
        settle(activity);
        long lists = count("nine/goods");
        pull(IndexNineNewFragment.swipeLayout);
        waitFor("list reloaded", () -> count("nine/goods") == lists + 1 && !IndexNineNewFragment.swipeLayout.isRefreshing());
        assertEquals(2, count("home/nine-point-nine"));
    }
}
