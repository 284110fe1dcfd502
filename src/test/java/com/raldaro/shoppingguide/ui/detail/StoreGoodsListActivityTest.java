/*
 * Opens the store goods list with a store tag and title and checks it against the local server. It
 * checks the title, the first page, a second page after scrolling to the end, and a refresh back
 * to the first page. It then checks that tapping a goods opens its detail. The three recorded
 * requests show that the first load, the next page and the refresh each ask the server once.
 */
package com.raldaro.shoppingguide.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StoreGoodsListActivityTest extends ServerTestBase {

    @Test
    public void showsTheStoreAndItsGoodsPagedRefreshedAndOpensAGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreGoodsListActivity.class)
                .putExtra("intent_tag", "2003").putExtra("intent_title", "商家店铺");
        StoreGoodsListActivity a = Robolectric.buildActivity(StoreGoodsListActivity.class, intent).setup().get();
        RecyclerView list = a.getRecyclerView();
        waitFor("first page", () -> list.getAdapter() != null);
        assertEquals("[商家店铺]", shownTexts(a.findViewById(com.dataoke.shoppingguide.app596485.R.id.tv_goods_list_title)).toString());
        // The count is one row before the goods, ten first-page goods and one row after them; the
        // row at position 0 carries the store name.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        assertTrue(shownTexts(list.getChildAt(0)).contains("零食铺子"));
        // Position 11 is the last row, and reaching it loads the next page: 1 + 18 + 1 means eight
        // more goods, and idling inside the condition lets the scroll advance.
        list.smoothScrollToPosition(11);
        waitFor("second page", () -> {
            idleFor(100);
            return list.getAdapter().getItemCount() == 1 + 18 + 1;
        });
        a.getSwipeLayout().setRefreshing(true);
        waitFor("refreshed", () -> !a.getSwipeLayout().isRefreshing());
        // The refresh replaces the list rather than appending, so the count falls back to twelve.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        assertEquals("[store/goods-list, store/goods-list, store/goods-list]", server.requests().toString());
        list.scrollToPosition(0);
        idleFor(100);
        // Position 1 is the first goods row, just after the store row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("10019", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());
    }
}
