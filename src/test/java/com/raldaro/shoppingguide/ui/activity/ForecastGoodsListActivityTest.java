/*
 * Opens the forecast list with the extras home navigation passes and checks its title, and that
 * the only request made was list/forecast.
 */
package com.raldaro.shoppingguide.ui.activity;

import static com.raldaro.shoppingguide.ui.activity.DiscountActivityTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ForecastGoodsListActivityTest extends ServerTestBase {

    @Test
    public void homeNavigationOpensForecastGoods() {
        ForecastGoodsListActivity a = open(ForecastGoodsListActivity.class, new Intent()
                .putExtra("intent_type", 20004).putExtra("intent_title", "明日预告").putExtra("intent_tag", "明日预告"));
        // This page has no ViewPager, so the list is searched from the window's decor view.
        list(a.getWindow().getDecorView());
        assertEquals("明日预告", title(a));
        // Equality with a one-element list means list/forecast was asked once and no other route
        // at all.
        assertEquals(Collections.singletonList("list/forecast"), server.requests());
    }
}
