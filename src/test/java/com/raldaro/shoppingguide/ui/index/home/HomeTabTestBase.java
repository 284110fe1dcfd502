/*
 * Base for the home-tab tests. start launches IndexActivity and waits until it finds
 * IndexTodayNewsFragment among the activity's fragments, with its view created and its pager
 * holding 8 pages. It stores controller and home for the helpers. shown, tapTab and opened all
 * work on that stored state, so a test must call start before using them. opened reads the next
 * activity started from the activity's shadow, so each call consumes one started intent.
 */
package com.raldaro.shoppingguide.ui.index.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.ui.index.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** IndexActivity started; its tab 0 is IndexTodayNewsFragment as IndexFragmentAdapter creates it. */
public abstract class HomeTabTestBase extends ServerTestBase {

    protected ActivityController<IndexActivity> controller;
    protected IndexTodayNewsFragment home;

    protected View start(Intent intent) {
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        // The fragment search runs inside the wait, so a home fragment attached after setup is
        // still found. The count of 8 matches the eight tab titles the tests expect.
        waitFor("home pages", () -> {
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof IndexTodayNewsFragment) home = (IndexTodayNewsFragment) f;
            }
            return home != null && home.getView() != null && home.getViewPager().getAdapter().getCount() == 8;
        });
        return home.getView();
    }

    protected View start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    protected <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Only a fragment whose user-visible hint is true is returned, so the current page
            // wins over the cached neighbour pages of the same type; null if none matches.
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
        }
        return null;
    }

    protected void tapTab(int position) {
        ((ViewGroup) home.getTabLayout().getChildAt(0)).getChildAt(position).performClick();
        // Gives the tab click and the pager's page change a second of idle time before the scroll
        // is finished by hand.
        idleFor(1000);
        // No frames are drawn here: these end the pager's scroll (and drop its far pages) as a screen's frames do.
        home.getViewPager().computeScroll();
        home.getViewPager().computeScroll();
    }

    /** The activity the last tap started, with the type and url of its IntentDataBean. */
    protected String opened() {
        Intent i = shadowOf(controller.get()).getNextStartedActivity();
        Object bean = i.getSerializableExtra("intentBean");
        // The regex removes the package and a trailing Activity, so com.x.GoodsDetailNewActivity
        // becomes GoodsDetailNew.
        String name = i.getComponent().getClassName().replaceAll(".*\\.|Activity$", "");
        // With an IntentDataBean extra, the result also has the bean's type and url, for example
        // "Index 3 Nine"; otherwise it is just the short name.
        return bean instanceof IntentDataBean ? name + " " + ((IntentDataBean) bean).getType() + " " + ((IntentDataBean) bean).getUrl() : name;
    }

    protected static void scrollToEnd(RecyclerView list) {
        // Scrolls smoothly to the last adapter position, then idles three seconds so the scroll
        // and any load-more it triggers can finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(3000);
    }
}
