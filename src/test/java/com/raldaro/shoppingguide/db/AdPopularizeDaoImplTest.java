/*
 * Checks that ads of one type come back sorted by the given column, that updates touch only the
 * rows their where clause matches, and that deleting one type leaves the other types alone.
 */
package com.raldaro.shoppingguide.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.db.dao.AdPopularizeDao;
import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class AdPopularizeDaoImplTest extends ServerTestBase {

    private final AdPopularizeDao dao = new AdPopularizeDaoImpl();

    private static Ad_Popularize_Data ad(int id, int type, int shown) {
        Ad_Popularize_Data ad = new Ad_Popularize_Data();
        ad.setAd_id(id);
        ad.setAd_type(type);
        ad.setShow_time(shown);
        return ad;
    }

    private String ids(int type) {
        List<Ad_Popularize_Data> ads = dao.queryByType(type, "show_time");
        // Renders each ad as id@server_time. ad() never sets server_time, so it reads 0 until it
        // is updated.
        return ads.stream().map(a -> a.getAd_id() + "@" + a.getServer_time()).collect(Collectors.toList()).toString();
    }

    @Test
    public void adsOfOneTypeComeOrderedByShowTimeAndChangesFollowTheWhere() {
        dao.insertAll(Arrays.asList(ad(1, 90001, 3), ad(2, 90001, 1), ad(3, 90003, 0), ad(4, 90001, 2)));
        // Type 90001 sorted by show_time 1, 2, 3 gives ids 2, 4, 1; ad 3 has another type and is
        // excluded.
        assertEquals("[2@0, 4@0, 1@0]", ids(90001));
        ContentValues shown = new ContentValues();
        shown.put("show_time", 5);
        dao.update(shown, "ad_id=2");
        ContentValues time = new ContentValues();
        time.put("server_time", 99L);
        dao.update(time, "ad_type=90001");
        // Ad 2 now has show_time 5 and moves last, and the second update stamped server time 99 on
        // all three 90001 rows.
        assertEquals("[4@99, 1@99, 2@99]", ids(90001));
        dao.deleteByType(90001);
        dao.insertAll(Collections.singletonList(ad(5, 90001, 0)));
        assertEquals("[5@0]", ids(90001));
        // Deleting type 90001 left ad 3 of type 90003 untouched, and the re-insert gives ad 5
        // alone.
        assertEquals("[3@0]", ids(90003));
    }
}
