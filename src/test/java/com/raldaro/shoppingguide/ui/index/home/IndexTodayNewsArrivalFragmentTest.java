/*
 * Tests the new-arrivals page, which is the home pager's first page. It covers the header
 * (navigation grid, newsflash, hot list, banners, notice and the total line), paging of the goods
 * grid, pull to refresh, where each header tap leads, and the 24-hour rule for the ad poster.
 * startArrivals waits for the first page and returns the header. pullToRefresh refreshes and then
 * looks the header up again at position 0. The tests read all their header views from the view
 * these helpers return.
 */
package com.raldaro.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.db.AdPopularizeDaoImpl;
import com.raldaro.shoppingguide.util.format.CountdownUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class IndexTodayNewsArrivalFragmentTest extends HomeTabTestBase {

    private RecyclerView list;

    private View header() {
        // Scrolling to the top lays out position 0, so the header can be found by position.
        list.scrollToPosition(0);
        idleFor(100);
        return list.getLayoutManager().findViewByPosition(0);
    }

    private View startArrivals() {
        start();
        list = shown(IndexTodayNewsArrivalFragment.class).getRecyclerView();
        // 22 items are 20 goods plus two extra rows; after page 2 the count becomes 42.
        waitFor("new arrivals", () -> list.getAdapter().getItemCount() == 22);
        return header();
    }

    private View pullToRefresh() {
        SwipeToLoadLayout swipe = shown(IndexTodayNewsArrivalFragment.class).getSwipeToLoadLayout();
        swipe.setRefreshing(true);
        waitFor("refresh", () -> !swipe.isRefreshing());
        return header();
    }

    @Test
    public void headerModulesOverPagedGoodsGridWithPullToRefresh() {
        View header = startArrivals();
        assertEquals(9, ((GridView) header.findViewById(R.id.grid_news_arrival_navigation)).getCount());
        assertEquals(3, ((ViewGroup) header.findViewById(R.id.header_news_arrival_newsflash)).getChildCount());
        assertEquals(6, ((RecyclerView) header.findViewById(R.id.header_news_arrival_recycler_hot)).getAdapter().getItemCount());
        // The notice, the ad banner and the eleven banner must all be visible on first load.
        for (int id : new int[] {R.id.header_news_arrival_notice_base, R.id.header_news_arrival_banner_ad_base,
                R.id.header_news_arrival_banner_ad_eleven}) assertEquals(View.VISIBLE, header.findViewById(id).getVisibility());
        assertEquals("今日上新 40 款商品", ((TextView) header.findViewById(R.id.header_news_arrival_tv_total)).getText().toString());
        scrollToEnd(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 42);
        pullToRefresh();
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 22);
        // Three list/news-arrival requests: page 1, page 2 and the refresh.
        assertEquals(3, Collections.frequency(server.requests(), "list/news-arrival"));
    }

    @Test
    public void headerTapsOpenTheirTargets() {
        View header = startArrivals();
        List<String> opened = new ArrayList<>();
        for (int id : new int[] {R.id.header_news_arrival_banner, R.id.header_news_arrival_banner_ad,
                R.id.header_news_arrival_banner_double_eleven}) {
            // Each banner's first child holds its pages. Every page is clicked, and the targets go
            // into a TreeSet, so repeats collapse and the result is sorted.
            ViewGroup pages = (ViewGroup) ((ViewGroup) header.findViewById(id)).getChildAt(0);
            TreeSet<String> targets = new TreeSet<>();
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).performClick();
                targets.add(opened());
            }
            opened.add(targets.toString());
        }
        GridView navigation = header.findViewById(R.id.grid_news_arrival_navigation);
        for (int i = 0; i < navigation.getCount(); i++) {
            // Each grid cell is clicked with its child view and with position and id both set to
            // i.
            navigation.performItemClick(navigation.getChildAt(i), i, i);
            opened.add(opened());
        }
        ((ViewGroup) header.findViewById(R.id.header_news_arrival_newsflash)).getChildAt(0).performClick();
        opened.add(opened());
        ((RecyclerView) header.findViewById(R.id.header_news_arrival_recycler_hot)).getChildAt(0).performClick();
        opened.add(opened());
        // Closing the notice must hide the whole notice block.
        header.findViewById(R.id.linear_notice_close).performClick();
        assertEquals(View.GONE, header.findViewById(R.id.header_news_arrival_notice_base).getVisibility());
        // Expected order: the three banner sets, the nine navigation cells, then the newsflash
        // item and the first hot item.
        assertEquals("[[GatherGoodsList, GoodsDetailNew, WebViewAd], "
                + "[GoodsDetailNew, WebViewAd], [GatherGoodsList], "
                + "Index 3 Nine, Index 3 DdqList, HalfFareNew, SnapUpNew, "
                + "Discount, ForecastGoodsList, GatherGoodsList, WebViewAd, WebViewNative, "
                + "GoodsDetailNew, GoodsDetailNew]", opened.toString());
    }

    @Test
    public void adPosterShowsAgainOnlyAfter24Hours() {
        // On first load the poster at ad_type 90003 is shown and its time is stored; a refresh
        // right after must hide it.
        assertEquals(View.VISIBLE, startArrivals().findViewById(R.id.header_news_arrival_banner_ad_base).getVisibility());
        assertEquals(View.GONE, pullToRefresh().findViewById(R.id.header_news_arrival_banner_ad_base).getVisibility());
        ContentValues shownAt = new ContentValues();
        // The stored server_time is moved back by 24 hours, so the next refresh finds the poster
        // old enough to show again.
        shownAt.put("server_time", System.currentTimeMillis() - CountdownUtil.hoursToMillis(24));
        new AdPopularizeDaoImpl().update(shownAt, "ad_type=90003");
        assertEquals(View.VISIBLE, pullToRefresh().findViewById(R.id.header_news_arrival_banner_ad_base).getVisibility());
    }
}
