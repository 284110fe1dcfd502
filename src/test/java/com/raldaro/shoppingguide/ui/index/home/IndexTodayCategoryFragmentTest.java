/*
 * Tests the category pages of the home pager, opened by tapping tabs such as 3, 4, 5 and 7. It
 * covers item taps, the sort header, cursor paging with cac_id, the floating counter and
 * back-to-top, per-category sort order, and retry after a failed load. Before each test, list/cid
 * is routed through HomeRoutes.categoryGoods, and the parameters of every request that reaches
 * that route are logged in asked. asked is a copy-on-write list, so the server side can append to
 * it while the test reads it. sortBy waits for a new entry in that log, and last reads a parameter
 * from the newest entry.
 */
package com.raldaro.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.raldaro.shoppingguide.server.routes.HomeRoutes;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IndexTodayCategoryFragmentTest extends HomeTabTestBase {

    private final List<Map<String, String>> asked = new CopyOnWriteArrayList<>();
    private IndexTodayCategoryFragment page;
    private RecyclerView list;

    @Before
    public void recordCategoryRequests() {
        server.route("list/cid", q -> {
            asked.add(q.params());
            return HomeRoutes.categoryGoods(q);
        });
    }

    private void openTab(int tab) {
        tapTab(tab);
        page = shown(IndexTodayCategoryFragment.class);
        list = page.getRecyclerView();
        // Item 0 is the sort header and the last item is the footer, so a count above 2 means
        // goods have arrived.
        waitFor("goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
    }

    private RecTodayCategoryListAdapter goods() {
        return (RecTodayCategoryListAdapter) list.getAdapter();
    }

    private void sortBy(int choice) {
        // The log size is read before the click, so the wait below sees the request the click
        // causes.
        int before = asked.size();
        // Scrolling back to the top lays out position 0, so findViewByPosition(0) finds the header
        // instead of returning null.
        list.scrollToPosition(0);
        idleFor(100);
        ((ViewGroup) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.order_view_header_today_category))
                .getChildAt(choice).performClick();
        // Waits both for a new request and for the loading layout to hide, so the list holds the
        // sorted answer.
        waitFor("sorted goods", () -> asked.size() > before && page.getLoadingLayout().getVisibility() == View.GONE);
    }

    private String last(String param) {
        // Reads the parameter from the newest recorded request.
        return asked.get(asked.size() - 1).get(param);
    }

    @Test
    public void categoryPageShowsSortsPagesAndFloats() {
        View root = start();
        openTab(4);
        // Position 1 is the first goods cell after the header.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("GoodsDetailNew", opened());
        // Choice 2 is the sort that sortOrderIsKeptPerCategory shows sends sort=sales.
        sortBy(2);
        // Sorted by sales, item 1 must have sold more than item 20, the last goods of page 1.
        assertTrue(Integer.parseInt(goods().getItem(1).getSell_num()) > Integer.parseInt(goods().getItem(20).getSell_num()));
        scrollToEnd(list);
        // 23 items are the header, 20 goods from page 1, one goods from page 2 and the footer,
        // which matches the counter total of 21 checked below.
        waitFor("page 2", () -> goods().getItemCount() == 23);
        idleFor(100);
        assertEquals(View.VISIBLE, page.getOrderByView().getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals("21", ((TextView) root.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        idleFor(100);
        // Back-to-top must scroll the list to position 0 and hide the order bar that floats while
        // the list is scrolled down.
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, page.getOrderByView().getVisibility());
    }

    @Test
    public void sortOrderIsKeptPerCategory() {
        start();
        openTab(4);
        sortBy(2);
        page.getRefreshLayout().setRefreshing(true);
        waitFor("refresh", () -> !page.getRefreshLayout().isRefreshing());
        // The refresh request must keep both the category id 4 and the sort chosen for it.
        assertEquals("4 sales", last("cid") + " " + last("sort"));
        openTab(3);
        // Tab 3 was never sorted, so its request goes out with the default sort, average.
        assertEquals("3 average", last("cid") + " " + last("sort"));
    }

    @Test
    public void cacIdPagingAppendsTheNextPageOnce() {
        start();
        openTab(4);
        sortBy(1); // reloads the shown list
        // The refresh fails, and the goods already shown must stay, so the next page can still use
        // the last item as its cursor.
        server.fail("list/cid");
        page.getRefreshLayout().setRefreshing(true);
        waitFor("failed refresh", () -> !page.getRefreshLayout().isRefreshing());
        server.clearFailures();
        // The cursor is the id of item 20, the last goods of page 1.
        String cursor = goods().getItem(20).getId();
        scrollToEnd(list);
        waitFor("page 2", () -> goods().getItemCount() == 23);
        idleFor(1000);
        // Exactly three recorded requests, even after a second of idle time, means page 2 was
        // asked for only once.
        assertEquals(3, asked.size());
        assertEquals(cursor, last("cac_id"));
        assertEquals(23, goods().getItemCount());
        // Scrolls up a little and back to the end, so a fresh load-more fires.
        list.scrollBy(0, -200);
        scrollToEnd(list);
        waitFor("empty page", () -> asked.size() == 4);
        // The next cursor is item 21, the only goods from page 2. This route answers it with an
        // empty page.
        assertEquals(goods().getItem(21).getId(), last("cac_id"));
        idleFor(1000);
        // The empty page adds nothing. The count stays at 23, and the footer at position 22 shows
        // its end-of-list text.
        assertEquals(23, goods().getItemCount());
        TextView footer = list.getLayoutManager().findViewByPosition(22).findViewById(R.id.tv_refresh_load_footer);
        assertEquals("没有更多了", footer.getText().toString());
    }

    @Test
    public void pagesTwoOrMoreAwayShowTheirGoodsAgain() {
        start();
        // Opening tabs 5, 7, 5 and then 0 moves the pager two or more pages away from the arrivals
        // page, so that page is dropped. Its goods must load again when it is shown.
        openTab(5);
        openTab(7);
        openTab(5);
        tapTab(0);
        RecyclerView arrivals = shown(IndexTodayNewsArrivalFragment.class).getRecyclerView();
        waitFor("new-arrival goods", () -> arrivals.getAdapter() != null && arrivals.getAdapter().getItemCount() > 2);
    }

    @Test
    public void failedLoadShowsErrorViewAndReloadLoadsAgain() {
        start();
        // The failure is set before the tab is tapped, so the page's first load fails.
        server.fail("list/cid");
        tapTab(4);
        page = shown(IndexTodayCategoryFragment.class);
        waitFor("error view", () -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        server.clearFailures();
        page.getRetryButton().performClick();
        waitFor("goods", () -> page.getRecyclerView().getAdapter() != null);
        // After a successful retry the error layout must be hidden again.
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }
}
