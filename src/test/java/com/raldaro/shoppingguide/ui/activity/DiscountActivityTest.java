/*
 * Tests of the discount page, plus static helpers that the forecast, gather, snap-up and half-fare
 * tests import. open builds an activity from an intent redirected to the given class. until and
 * settle run the main looper while the test server answers. list waits until the swipe_target
 * recycler holds more than two children. pull fakes a downward drag, and asked counts how often
 * the server saw a route, which tests compare against the loads they expect.
 */
package com.raldaro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.adapter.RecGoodsListLinearAdapter;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.util.launch.LinkRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * A fixed 360x640dp xxhdpi screen keeps the layout the same on every run, and with it how many
 * rows fit and when scrolling reaches the list end.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DiscountActivityTest extends ServerTestBase {

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass replaces any component the intent carried, so an intent from fromLink can be
        // reused but always opens type.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    public static void until(String what, Callable<Boolean> condition) {
        // Each check is preceded by idleFor(20), so work posted to the looper since the last check
        // can run first.
        waitFor(what, () -> {
            idleFor(20);
            return condition.call();
        });
    }

    /**
     * Twenty rounds of idleFor(50) plus a 20 ms real sleep. This is used where a test asserts that
     * something did not happen, so there is no condition to wait for. The sleep gives other
     * threads wall-clock time.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            Thread.sleep(20);
        }
    }

    public static RecyclerView list(View root) {
        // The null check covers a page whose recycler is not inflated yet, for example inside a
        // ViewPager page that is still loading.
        until("goods shown", () -> root.findViewById(R.id.swipe_target) != null
                && ((RecyclerView) root.findViewById(R.id.swipe_target)).getChildCount() > 2);
        return root.findViewById(R.id.swipe_target);
    }

    public static void pull(View swipeLayout) {
        // All events are at x = 500. Down at y 300, moves to 400 and then 1500, up at 1500: a 1200
        // px downward drag from near the top.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {300, 400, 1500, 1500};
        for (int i = 0; i < actions.length; i++) {
            // The arguments are downTime, eventTime, action, x, y and metaState. Both times are 0
            // and no meta keys are set.
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 500, ys[i], 0));
        }
    }

    public static Intent fromLink(String key) {
        // Throwaway host whose next started intent is what the router opened for key.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openByKey(key, from);
        return shadowOf(from).getNextStartedActivity();
    }

    public static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    public static String openedGoodsId(Activity a, RecyclerView list, int row) {
        // Clicking a row is expected to start the detail page. getNextStartedActivity also removes
        // that intent from the queue.
        list.getChildAt(row).performClick();
        return ((IntentGoodsDetailBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("intentBean")).getId();
    }

    int asked(String route) {
        // Counts exact matches of route in the server's request log, so repeated loads of one
        // route add up.
        return Collections.frequency(server.requests(), route);
    }

    @Test
    public void homeNavigationOpensCategoryPagesWithBannerRefreshAndDetail() {
        DiscountActivity a = open(DiscountActivity.class, new Intent().putExtra("intent_type", 20002)
                .putExtra("intent_title", "超值折扣").putExtra("intent_tag", "超值折扣"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        RecyclerView list = list(pager);
        until("banner", () -> pager.findViewById(R.id.linear_banner_discount_base).isShown());
        assertEquals("超值折扣", title(a));
        pull(pager.findViewById(R.id.swipeToLoadLayout));
        // The first discount/goods request was the initial load, so the pull must make exactly a
        // second one.
        until("refresh", () -> asked("discount/goods") == 2);
        // Child 1 matches adapter item 1 only while the list still sits at its top.
        assertEquals(((RecGoodsListLinearAdapter) list.getAdapter()).getItem(1).getId(), openedGoodsId(a, list, 1));
        assertTrue(pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1, false);
        // Showing the second category loads its goods, making a third request.
        until("next category", () -> asked("discount/goods") == 3);
    }

    @Test
    public void asksNextPageOnlyAtListEndAndCountsGoods() throws Exception {
        DiscountActivity a = open(DiscountActivity.class, new Intent());
        RecyclerView list = list(a.findViewById(R.id.viewpager));
        RecGoodsListLinearAdapter goods = (RecGoodsListLinearAdapter) list.getAdapter();
        String first = goods.getItem(1).getId();
        TextView current = (TextView) a.findViewById(R.id.tv_float_btn_num_current);
        TextView total = (TextView) a.findViewById(R.id.tv_float_btn_num_total);
        list.scrollBy(0, 300);
        settle();
        // A 300 px scroll stays far from the list end, so no further page may be asked for.
        assertEquals(1, asked("discount/goods"));
        // The current counter shows the last visible adapter position as plain text.
        assertEquals("" + ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition(), current.getText());
        int all = Integer.parseInt(total.getText().toString());
        // Each round scrolls far past the end and waits until the goods count grows, one page per
        // round, until the total shown in the float button is reached.
        while (goods.getGoodsCount() < all) {
            int had = goods.getGoodsCount();
            list.scrollBy(0, 100000);
            until("next page", () -> goods.getGoodsCount() > had);
        }
        list.scrollBy(0, 100000);
        settle();
        // (all + 9) / 10 rounds up to whole pages of ten, for example all = 25 gives 3 requests.
        // The extra scroll after the last page must not ask again. Item 1 unchanged shows that
        // pages were appended, not replaced.
        assertEquals((all + 9) / 10, asked("discount/goods"));
        assertEquals(first, goods.getItem(1).getId());
        assertEquals(total.getText(), current.getText());
        a.findViewById(R.id.linear_float_btn_to_top).performClick();
        until("back to top", () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void failedLoadsShowErrorAndReloadLoadsAgain() {
        // A failing categories route makes the page's own error view appear.
        server.fail("discount/categories");
        DiscountActivity a = open(DiscountActivity.class, new Intent());
        View pager = a.findViewById(R.id.viewpager);
        until("categories error", () -> a.findViewById(R.id.linear_error_reload).isShown());
        server.clearFailures();
        // Categories now succeed but goods fail, so the error layout inside the pager shows
        // instead.
        server.fail("discount/goods");
        a.findViewById(R.id.btn_error_reload).performClick();
        until("goods error", () -> pager.findViewById(R.id.linear_error_reload) != null
                && pager.findViewById(R.id.linear_error_reload).isShown());
        server.clearFailures();
        pager.findViewById(R.id.btn_error_reload).performClick();
        // Waiting for rows also proves the pager's reload fetched goods.
        list(pager);
        assertFalse(pager.findViewById(R.id.linear_error_reload).isShown());
    }
}
