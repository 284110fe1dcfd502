/*
 * Checks that the search history lists the newest keyword first, stores each keyword once however
 * often it is searched, and becomes empty after clear.
 */
package com.raldaro.shoppingguide.dao;

import static org.junit.Assert.assertEquals;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.dao.api.SearchHistoryDao;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

import org.junit.Test;

import java.util.stream.Collectors;

public class SearchHistoryDaoImplTest extends ServerTestBase {

    private final SearchHistoryDao dao = new SearchHistoryDaoImpl();

    private void search(String name) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setName(name);
        dao.insert(keyword);
    }

    private String names() {
        return dao.query().stream().map(Goods_Search_Hot_New::getName).collect(Collectors.joining(","));
    }

    @Test
    public void newestSearchFirstOnceEachAndClearEmptiesIt() {
        search("口红");
        search("零食");
        // Searching 口红 again moves it ahead of 零食 instead of adding a second row, which gives
        // "口红,零食".
        search("口红");
        assertEquals("口红,零食", names());
        dao.clear();
        // An empty result joins to an empty string.
        assertEquals("", names());
    }
}
