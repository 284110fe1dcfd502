/*
 * Tests of the goods detail page, and an open helper that GoodsDetailActivityTest reuses. open
 * goes through GoodsDetailOpener as the lists do, so the built class is whatever subclass the
 * opener chooses. It waits until either the error view shows or the recommendation list has rows.
 * click pops the intent a view's click started, row scrolls the page's recycler until a position
 * is bound, and countdown joins the four countdown fields. Ids 10001, 10002 and 10004 lead to the
 * three coupon states, and 99999 is unknown to the server.
 */
package com.raldaro.shoppingguide.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.dao.FootGoodsStore;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.activity.WebViewActivity;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class GoodsDetailNewActivityTest extends ServerTestBase {

    /** Opens the goods as the lists do and waits until its recommendations arrived. */
    public static ActivityController<? extends GoodsDetailNewActivity> open(String id) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsDetailOpener.openGoodsDetail(host, bean);
        Intent intent = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends GoodsDetailNewActivity> page = (Class<? extends GoodsDetailNewActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends GoodsDetailNewActivity> c = Robolectric.buildActivity(page, intent).setup();
        // Either condition ends the wait, so opens that end in the error view also return.
        waitFor("detail " + id, () -> c.get().getErrorReloadLayout().getVisibility() == View.VISIBLE
                || c.get().findViewById(R.id.recycler_goods_detail_recommend) != null
                && ((RecyclerView) c.get().findViewById(R.id.recycler_goods_detail_recommend)).getChildCount() > 0);
        return c;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent click(Activity a, View v) {
        v.performClick();
        // Returns null when the click started no activity. The coupon test relies on that.
        return shadowOf(a).getNextStartedActivity();
    }

    static String openedId(Intent intent) {
        return ((IntentGoodsDetailBean) intent.getSerializableExtra("intentBean")).getId();
    }

    static View row(GoodsDetailNewActivity a, int position) {
        // Scrolling and idling make the row bound. findViewHolderForAdapterPosition gives null for
        // positions not laid out.
        a.getRecyclerView().scrollToPosition(position);
        idleFor(100);
        return a.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    static String countdown(Activity a) {
        // The joined string is only compared for change, never parsed.
        return text(a, R.id.countdown_view_tv_hour) + text(a, R.id.countdown_view_tv_minute)
                + text(a, R.id.countdown_view_tv_second) + text(a, R.id.countdown_view_tv_millisecond);
    }

    @Test
    public void showsTheGoodsAndItsClicksOpenTheirPages() throws Exception {
        GoodsDetailNewActivity a = open("10002").get();
        assertEquals(GoodsDetailNewActivity.class, a.getClass());
        assertEquals("高腰显瘦阔腿牛仔裤女", text(a, R.id.tv_top_goods_name));
        assertEquals("49.9", text(a, R.id.tv_top_goods_price));
        assertEquals("30", text(a, R.id.tv_top_goods_coupon));
        // Sorting by browsing_time DESC puts the newest record first, so opening the page recorded
        // this goods.
        assertEquals("高腰显瘦阔腿牛仔裤女", new FootGoodsStore().query("", "browsing_time DESC").get(0).getTitle());
        Intent coupon = click(a, a.findViewById(R.id.tv_top_get_coupon));
        assertEquals(WebViewActivity.class.getName(), coupon.getComponent().getClassName());
        assertTrue(coupon.getStringExtra("intent_webview_address").endsWith("/page/coupon.html?id=10002"));
        assertEquals("潮流服饰店", text(a, R.id.tv_goods_detail_store_name));
        Intent store = click(a, a.findViewById(R.id.linear_goods_detail_to_store_goods_list));
        assertEquals(StoreGoodsListActivity.class.getName(), store.getComponent().getClassName());
        // The store's tag from the detail data is passed on under "intent_tag".
        assertEquals("2004", store.getStringExtra("intent_tag"));
        RecyclerView recommend = (RecyclerView) a.findViewById(R.id.recycler_goods_detail_recommend);
        // A recommendation opens another goods, never the one shown.
        assertNotEquals("10002", openedId(click(a, recommend.getChildAt(0))));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager_goods_details_pic)).getAdapter().getCount());
        waitFor("detail pictures", () -> ((RecyclerView) row(a, 1).findViewById(R.id.recycler_goods_detail_graphic)).getAdapter().getItemCount() == 3);
        // the detail first, then its pictures and recommendations in parallel, in either order
        List<String> requests = server.requests();
        assertEquals("goods/detail", requests.get(0));
        assertEquals(new HashSet<>(Arrays.asList("goods/detail-pics", "goods/recommend-hot")), new HashSet<>(requests.subList(1, 3)));
        // Exactly three requests means nothing beyond these three was fetched.
        assertEquals(3, requests.size());
        RecyclerView hot = (RecyclerView) row(a, 2).findViewById(R.id.recycler_goods_detail_hot_sale);
        assertNotEquals("10002", openedId(click(a, hot.getChildAt(0))));
        assertTrue(click(a, a.findViewById(R.id.linear_float_version_switch)).getStringExtra("intent_webview_address").endsWith("/page/goods.html?id=10002"));
        a.findViewById(R.id.linear_title_right).performClick();
        // Fires the menu item with id 0. The share intent is wrapped in a chooser, so the real one
        // sits under EXTRA_INTENT.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("高腰显瘦阔腿牛仔裤女 券后价¥49.9"));
        a.findViewById(R.id.linear_title_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void titleBarTabTapHighlightsThatTab() throws Exception {
        GoodsDetailNewActivity a = open("10002").get();
        // The page is scrolled away from its top before the tabs are tapped.
        a.getRecyclerView().scrollBy(0, 200);
        View[] tabs = {a.getGoodsTabLayout(), a.getDetailTabLayout(), a.getRecommendTabLayout()};
        View[] marks = {a.getGoodsTabIndicator(), a.getDetailTabIndicator(), a.getRecommendTabIndicator()};
        for (int tab : new int[]{1, 2}) {
            tabs[tab].performClick();
            idleFor(100);
            // Only the tapped tab's indicator is VISIBLE. The others are INVISIBLE, not GONE.
            for (int i = 0; i < 3; i++) assertEquals(tab + " " + i, i == tab ? View.VISIBLE : View.INVISIBLE, marks[i].getVisibility());
        }
    }

    @Test
    public void couponButtonAndBottomBarFollowTheCouponState() throws Exception {
        // Each case gives an id, the top button's text, and the ending of the bar text. A case's
        // index equals the index of the one bar it shows.
        String[][] cases = {{"10001", "未开始", "开始领券"}, {"10002", "立即领券", "¥49.9"}, {"10004", "活动已结束", "¥129"}};
        for (String[] c : cases) {
            GoodsDetailNewActivity a = open(c[0]).get();
            assertEquals(c[1], text(a, R.id.tv_top_get_coupon));
            View[] bars = {a.getCouponNotStartLayout(), a.getCouponToBuyLayout(), a.getNoCouponLayout()};
            TextView[] texts = {a.getCouponNotStartText(), a.getCouponPriceText(), a.getOriginalPriceText()};
            for (int state = 0; state < 3; state++) {
                // Reference comparison of the row arrays picks the single bar meant to be visible
                // for this case.
                boolean shown = c == cases[state];
                assertEquals(c[0] + " bar " + state, shown ? View.VISIBLE : View.GONE, bars[state].getVisibility());
                // The text is checked only on the visible bar.
                assertTrue(!shown || texts[state].getText().toString().endsWith(c[2]));
            }
            // Only the 立即领券 case starts a page when the coupon button is tapped. The others leave
            // click returning null.
            assertEquals(c == cases[1], click(a, a.findViewById(R.id.tv_top_get_coupon)) != null);
        }
    }

    @Test
    public void labelCountdownStopsWhilePausedAndRestartsOnResume() throws Exception {
        // Goods 10001 is in the not-started state, which shows a running countdown.
        ActivityController<? extends GoodsDetailNewActivity> c = open("10001");
        String first = countdown(c.get());
        idleFor(1000);
        assertNotEquals(first, countdown(c.get()));
        c.pause();
        // Lets anything already posted before the pause run, so the value read next is the frozen
        // one.
        idleFor(100);
        String paused = countdown(c.get());
        idleFor(2000);
        assertEquals(paused, countdown(c.get()));
        c.resume();
        idleFor(1000);
        assertNotEquals(paused, countdown(c.get()));
    }

    @Test
    public void failedLoadShowsTheErrorViewAndReloadLoadsAgain() throws Exception {
        GoodsDetailNewActivity unknown = open("99999").get();
        // An unknown id gives no adapter and a hidden loading view.
        assertNull(unknown.getRecyclerView().getAdapter());
        assertEquals(View.GONE, unknown.getLoadingLayout().getVisibility());
        server.fail("goods/detail");
        // The detail route fails, so open ends on the error view.
        GoodsDetailNewActivity failed = open("10002").get();
        assertEquals(View.VISIBLE, failed.getErrorReloadLayout().getVisibility());
        server.clearFailures();
        failed.getErrorReloadButton().performClick();
        // The error view hides as soon as reload is pressed, before the new data arrives.
        assertEquals(View.GONE, failed.getErrorReloadLayout().getVisibility());
        waitFor("reloaded", () -> failed.getRecyclerView().getAdapter() != null);
        assertEquals("高腰显瘦阔腿牛仔裤女", text(failed, R.id.tv_top_goods_name));
    }
}
