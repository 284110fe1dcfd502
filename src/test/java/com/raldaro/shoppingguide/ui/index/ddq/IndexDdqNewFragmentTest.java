/*
 * Checks the timed-rounds tab (tab 3 of IndexActivity), which shows an indicator of rounds over a
 * pager with one goods list per round. The helpers imported from IndexNineNewFragmentTest do the
 * opening, finding, scrolling and settling. openDdq must run first: it sets activity and ddq,
 * which page, goods and waitForGoods read. The tests cover round selection, pull refresh with the
 * floating counter, and error reload.
 */
package com.raldaro.shoppingguide.ui.index.ddq;

import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.find;
import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.longList;
import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.open;
import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.pull;
import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.scroll;
import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.settle;
import static com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app596485.R;
import com.google.gson.JsonParser;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexDdqNewFragmentTest extends ServerTestBase {

    IndexActivity activity;
    IndexDdqNewFragment ddq;

    void openDdq(String link) {
        activity = open(link);
        // Every link used here must land on tab 3.
        assertEquals(3, activity.getViewPager().getCurrentItem());
        ddq = find(activity.getSupportFragmentManager(), IndexDdqNewFragment.class);
    }

    IndexDdqNewListFragment page() {
        // The round page is looked up in ddq's child fragments; it can be null before the pager
        // adds it, which waitForGoods allows for.
        return find(ddq.getChildFragmentManager(), IndexDdqNewListFragment.class);
    }

    RecNineNewGoodsListAdapter goods() {
        return (RecNineNewGoodsListAdapter) page().getRecyclerView().getAdapter();
    }

    void waitForGoods() throws Exception {
        // page() and goods() are checked before use because the round page and its adapter appear
        // after the rounds load.
        waitFor("round goods", () -> page() != null && goods() != null && goods().getGoodsCount() > 0);
        settle();
    }

    long count(String r) {
        // Counts the exact matches of r in the server's request log.
        return server.requests().stream().filter(r::equals).count();
    }

    @Test
    public void showsRoundsWithTheCurrentSelectedAndEachRoundsGoods() throws Exception {
        // Three rounds with the middle one marked current, so the tab must open on index 1.
        server.route("ddq/rounds", q -> new JsonParser().parse("{status:0,data:[{round:'08:00',round_show:'已开抢'},"
                + "{round:'10:00',round_show:'抢购中',is_current:1},{round:'13:00',round_show:'即将开始'}]}"));
        openDdq("DdqList");
        waitForGoods();
        assertTrue(texts(activity).containsAll(Arrays.asList("08:00", "10:00", "抢购中", goods().getItem(0).getTitle())));
        // Index 1 is checked first; clicking indicator child 2 then moves to index 2 for the
        // second pass, where the same click leaves the pager in place.
        for (int index = 1; index <= 2; index++) {
            assertEquals(index, ddq.getViewPager().getCurrentItem());
            assertTrue(ddq.getIndicatorView().getChildAt(index).isSelected() && !ddq.getIndicatorView().getChildAt(0).isSelected());
            assertEquals(index == 1 ? "10:00" : "13:00", page().getRoundBean().getRound());
            ddq.getIndicatorView().getChildAt(2).performClick();
            waitForGoods();
        }
        page().getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The first shown row opens detail for the adapter's first goods.
        assertEquals(goods().getItem(0).getId(), ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());
        // the first round's page was dropped two rounds away: shown again, it loads its goods anew
        ddq.getIndicatorView().getChildAt(0).performClick();
        // Every non-null child fragment with a view is cast to IndexDdqNewListFragment, so the
        // pager is expected to hold only round pages.
        waitFor("first round's goods", () -> ddq.getChildFragmentManager().getFragments().stream().anyMatch(f -> f != null
                && f.getView() != null && ((IndexDdqNewListFragment) f).getRoundBean().getRound().equals("08:00")
                && ((RecNineNewGoodsListAdapter) ((IndexDdqNewListFragment) f).getRecyclerView().getAdapter()).getGoodsCount() > 0));
    }

    @Test
    public void pullRefreshesTheRoundAndTheCounterFollowsTheList() throws Exception {
        longList(server, "ddq/goods");
        openDdq("DdqList");
        waitForGoods();
        pull(page().getSwipeLayout());
        // The second goods request is the refresh, and the spinner must stop after it.
        waitFor("reload", () -> count("ddq/goods") == 2 && !page().getSwipeLayout().isRefreshing());
        RecyclerView list = page().getRecyclerView();
        scroll(list, 100000);
        scroll(list, 3000);
        // The counter shows the last visible position plus one, so a last visible index of 24 must
        // read 25/40.
        int current = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() + 1;
        assertEquals(current + "/40", IndexDdqNewFragment.getFloatNumCurrent().getText() + "/" + IndexDdqNewFragment.getFloatNumTotal().getText());
        // Past 20 rows the to-top button must be shown.
        assertTrue(current > 20 && IndexDdqNewFragment.getFloatToTop().isShown());
    }

    @Test
    public void failedRoundLoadShowsTheErrorViewAndReloadLoadsAgain() throws Exception {
        // The rounds request fails, so ddq's own error view shows rather than a round page.
        server.fail("ddq/rounds");
        openDdq("Ddq");
        waitFor("error view", () -> ddq.getErrorReloadLayout().isShown());
        settle();
        assertTrue(texts(activity).contains(activity.getString(R.string.error_reminder)));
        server.clearFailures();
        ddq.getReloadButton().performClick();
        // The reload click swaps the error view for the loading view at once, before any reply.
        assertTrue(ddq.getLoadingLayout().isShown() && !ddq.getErrorReloadLayout().isShown());
        waitForGoods();
        assertTrue(!ddq.getLoadingLayout().isShown());
        // Two rounds requests are the failed first load and the reload.
        assertEquals(2, count("ddq/rounds"));
    }
}
