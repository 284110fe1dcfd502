/*
 * Drives the nine-gather goods list against the test server through NINE_NAVIGATION: one test
 * checks the shown title and that a pull on the swipe layout sends a second nine/gather request,
 * and the other fails that route, waits for the error view, clears the failures and reloads
 * through the error button.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import static com.raldaro.shoppingguide.ui.activity.DiscountActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NineGatherGoodsListActivityTest extends ServerTestBase {

    /**
     * The test expects intent_title back as the screen title.
     */
    static final Intent NINE_NAVIGATION = new Intent().putExtra("intent_tag", "0").putExtra("intent_title", "9.9包邮");

    @Test
    public void nineNavigationOpensNineGoodsWithRefresh() {
        NineGatherGoodsListActivity a = open(NineGatherGoodsListActivity.class, NINE_NAVIGATION);
        list(a.getWindow().getDecorView());
        assertEquals("9.9包邮", title(a));
        pull(a.findViewById(R.id.swipeToLoadLayout));
        // The count of two is the load sent on opening plus the one sent by the pull.
        until("refresh", () -> Collections.frequency(server.requests(), "nine/gather") == 2);
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() {
        server.fail("nine/gather");
        NineGatherGoodsListActivity a = open(NineGatherGoodsListActivity.class, NINE_NAVIGATION);
        View error = a.findViewById(R.id.linear_error_reload);
        until("error", error::isShown);
        server.clearFailures();
        a.findViewById(R.id.btn_error_reload).performClick();
        list(a.getWindow().getDecorView());
        assertFalse(error.isShown());
    }
}
