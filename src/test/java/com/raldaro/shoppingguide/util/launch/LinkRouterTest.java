package com.raldaro.shoppingguide.util.launch;

import static com.raldaro.shoppingguide.ui.index.IndexActivityTest.*;
import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Intent;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.db.GuideDbHelper;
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
        int[] tabs = {1, 0, 2, 0, 0};
        for (int k = 0; k < tabKeys.length; k++) {
            LinkRouter.openByKey(tabKeys[k], c.get());
            c.newIntent(next());
            assertEquals(tabKeys[k], tabs[k], c.get().getViewPager().getCurrentItem());
        }
        ContentValues config = new ContentValues();
        config.put("app_server", "http://service");
        GuideDbHelper.getInstance().getWritableDatabase().insert(GuideDbHelper.TABLE_CONFIG, null, config);
        String[] keys = {"SnapUpList", "HalfPrice", "SyntheticFeedback", "SearchPage", "BrowsingPage", "CustomerService"};
        Class<?>[] screens = {SnapUpNewActivity.class, HalfFareNewActivity.class, PersonalFbActivity.class,
                GoodsSearchProActivity.class, BrowseGoodsActivity.class, WebViewActivity.class};
        Intent open = null;
        for (int k = 0; k < keys.length; k++) {
            LinkRouter.openByKey(keys[k], c.get());
            open = next();
            assertEquals(keys[k], screens[k].getName(), open.getComponent().getClassName());
        }
        assertEquals("http://service", open.getStringExtra("intent_webview_address"));
    }
}
