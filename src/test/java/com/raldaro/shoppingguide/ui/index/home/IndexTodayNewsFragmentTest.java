/*
 * Tests the home fragment itself. It covers the hot word in the title and the search entry, and
 * the tab strip with the arrivals page first and the category pages after it. The strip must come
 * back unchanged on a second start, even when the today-classify request fails. It also covers the
 * popup page chooser and how it closes, and a push intent that selects a category page.
 */
package com.raldaro.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class IndexTodayNewsFragmentTest extends HomeTabTestBase {

    /**
     * The eight tab titles the strip and the popup must show, in order.
     */
    private static final String PAGES = "[精选, 女装, 男装, 美妆, 食品, 母婴, 数码, 家居]";

    private String tabs() {
        // Child 0 of the tab layout is the strip, with one TextView per tab.
        ViewGroup strip = (ViewGroup) home.getTabLayout().getChildAt(0);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText());
        return titles.toString();
    }

    @Test
    public void titleShowsHotWordAndSearchBoxOpensSearch() {
        View root = start();
        TextView hint = root.findViewById(R.id.tv_title_today_hot_search_desc);
        waitFor("hot word", () -> "零食大礼包".equals(hint.getText().toString()));
        root.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals("GoodsSearchPro", opened());
    }

    @Test
    public void stripShowsArrivalsThenServerCategoriesKeptInDatabase() {
        start();
        assertEquals(PAGES, tabs());
        assertNotNull(shown(IndexTodayNewsArrivalFragment.class));
        tapTab(4);
        // Tab 4 is the category page with id 4.
        assertEquals("4", shown(IndexTodayCategoryFragment.class).getCategoryId());
        // The first activity is destroyed before the second start, so the strip is built afresh.
        controller.pause().stop().destroy();
        server.fail("home/today-classify");
        start();
        assertEquals(PAGES, tabs());
    }

    @Test
    public void popupListsPagesOpensOneClosesOnBackOrOutside() {
        View root = start();
        View pop = root.findViewById(R.id.layout_today_pop);
        View arrow = root.findViewById(R.id.linear_today_deploy);
        GridView grid = root.findViewById(R.id.grid_today_deploy_pop);
        arrow.performClick();
        idleFor(500);
        assertEquals(PAGES, shownTexts(grid).toString());
        // The back key must be consumed, returning true, because it closes the popup.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, null));
        idleFor(1000);
        assertEquals(View.GONE, pop.getVisibility());
        arrow.performClick();
        // A click on the popup's backdrop closes it too.
        pop.performClick();
        idleFor(1000);
        assertEquals(View.GONE, pop.getVisibility());
        arrow.performClick();
        idleFor(500);
        // Choosing cell 4 closes the popup and shows the page of category 4.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        idleFor(1000);
        assertEquals(View.GONE, pop.getVisibility());
        assertEquals("4", shown(IndexTodayCategoryFragment.class).getCategoryId());
    }

    @Test
    public void pushNewsCategoryStartingTheAppAgainSelectsItsPage() {
        start();
        controller.pause().stop().destroy();
        IntentDataBean bean = new IntentDataBean();
        // A push bean of type 6 with url 4, started with the push tag, must select pager item 4.
        bean.setType(6);
        bean.setUrl("4");
        start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra("intentBean", bean).putExtra("INTENT_FROM_TYPE", "intent_tag_push_start"));
        waitFor("push page", () -> home.getViewPager().getCurrentItem() == 4);
    }
}
