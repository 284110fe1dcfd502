/*
 * Robolectric tests of the browsing-history page. Each test opens the page through LinkRouter's
 * "BrowsingPage" key and reads its recycler rows in screen order. The first test fills the history
 * by really opening goods detail pages and waiting until each lands in FootGoodsStore. The second
 * test inserts records straight into the store. The rows helper turns every laid-out child into a
 * goods name, "-" for the clear row, or null once that row's button is hidden.
 */
package com.raldaro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.dao.FootGoodsStore;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.launch.LinkRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrowseGoodsActivityTest extends ServerTestBase {

    /**
     * Host activity that the router and the detail opener start activities from.
     * shadowOf(from).getNextStartedActivity() pops the intent they queued, so each pop sees only
     * the newest start.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private Activity openBrowsing() {
        LinkRouter.openByKey("BrowsingPage", from);
        // The popped intent is the one openByKey just queued, so BrowseGoodsActivity is built with
        // exactly the extras the router sets.
        return Robolectric.buildActivity(BrowseGoodsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The goods names of the rows, "-" for the clear row (null when hidden). */
    private static List<String> rows(Activity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_browse_goods);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child without a goods-name view is taken to be the clear row. Only children
            // currently laid out are read, so rows scrolled off screen are not listed.
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_recycler_goods_name);
            rows.add(name != null ? name.getText().toString()
                    : list.getChildAt(i).findViewById(R.id.item_browse_btn_clear_failure).isShown() ? "-" : null);
        }
        return rows;
    }

    @Test
    public void showsTheGoodsWhoseDetailPagesWereOpened() throws Exception {
        assertTrue(openBrowsing().findViewById(R.id.linear_browse_empty).isShown());
        for (String id : Arrays.asList("10004", "10002")) {
            IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
            goods.setId(id);
            GoodsDetailOpener.openGoodsDetail(from, goods);
            Intent detail = shadowOf(from).getNextStartedActivity();
            // The detail class is read from the intent because the opener chooses it. Setting that
            // page up is what writes the browse record.
            Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail).setup();
            // The loop waits for exactly one record with this id before opening the next goods, so
            // the two records keep their order.
            waitFor("browse record " + id, () -> new FootGoodsStore().query("id=" + id, null).size() == 1);
        }
        Activity page = openBrowsing();
        assertFalse(page.findViewById(R.id.linear_browse_empty).isShown());
        // 10002 was opened last and comes first. 10004 sits below the clear row, the place the
        // second test shows for rows that clearing removes.
        assertEquals(Arrays.asList("高腰显瘦阔腿牛仔裤女", "-", "法式复古碎花连衣裙"), rows(page));
        ((RecyclerView) page.findViewById(R.id.recycler_browse_goods)).getChildAt(2).performClick();
        IntentGoodsDetailBean opened = (IntentGoodsDetailBean) shadowOf(page).getNextStartedActivity().getSerializableExtra("intentBean");
        assertEquals("10004", opened.getId());
    }

    @Test
    public void offShelfRowsFollowTheClearRowAndClearRemovesOnlyThem() {
        FootGoodsStore store = new FootGoodsStore();
        for (int i = 1; i <= 3; i++) {
            Foot_Goods_Local goods = new Foot_Goods_Local();
            goods.setId("" + i);
            goods.setTitle("g" + i);
            goods.setBrowsing_time(i);
            // i % 2 gives g1 and g3 an overdue of 1 and g2 an overdue of 0. Browsing times 1..3
            // put g3 before g1 above the clear row, and only g2 falls below it.
            goods.setOverdue(i % 2);
            store.insert(goods);
        }
        Activity page = openBrowsing();
        assertEquals(Arrays.asList("g3", "g1", "-", "g2"), rows(page));
        page.findViewById(R.id.item_browse_btn_clear_failure).performClick();
        // Gives the list time to redraw after the click. The clear row then stays, but its button
        // is hidden, so it reads as null, and only g2 is gone.
        idleFor(100);
        assertEquals(Arrays.asList("g3", "g1", null), rows(page));
    }
}
