package com.raldaro.shoppingguide.ui.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.raldaro.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewAdActivity;
import com.raldaro.shoppingguide.ui.detail.GoodsDetailNewActivity;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexCategoryPro1FgTest extends ServerTestBase {

    /** Starts IndexActivity from the launcher, taps bottom tab `tab` and returns its fragment. */
    public static Fragment openTab(int tab) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class, launch).setup().get();
        waitFor("bottom tabs", () -> a.getIndicator().getChildCount() == 5);
        a.getIndicator().getChildAt(tab).performClick();
        idleFor(300);
        return (Fragment) a.getViewPager().getAdapter().instantiateItem(a.getViewPager(), tab);
    }

    /** A finger moved over v from (x, fromY) to (x, toY) in ten steps. */
    public static void drag(View v, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, toY, 0));
        idleFor(1000);
    }

    private static View shown(View root) {
        View base = root.findViewById(R.id.linear_category_base);
        waitFor("categories", () -> base.getVisibility() == View.VISIBLE);
        return root;
    }

    @Test
    public void categoryTabShowsHotWordLevelsAndOpensSearch() {
        Fragment f = openTab(2);
        View root = shown(f.getView());
        assertEquals("零食大礼包", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());
        assertTrue(shownTexts(root).containsAll(java.util.Arrays.asList("女装", "家居", "限时抢购", "碎花连衣裙")));
        assertEquals(7, ((ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1)).getAdapter().getCount());
        root.findViewById(R.id.relative_search_keyword_bac).performClick();
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("零食大礼包", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        f.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((IndexActivity) f.getActivity()).getViewPager().getCurrentItem());
    }

    @Test
    public void tabTapMovesPagerAndVerticalSwipeMovesTab() {
        View root = shown(openTab(2).getView());
        VerticalTabLayout tabs = (VerticalTabLayout) root.findViewById(R.id.tab_layout_category_level1);
        ViewPager pager = (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
        drag(pager, pager.getWidth() / 2f, pager.getHeight() * 0.8f, pager.getHeight() * 0.1f);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(1).isChecked() && !tabs.getTabAt(0).isChecked());
        tabs.getTabAt(3).performClick();
        idleFor(1000);
        assertEquals(3, pager.getCurrentItem());
    }

    private static Intent open(ViewPager pager, int page, int row, Class<?> expected) {
        pager.setCurrentItem(page);
        idleFor(1000);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_category_level2);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void levelTwoItemsOpenWhatTheirJumpTypeSays() {
        ViewPager pager = (ViewPager) shown(openTab(2).getView()).findViewById(R.id.vertical_viewpager_category_level1);
        Intent album = open(pager, 0, 0, GatherGoodsListActivity.class);
        assertEquals("1", album.getStringExtra("intent_tag"));
        assertEquals("女装", album.getStringExtra("intent_title"));
        open(pager, 0, 2, SnapUpNewActivity.class);
        assertEquals("10004", ((IntentGoodsDetailBean) open(pager, 0, 3, GoodsDetailNewActivity.class)
                .getSerializableExtra("intentBean")).getId());
        assertEquals(server.baseUrl() + "page/coupon.html",
                open(pager, 1, 2, WebViewAdActivity.class).getStringExtra("intent_webview_address"));
        assertEquals("intent_tag_push_start", open(pager, 2, 2, IndexActivity.class).getStringExtra("INTENT_FROM_TYPE"));
    }

    @Test
    public void failedLoadShowsErrorViewAndReloadLoadsAgain() {
        server.fail("home/agg-class");
        View root = openTab(2).getView();
        View error = root.findViewById(R.id.linear_error_reload);
        waitFor("error view", () -> error.getVisibility() == View.VISIBLE);
        server.clearFailures();
        root.findViewById(R.id.btn_error_reload).performClick();
        shown(root);
        assertEquals(View.GONE, error.getVisibility());
    }
}
