/*
 * Checks OrderByDaoImpl through a reset that deletes a list's rows before inserting a default
 * "average" order, so each list keeps one row, and through an update that changes only the rows
 * its where clause matches.
 */
package com.raldaro.shoppingguide.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.dao.api.OrderByDao;
import com.raldaro.shoppingguide.model.db.Goods_List_Order_By;

import org.junit.Test;

import java.util.stream.Collectors;

public class OrderByDaoImplTest extends ServerTestBase {

    private final OrderByDao dao = new OrderByDaoImpl();

    private void reset(String list) {
        Goods_List_Order_By row = new Goods_List_Order_By();
        row.setGoodsList(list);
        row.setListOrderBy("average");
        dao.delete("goods_list='" + list + "'");
        dao.insert(row);
    }

    private String orders(String list) {
        // Joins one list's orders by id, so a leftover duplicate row would show as
        // "average,average" and fail the check.
        return dao.query("goods_list='" + list + "'", "id").stream().map(Goods_List_Order_By::getListOrderBy)
                .collect(Collectors.joining(","));
    }

    @Test
    public void eachCategoryKeepsOneOrderThatResetAndSaveChange() {
        reset("cid_1");
        reset("cid_2");
        // Resetting cid_1 a second time must still leave a single row for it.
        reset("cid_1");
        ContentValues cv = new ContentValues();
        cv.put("list_order_by", "sales");
        // Only cid_2 matches, so cid_1 keeps "average" while cid_2 becomes "sales".
        dao.update(cv, "goods_list='cid_2'");
        assertEquals("average", orders("cid_1"));
        assertEquals("sales", orders("cid_2"));
    }
}
