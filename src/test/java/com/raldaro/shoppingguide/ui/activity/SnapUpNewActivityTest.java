/*
 * Opens the snap-up list through LinkRouter's "SnapUpList" key and checks its title and that it
 * has more than one category page. It also checks that a pull-down gesture does not reload:
 * snapup/goods stays at one request.
 */
package com.raldaro.shoppingguide.ui.activity;

import static com.raldaro.shoppingguide.ui.activity.DiscountActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SnapUpNewActivityTest extends ServerTestBase {

    @Test
    public void linkRouterOpensCategoryPagesOfSnapUpGoodsWithoutRefresh() throws Exception {
        SnapUpNewActivity a = open(SnapUpNewActivity.class, fromLink("SnapUpList"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        list(pager);
        assertEquals(a.getString(R.string.snap_up_title), title(a));
        assertTrue(pager.getAdapter().getCount() > 1);
        pull(pager.findViewById(R.id.swipeToLoadLayout));
        // settle gives any refresh the pull might start time to reach the server before counting.
        settle();
        assertEquals(1, Collections.frequency(server.requests(), "snapup/goods"));
    }
}
