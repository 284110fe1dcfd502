package com.raldaro.shoppingguide.ui.index;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.raldaro.shoppingguide.GuideApplication;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.server.DataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IndexActivityTest extends ServerTestBase {

    @Test
    public void launcherStartsIndexWhoseFiveTabsShowServerData() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IndexActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(GuideApplication.class, app.getClass());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, launch).setup().get();
        assertEquals(Arrays.asList("首页", "9.9包邮", "分类", "咚咚抢", "我的"), shownTexts(activity.getIndicator()));
        // the personal tab asks the server nothing: its own entries stand in for data there
        Set<String> served = new HashSet<>(Collections.singleton("我的足迹"));
        for (DataSet.Goods g : DataSet.goods()) {
            served.addAll(Arrays.asList(g.title, g.short_title));
        }
        for (DataSet.Category c : DataSet.categories()) {
            served.add(c.name);
        }
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            activity.getIndicator().getChildAt(i).performClick();
            Fragment tab = (Fragment) activity.getViewPager().getAdapter().instantiateItem(activity.getViewPager(), i);
            types.add(tab.getClass().getSimpleName());
            waitFor("tab " + i, () -> !Collections.disjoint(served, shownTexts(tab.getView())));
        }
        assertEquals(Arrays.asList("IndexTodayNewsFragment", "IndexNineNewFragment", "IndexCategoryPro1Fg",
                "IndexDdqNewFragment", "IndexPersonalFragment"), types);
    }
}
