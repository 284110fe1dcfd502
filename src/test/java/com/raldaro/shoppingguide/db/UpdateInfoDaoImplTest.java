/*
 * Checks that clearing before each insert keeps only the latest update info row, with its version
 * code, remember flag and time intact.
 */
package com.raldaro.shoppingguide.db;

import static org.junit.Assert.assertEquals;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.db.dao.UpdateInfoDao;
import com.raldaro.shoppingguide.model.db.Update_Info_Bean;

import org.junit.Test;

import java.util.List;

public class UpdateInfoDaoImplTest extends ServerTestBase {

    @Test
    public void theLastShownUpdateIsTheOneCachedRow() {
        UpdateInfoDao dao = new UpdateInfoDaoImpl();
        for (int code = 2; code <= 3; code++) {
            Update_Info_Bean info = new Update_Info_Bean();
            info.setLatest_version_code(code);
            info.setIs_remember(1);
            info.setTime(1000L * code);
            // Clearing first leaves a single row, so after codes 2 and 3 only the code 3 row
            // remains, with time 3000.
            dao.clear();
            dao.insert(info);
        }
        // "id=id" holds for every row, so it works as a select-all where clause.
        List<Update_Info_Bean> cached = dao.query("id=id", "id");
        assertEquals(1, cached.size());
        assertEquals(3, cached.get(0).getLatest_version_code());
        assertEquals(1, cached.get(0).getIs_remember());
        assertEquals(3000L, cached.get(0).getTime());
    }
}
