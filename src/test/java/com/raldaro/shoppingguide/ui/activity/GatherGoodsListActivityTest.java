/*
 * Opens a category's gathered goods with the extras category navigation passes. It checks that a
 * short scroll loads nothing more, and that scrolling to the list end fetches exactly one more
 * page of list/gather. Item 0 keeps its id, so the new page was appended.
 */
package com.raldaro.shoppingguide.ui.activity;

import static com.raldaro.shoppingguide.ui.activity.DiscountActivityTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GatherGoodsListActivityTest extends ServerTestBase {

    @Test
    public void categoryNavigationOpensItsGoodsPagedAtTheListEnd() throws Exception {
        GatherGoodsListActivity a = open(GatherGoodsListActivity.class, new Intent()
                .putExtra("intent_tag", "4").putExtra("intent_type", 7).putExtra("intent_title", "食品专场"));
        RecyclerView list = list(a.getWindow().getDecorView());
        RecNineNewGoodsListAdapter goods = (RecNineNewGoodsListAdapter) list.getAdapter();
        String first = goods.getItem(0).getId();
        assertEquals("食品专场", title(a));
        list.scrollBy(0, 300);
        settle();
        // A 300 px scroll is not the list end, so list/gather is still asked only once.
        assertEquals(1, Collections.frequency(server.requests(), "list/gather"));
        list.scrollBy(0, 100000);
        // 21 is the count this server's data gives once the second page has arrived.
        until("next page", () -> goods.getGoodsCount() == 21);
        list.scrollBy(0, 100000);
        // A further scroll to the end must not trigger a third request.
        settle();
        assertEquals(2, Collections.frequency(server.requests(), "list/gather"));
        assertEquals(first, goods.getItem(0).getId());
    }
}
