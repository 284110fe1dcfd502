/*
 * Checks the start popups and the update check of IndexActivity by overriding server routes with
 * answer, which counts each reply in answered. start launches the activity and takes the count
 * before the launch. It then waits for a newer reply, so popup checks run after the data has
 * arrived and an earlier start's reply cannot end the wait. The ad and welcome tests change
 * server_time and close_after between starts. The update test compares the dialogs shown before
 * and after each launch.
 */
package com.raldaro.shoppingguide.ui.index.presenter;

import static com.raldaro.shoppingguide.ui.index.IndexActivityTest.*;
import static org.junit.Assert.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.config.prefs.AppLauncher;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.server.Route;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.util.update.UpdateConfig;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IndexPresenterTest extends ServerTestBase {

    private final AtomicInteger answered = new AtomicInteger();

    private void answer(String r, Route route) {
        server.route(r, q -> {
            Object answer = route.answer(q);
            answered.incrementAndGet();
            return answer;
        });
    }

    /** A start whose overridden route has answered. */
    private IndexActivity start() {
        int n = answered.get();
        IndexActivity a = launch(null).get();
        waitFor("answer", () -> answered.get() > n);
        return a;
    }

    private IndexActivity adShown() {
        IndexActivity a = start();
        waitFor("ad popup", () -> a.getAdBaseLayout().getVisibility() == VISIBLE);
        return a;
    }

    @Test
    public void adPopupShowsTheLeastShownAdAndAtMostOnceADayWhenCloseAfterSaysSo() {
        long[] time = {System.currentTimeMillis()};
        int[] closeAfter = {0};
        String img = server.baseUrl() + "img/banner.png";
        answer("recommend/pop", q -> map("status", 0, "data", map("info", map("close_btn", 1, "emptyList", 0,
                "close_after", closeAfter[0], "server_time", time[0], "content_source", 1, "img_width", 600),
                "list", Arrays.asList(map("ad_id", 1, "img_url", img, "content_type", 2, "content", "10011"),
                        map("ad_id", 2, "img_url", img, "content_type", 1, "content", "http://page")))));
        // Ad 1 has content_type 2 and must open goods detail with id 10011. Ad 2 has content_type
        // 1 and must open its page address. The two starts show the ads in turn.
        adShown().getAdBaseLayout().performClick();
        assertEquals("10011", ((IntentGoodsDetailBean) next().getSerializableExtra("intentBean")).getId());
        adShown().getAdBaseLayout().performClick();
        assertEquals("http://page", next().getStringExtra("intent_webview_address"));
        // With close_after set to 1, the ad should show at most once a day: the next start with
        // the same server time stays hidden, and a start 25 hours later shows it again.
        closeAfter[0] = 1;
        adShown();
        IndexActivity sameDay = start();
        // 25 * 3600 * 1000 = 90,000,000 ms, which is one hour past a full day.
        time[0] += 25 * 3600 * 1000L;
        IndexActivity nextDay = adShown();
        assertEquals(GONE, sameDay.getAdBaseLayout().getVisibility());
        nextDay.getAdCloseLayout().performClick();
        assertEquals(GONE, nextDay.getAdBaseLayout().getVisibility());
    }

    @Test
    public void welcomePopupShowsOncePerServerTimeAndItsCloseButtonHidesIt() {
        // same reuses server_time 1000 and must stay hidden, while later gets 1001 and shows
        // again.
        long[] time = {1000};
        answer("home/get-hello", q -> map("status", 0, "data",
                map("img", server.baseUrl() + "img/banner.png", "server_time", time[0])));
        IndexActivity first = start();
        waitFor("welcome", () -> first.getWelcomeCloseLayout().getVisibility() == VISIBLE);
        IndexActivity same = start();
        time[0]++;
        IndexActivity later = start();
        waitFor("welcome 2", () -> later.getWelcomeCloseLayout().getVisibility() == VISIBLE);
        assertEquals(GONE, same.getWelcomeBaseLayout().getVisibility());
        later.getWelcomeCloseLayout().performClick();
        assertEquals(GONE, later.getWelcomeBaseLayout().getVisibility());
    }

    private Dialog updateAnswered() {
        // Reset so that the wait ends only after this launch's reply sets the value to 60005.
        UpdateConfig.updateState = 0;
        int shown = ShadowDialog.getShownDialogs().size();
        launch(null);
        waitFor("update answer", () -> UpdateConfig.updateState == 60005);
        // Gives null when this launch showed no new dialog.
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void optionalUpdateDownloadsSilentlyThenOffersTheInstallOnceARemindCycle() throws Exception {
        assertNull(updateAnswered());
        // After runDownload(true), the next check offers to install the download, with the
        // negative button visible.
        assertNull(runDownload(true));
        Dialog d = updateAnswered();
        TextView install = (TextView) d.findViewById(R.id.btn_update_positive);
        assertEquals("无需流量，立即更新", install.getText().toString());
        assertEquals(VISIBLE, d.findViewById(R.id.btn_update_negative).getVisibility());
        install.performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        // A second check in the same remind cycle shows nothing, and storing a dialog time of 1
        // makes the cycle due again.
        assertNull(updateAnswered());
        AppLauncher.setUpdateDialogTime(d.getContext(), 1);
        assertNotNull(updateAnswered());
    }
}
