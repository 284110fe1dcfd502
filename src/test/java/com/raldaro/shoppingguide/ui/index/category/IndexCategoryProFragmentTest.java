/*
 * Hosts IndexCategoryProFragment alone in a plain FragmentActivity and checks its two category
 * lists against the server. A tap on a level-one entry moves the level-two list to that category,
 * and scrolling the level-two list moves the level-one selection back. A pull that fails must end,
 * so that a later pull can load.
 */
package com.raldaro.shoppingguide.ui.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexCategoryProFragmentTest extends ServerTestBase {

    @Test
    public void hostedItShowsLevelOneBesideGridEachMovingTheOther() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexCategoryProFragment()).commitNow();
        RecyclerView level1 = (RecyclerView) host.findViewById(R.id.ervLevel1);
        RecyclerView level2 = (RecyclerView) host.findViewById(R.id.swipe_target);
        // Seven level-one categories are expected from the server.
        waitFor("categories", () -> level1.getAdapter().getItemCount() == 7);
        idleFor(500);
        // Tapping child 4 must bring that category's title to the top of the grid and mark the tap
        // selected.
        level1.getChildAt(4).performClick();
        idleFor(2000);
        assertEquals("母婴", shownTexts(level2).get(0));
        assertTrue(level1.getChildAt(4).isSelected());
        level2.scrollToPosition(0);
        idleFor(500);
        // One screen height down from the top lands in category 2, so the selection must move
        // there from child 4.
        level2.scrollBy(0, level2.getHeight());
        idleFor(500);
        assertTrue(level1.getChildAt(2).isSelected() && !level1.getChildAt(4).isSelected());
    }

    @Test
    public void failedPullEndsSoTheNextPullLoads() {
        server.fail("home/agg-class");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexCategoryProFragment()).commitNow();
        SwipeToLoadLayout pull = (SwipeToLoadLayout) host.findViewById(R.id.swipeToLoadLayout);
        pull.setRefreshing(true);
        // Two requests are the first load and the pull, and both fail; the refresh must stop
        // anyway.
        waitFor("failed pull ended", () -> server.requests().size() == 2 && !pull.isRefreshing());
        server.clearFailures();
        pull.setRefreshing(true);
        // With failures cleared, a second pull must load all seven categories.
        waitFor("categories", () -> ((RecyclerView) host.findViewById(R.id.ervLevel1)).getAdapter().getItemCount() == 7);
    }
}
