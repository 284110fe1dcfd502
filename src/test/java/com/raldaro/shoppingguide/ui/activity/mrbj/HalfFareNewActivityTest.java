/*
 * Tests of the half-price page, using the helpers from DiscountActivityTest. bannerList waits for
 * rows and for the banner view before returning the list. The tests cover the initial load,
 * pull-to-refresh, a row click, switching rounds, and the float counter. They also cover the
 * static float-button layout that HalfFareNewActivity exposes, which a closed page must release
 * only if it is still its own.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj;

import static com.raldaro.shoppingguide.ui.activity.DiscountActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HalfFareNewActivityTest extends ServerTestBase {

    static RecyclerView bannerList(ViewPager pager) {
        RecyclerView list = list(pager);
        // Only requires the banner view to exist, not to be shown.
        until("banner", () -> pager.findViewById(R.id.linear_half_fare_banner_base) != null);
        return list;
    }

    @Test
    public void homeNavigationOpensRoundTabsWithBannerGoodsRefreshAndDetail() {
        HalfFareNewActivity a = open(HalfFareNewActivity.class,
                new Intent().putExtra("intent_title", "每日半价").putExtra("intent_tag", "每日半价"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        RecyclerView list = bannerList(pager);
        assertEquals("每日半价", title(a));
        assertTrue(pager.getAdapter().getCount() > 1);
        pull(pager.findViewById(R.id.swipeToLoadLayout));
        // The initial load was the first half-price/goods request, and the pull must make the
        // second.
        until("refresh", () -> Collections.frequency(server.requests(), "half-price/goods") == 2);
        // After the refresh the list is fetched again, waiting once more for rows and banner
        // before a row is clicked.
        list = bannerList(pager);
        RecNineNewGoodsListAdapter goods = (RecNineNewGoodsListAdapter) list.getAdapter();
        // getChildAdapterPosition maps child 1 to its adapter position, so the expected id is
        // right even where child index and position differ.
        assertEquals(goods.getItem(list.getChildAdapterPosition(list.getChildAt(1))).getId(),
                openedGoodsId(a, list, 1));
        // The modulo wraps to tab 0 when the current tab is the last one, so a different round is
        // always shown.
        pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), false);
        until("next round", () -> Collections.frequency(server.requests(), "half-price/goods") == 3);
    }

    @Test
    public void counterShowsLastVisibleGoodsAndTotal() throws Exception {
        HalfFareNewActivity a = open(HalfFareNewActivity.class, fromLink("HalfPrice"));
        RecyclerView list = bannerList((ViewPager) a.findViewById(R.id.viewpager));
        TextView current = (TextView) a.findViewById(R.id.tv_float_btn_num_current);
        TextView total = (TextView) a.findViewById(R.id.tv_float_btn_num_total);
        // A 200 px scroll, after which the current counter must equal the last visible adapter
        // position.
        list.scrollBy(0, 200);
        settle();
        assertEquals("" + ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition(), current.getText());
        // After scrolling to the very end, both counters read the goods count.
        list.scrollBy(0, 100000);
        settle();
        assertEquals("" + ((RecNineNewGoodsListAdapter) list.getAdapter()).getGoodsCount(), total.getText());
        assertEquals(total.getText(), current.getText());
    }

    @Test
    public void closedPageReleasesItsFloatButtonsButNotAnotherPagesOnes() {
        // Two pages are open at once, and both set the static float-button layout.
        ActivityController<HalfFareNewActivity> first = Robolectric.buildActivity(HalfFareNewActivity.class, fromLink("HalfPrice")).setup();
        bannerList((ViewPager) first.get().findViewById(R.id.viewpager));
        ActivityController<HalfFareNewActivity> second = Robolectric.buildActivity(HalfFareNewActivity.class, fromLink("HalfPrice")).setup();
        bannerList((ViewPager) second.get().findViewById(R.id.viewpager));
        first.pause().stop().destroy();
        // Destroying the first page must leave the layout of the second page, the one set last, in
        // place.
        assertSame(second.get().findViewById(R.id.relative_float_btn), HalfFareNewActivity.getFloatBtnLayout());
        second.pause().stop().destroy();
        // The last page destroyed clears the static reference.
        assertNull(HalfFareNewActivity.getFloatBtnLayout());
    }
}
