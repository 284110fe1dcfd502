/*
 * Checks that LinkRouter.openByKey opens the screen each key names, using one launched
 * IndexActivity.
 */
package com.raldaro.shoppingguide.util.launch;

import static com.raldaro.shoppingguide.ui.index.IndexActivityTest.*;
import static org.junit.Assert.*;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.ui.activity.*;
import com.raldaro.shoppingguide.ui.activity.mrbj.HalfFareNewActivity;
import com.raldaro.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LinkRouterTest extends ServerTestBase {

    @Test
    public void eachKeyOpensTheScreenItNames() {
        ActivityController<IndexActivity> c = launch(null);
        String[] tabKeys = {"Nine", "HomePage", "CategoryPage", "ShangXin", "EditorSay"};
        // These are the expected pager positions, matched to tabKeys by index: Nine goes to tab 1,
        // CategoryPage to tab 2, and the rest to tab 0.
        int[] tabs = {1, 0, 2, 0, 0};
        for (int k = 0; k < tabKeys.length; k++) {
            LinkRouter.openByKey(tabKeys[k], c.get());
            // The intent started for a tab key is delivered back to the same activity as a new
            // intent before the pager position is read.
            c.newIntent(next());
            assertEquals(tabKeys[k], tabs[k], c.get().getViewPager().getCurrentItem());
        }
        String[] keys = {"SnapUpList", "HalfPrice", "SyntheticFeedback", "SearchPage", "BrowsingPage", "CustomerService"};
        // Kept in the same order as keys, so each key must start exactly the class at its index.
        Class<?>[] screens = {SnapUpNewActivity.class, HalfFareNewActivity.class, PersonalFbActivity.class,
                GoodsSearchProActivity.class, BrowseGoodsActivity.class, WebViewActivity.class};
        for (int k = 0; k < keys.length; k++) {
            LinkRouter.openByKey(keys[k], c.get());
            assertEquals(keys[k], screens[k].getName(), next().getComponent().getClassName());
        }
    }
}
