/*
 * Runs the launcher activity IndexActivity under Robolectric against the local test server. The
 * tests cover tab taps and highlighting, back-key handling, the ad, welcome and others-bought
 * popups, and a forced update that downloads and installs. They also cover SDK keys at start-up,
 * push and link entries, and a dead server. The public static helpers (launch, next, back, tab,
 * map, runDownload) are shared with other screen tests. Each test builds its own activity through
 * launch, and some tests add server routes or failures first so the activity's first requests
 * already see them.
 */
package com.raldaro.shoppingguide.ui.index;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.GuideApplication;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.config.prefs.PushNotifier;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.raldaro.shoppingguide.ui.widget.NoScrollViewPager;
import com.raldaro.shoppingguide.util.update.*;
import com.xckj.stat.sdk.b.i;
import com.xckj.stat.sdk.core.StatTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexActivityTest extends ServerTestBase {

    /**
     * Resolves the package's launch intent and asserts it names IndexActivity, so each launch also
     * checks the manifest's launcher entry; extras, when given, are added to that intent before
     * setup() creates, starts and resumes the activity.
     */
    public static ActivityController<IndexActivity> launch(Bundle extras) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        // FileProvider keeps the files dir of an earlier test
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return Robolectric.buildActivity(IndexActivity.class, extras == null ? intent : intent.putExtras(extras)).setup();
    }

    public static Intent next() {
        // Takes the oldest activity start recorded for the application and removes it from the
        // queue, so two calls return two different starts; null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void back(Window.Callback w) {
        // Both events are sent because a dialog's back handling acts on the key-up of a tracked
        // down event, so a lone ACTION_DOWN would leave it open.
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public static View tab(IndexActivity a, int position) {
        RecyclerView tabs = a.getIndicator();
        // Idles 20 ms between checks until all five tab views are attached; the returned child
        // index equals the tab position only because all five fit on screen at the class's 360dp
        // width.
        waitFor("tabs", () -> { idleFor(20); return tabs.getChildCount() == 5; });
        return tabs.getChildAt(position);
    }

    public static Map<String, Object> map(Object... kv) {
        // Pairs alternating arguments as key and value, so map("status", 0, "data", x) holds two
        // entries; an odd count throws on kv[k + 1], a non-String key throws on the cast, and a
        // repeated key keeps its last value.
        Map<String, Object> m = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    /** Runs the started DownloadApkService; returns the install, or null. */
    public static Intent runDownload(boolean optional) throws InterruptedException {
        // Reads the service start that the update click recorded and checks that its task carries
        // the expected optional flag; forced updates pass false.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(optional, ((DownloadTask) service.getSerializableExtra("download_task_bean")).isOptional());
        // Robolectric only records service starts, so the service is built and given one start
        // command here by hand.
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        waitFor("download", () -> new File(UpdateFileUtil.getApkPath(RuntimeEnvironment.getApplication())).isFile());
        // After the APK file appears, 300 ms of real time pass before the next activity start is
        // read; if no install was started by then the result is null.
        Thread.sleep(300);
        return next();
    }

    @Test
    public void tapShowsAndHighlightsTheTab() {
        IndexActivity a = launch(null).get();
        tab(a, 3).performClick();
        // Idling lets the pager switch before its current item is read.
        idleFor(100);
        assertEquals(3, a.getViewPager().getCurrentItem());
        String[] titles = {"首页", "9.9包邮", "分类", "咚咚抢", "我的"};
        for (int t = 0; t < 5; t++) {
            TextView title = (TextView) tab(a, t).findViewById(R.id.tv_tab);
            assertEquals(titles[t], title.getText().toString());
            // Only tab 3 may use the selected colour; the other four must use the normal one.
            assertEquals(a.getResources().getColor(t == 3 ? R.color.color_index_tab_selected
                    : R.color.color_index_tab_normal), title.getCurrentTextColor());
        }
        assertEquals(R.drawable.home_icon_tab_ddq_selected, icon(a, 3));
        assertEquals(R.drawable.home_icon_tab_new, icon(a, 0));
    }

    private static int icon(IndexActivity a, int t) {
        // The shadow reports which drawable resource the tab icon was inflated from, so icons are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) tab(a, t).findViewById(R.id.img_tab)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsKeepTheirOwnActivityAfterAnotherScreenWithFragmentsCloses() {
        IndexActivity a = launch(null).get();
        // A second screen that hosts fragments is started and fully destroyed; the index fragments
        // must still point at a afterwards.
        Robolectric.buildActivity(SnapUpNewActivity.class, new Intent().putExtra("intent_search_keyword", "女装"))
                .setup().pause().stop().destroy();
        NoScrollViewPager pager = a.getViewPager();
        // instantiateItem returns the fragment the pager already holds at that position, so these
        // are the live tab pages rather than new instances.
        assertSame(a, ((IndexTodayNewsFragment) pager.getAdapter().instantiateItem(pager, 0)).getHostActivity());
        assertSame(a, ((IndexDdqNewFragment) pager.getAdapter().instantiateItem(pager, 3)).getCurrentActivity());
    }

    @Test
    public void backGoesHomeThenExitsOnASecondPressIn2s() throws Exception {
        IndexActivity a = launch(null).get();
        tab(a, 2).performClick();
        // The first back from a non-home tab only returns to tab 0 and shows no prompt.
        back(a);
        assertEquals(0, a.getViewPager().getCurrentItem());
        back(a);
        assertEquals("再按一次就退出", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // The wait runs past the 2 s window, so the next back counts as a new first press: another
        // toast appears and the activity stays open.
        Thread.sleep(2100);
        back(a);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // A push id is saved just before the exit so the final check can show that exiting resets
        // it to "-1".
        PushNotifier.save(a, "42");
        back(a);
        assertTrue(a.isFinishing());
        assertEquals("-1", PushNotifier.getPushCid(a));
    }

    @Test
    public void adPopupShowsAtTheServersWidthAndOpensOnTap() {
        IndexActivity a = launch(null).get();
        waitFor("ad popup", () -> a.getAdBaseLayout().getVisibility() == VISIBLE);
        // 900 px is 300 dp at the xxhdpi density set on the class; the delta of 1 allows for
        // rounding.
        assertEquals(900, a.getAdReminderImage().getLayoutParams().width, 1);
        a.getAdBaseLayout().performClick();
        assertEquals(GONE, a.getAdBaseLayout().getVisibility());
        assertNotNull(next());
    }

    @Test
    public void welcomePopupShowsUntilTheCountdownEnds() {
        IndexActivity a = launch(null).get();
        // The close control appears first; the popup then hides itself once its countdown ends.
        waitFor("welcome", () -> a.getWelcomeCloseLayout().getVisibility() == VISIBLE);
        assertTrue(a.getWelcomeBaseLayout().isShown());
        waitFor("countdown", () -> a.getWelcomeBaseLayout().getVisibility() == GONE);
    }

    @Test
    public void othersBoughtShows3sAndReturnsAfterTheTimeLimit() throws Exception {
        ActivityController<IndexActivity> c = launch(null);
        IndexActivity a = c.get();
        View bubble = a.getOtherBuyBaseLayout();
        waitFor("bubble", () -> bubble.getVisibility() == VISIBLE);
        // The bubble stays 3 s on scheduler time before hiding.
        idleFor(3000);
        assertEquals(GONE, bubble.getVisibility());
        // Pausing and resuming must not fetch others-bought data again straight away; the count is
        // taken again after 500 ms of real time to catch a late request.
        c.pause().resume();
        int asked = asked("home/get-buy");
        Thread.sleep(500);
        assertEquals(asked, asked("home/get-buy"));
        // Idling 30 s of scheduler time passes the time limit, after which the bubble comes back.
        idleFor(30000);
        waitFor("bubble again", () -> bubble.getVisibility() == VISIBLE);
        a.getOtherBuyLinearLayout().performClick();
        String id = ((IntentGoodsDetailBean) next().getSerializableExtra("intentBean")).getId();
        // Tapping the bubble opens that goods' detail and records a stats event carrying the same
        // id.
        assertTrue(StatTracker.CALLS.contains("onEvent:view_other_buy:" + id));
    }

    private int asked(String r) {
        // Counts the exact matches of r in the server's request log, so repeated calls to one
        // route each add one.
        return (int) server.requests().stream().filter(r::equals).count();
    }

    @Test
    public void forcedUpdateStaysAndItsButtonDownloadsAndInstalls() throws Exception {
        // The route answers with a newer version, is_force set, and an APK URL on the test server,
        // so the download in runDownload is served locally.
        server.route("app/update", q -> map("status", 0, "data", map("latest_version_code", 2,
                "latest_version_name", "1.1", "update_description", "修复", "is_force", 1,
                "apk_download", server.baseUrl() + "apk/shoppingguide-1.1.apk")));
        launch(null);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is the version-name line followed by the server's description.
        assertEquals("最新版本：1.1\n修复", ((TextView) d.findViewById(R.id.tv_update_message)).getText().toString());
        // A forced update hides the cancel button, and the back press just after must leave the
        // dialog up.
        assertEquals(GONE, d.findViewById(R.id.btn_update_negative).getVisibility());
        back(d);
        TextView download = (TextView) d.findViewById(R.id.btn_update_positive);
        assertEquals("下载更新", download.getText().toString());
        download.performClick();
        // The download starts, but a forced dialog stays shown.
        assertTrue(d.isShowing());
        Intent install = runDownload(false);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install opens a content URI from FileProvider, not a file path.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void startUpPassesKeysToStatsAndPushAndReportsTheVisit() {
        // The recorded calls of the three SDKs are cleared first, so entries left by earlier tests
        // cannot satisfy the checks.
        StatService.CALLS.clear();
        PushManager.CALLS.clear();
        i.CALLS.clear();
        launch(null);
        waitFor("push key", () -> PushManager.CALLS.contains("startWork:0:local-stat-appkey"));
        assertTrue(StatService.CALLS.contains("setAppKey:local-counter-appkey"));
        assertTrue(i.CALLS.contains("a"));
        waitFor("visit", () -> server.requests().contains("center/user-visit"));
    }

    private static Bundle entry(int type, String url) {
        // Builds the extras of a push start: a bean whose type picks the action and whose url
        // holds its argument.
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        Bundle b = new Bundle();
        b.putString("INTENT_FROM_TYPE", "intent_tag_push_start");
        b.putSerializable("intentBean", bean);
        return b;
    }

    @Test
    public void linkAndPushEntriesSelectTabSaveCategoryOrOpenTarget() {
        // A type-3 entry names a target tab: "Nine" selects tab 1.
        ActivityController<IndexActivity> c = launch(entry(3, "Nine"));
        assertEquals(1, c.get().getViewPager().getCurrentItem());
        String[] keys = {"DdqList", "OwnPage", "Ddq"};
        int[] tabs = {3, 4, 3};
        for (int k = 0; k < keys.length; k++) {
            // newIntent reaches the running activity, so each key must switch the existing pager
            // to its tab (3, 4, 3).
            c.newIntent(new Intent().putExtras(entry(3, keys[k])));
            assertEquals(keys[k], tabs[k], c.get().getViewPager().getCurrentItem());
        }
        c.get().getViewPager().setCurrentItem(2, false);
        // A type-6 entry sends the pager home from tab 2 and stores its url, "7", as the push id.
        c.newIntent(new Intent().putExtras(entry(6, "7")));
        assertEquals(0, c.get().getViewPager().getCurrentItem());
        assertEquals("7", PushNotifier.getPushCid(c.get()));
        // A from/to jump bundle is launched as a fresh activity; to_type 1 opens goods detail with
        // to_url as the id.
        Bundle jump = new Bundle();
        jump.putInt("from_type", 1);
        jump.putInt("to_type", 1);
        jump.putString("to_url", "10011");
        launch(jump);
        assertEquals("10011", ((IntentGoodsDetailBean) next().getSerializableExtra("intentBean")).getId());
        // The bundle is reused, so from_type stays 1; to_type 2 opens a web page at to_url.
        jump.putInt("to_type", 2);
        jump.putString("to_url", "http://page");
        launch(jump);
        assertEquals("http://page", next().getStringExtra("intent_webview_address"));
    }

    @Test
    public void serverUnreachablePopupsStayHiddenTabsWork() {
        server.stop();
        // The property points the app at the stopped server's address, so every request fails
        // instead of reaching some other host.
        System.setProperty(LocalServer.BASE_PROPERTY, server.baseUrl());
        // The state is reset because it is static and may keep a value from an earlier test; 60004
        // is the value the label calls update failed.
        UpdateConfig.updateState = 0;
        IndexActivity a = launch(null).get();
        waitFor("update failed", () -> UpdateConfig.updateState == 60004);
        tab(a, 4).performClick();
        assertEquals(4, a.getViewPager().getCurrentItem());
        back(a);
        assertEquals(0, a.getViewPager().getCurrentItem());
        // With no server data none of the three popups may appear.
        for (View popup : new View[]{a.getAdBaseLayout(), a.getWelcomeBaseLayout(), a.getOtherBuyBaseLayout()}) {
            assertEquals(GONE, popup.getVisibility());
        }
    }

    @Test
    public void launcherStartsIndexWhoseFiveTabsShowServerData() {
        IndexActivity activity = launch(null).get();
        // The running application class must be the app's own GuideApplication.
        assertEquals(GuideApplication.class, activity.getApplication().getClass());
        // the personal tab asks the server nothing: its own entries stand in for data there
        Set<String> served = new HashSet<>(Collections.singleton("我的足迹"));
        for (DataSet.Goods g : DataSet.goods()) {
            served.addAll(Arrays.asList(g.title, g.short_title));
        }
        for (DataSet.Category c : DataSet.categories()) {
            served.add(c.name);
        }
        List<String> types = new ArrayList<>();
        // Each tab is tapped in turn, and its page must show at least one served text before the
        // next tab is tried.
        for (int i = 0; i < 5; i++) {
            tab(activity, i).performClick();
            Fragment page = (Fragment) activity.getViewPager().getAdapter().instantiateItem(activity.getViewPager(), i);
            types.add(page.getClass().getSimpleName());
            waitFor("tab " + i, () -> !Collections.disjoint(served, shownTexts(page.getView())));
        }
        // The recorded page classes fix the order of the five tab fragments.
        assertEquals(Arrays.asList("IndexTodayNewsFragment", "IndexNineNewFragment", "IndexCategoryPro1Fg",
                "IndexDdqNewFragment", "IndexPersonalFragment"), types);
    }
}
