/*
 * Checks that a saved detail_page_type of 0 in the "app_launcher" preferences makes the goods
 * opener start GoodsDetailActivity. It then checks that this page shows the goods name and is
 * finished by ActivityCollector.finishGoodsDetailActivities.
 */
package com.raldaro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.ui.activity.base.ActivityCollector;
import com.raldaro.shoppingguide.ui.detail.GoodsDetailNewActivity;
import com.raldaro.shoppingguide.ui.detail.GoodsDetailNewActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsDetailActivityTest extends ServerTestBase {

    @Test
    public void savedDetailPageTypeZeroOpensTheOldPage() throws Exception {
        // commit writes synchronously, so the preference is set before the opener reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_launcher", Context.MODE_PRIVATE)
                .edit().putInt("detail_page_type", 0).commit();
        GoodsDetailNewActivity page = GoodsDetailNewActivityTest.open("10002").get();
        // open is typed to GoodsDetailNewActivity, so GoodsDetailActivity must be a subclass of
        // it. The opener picked that subclass.
        assertEquals(GoodsDetailActivity.class, page.getClass());
        assertEquals("高腰显瘦阔腿牛仔裤女", ((TextView) page.findViewById(R.id.tv_top_goods_name)).getText().toString());
        ActivityCollector.finishGoodsDetailActivities();
        assertTrue(page.isFinishing());
    }
}
