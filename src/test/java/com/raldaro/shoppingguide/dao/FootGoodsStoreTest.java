/*
 * Checks that FootGoodsStore keeps one row per goods id, so a repeat visit replaces the earlier
 * one, and that a delete with a where clause removes only the rows it matches.
 */
package com.raldaro.shoppingguide.dao;

import static org.junit.Assert.assertEquals;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.dao.contract.FootGoodsHelper;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;

import org.junit.Test;

import java.util.stream.Collectors;

public class FootGoodsStoreTest extends ServerTestBase {

    private final FootGoodsHelper store = new FootGoodsStore();

    private void visit(String id, long time, int overdue) {
        Foot_Goods_Local goods = new Foot_Goods_Local();
        goods.setId(id);
        goods.setBrowsing_time(time);
        goods.setOverdue(overdue);
        store.insert(goods);
    }

    /**
     * An empty selection returns all rows, newest browsing_time first, with their ids joined by
     * commas.
     */
    private String ids() {
        return store.query("", "browsing_time DESC").stream().map(Foot_Goods_Local::getId)
                .collect(Collectors.joining(","));
    }

    @Test
    public void oneRowPerGoodsLatestVisitFirstAndClearingRemovesOnlyOffShelfGoods() {
        visit("1", 100, 1);
        visit("2", 200, 0);
        visit("3", 300, 1);
        // A second visit to id 1 at time 400 moves it ahead of 3 (300) and 2 (200) instead of
        // adding a fourth row.
        visit("1", 400, 1);
        assertEquals("1,3,2", ids());
        // Only id 2 has overdue 0, so it alone is removed, leaving "1,3".
        store.delete("overdue=0");
        assertEquals("1,3", ids());
    }
}
