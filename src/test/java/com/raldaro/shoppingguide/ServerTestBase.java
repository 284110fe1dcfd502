package com.raldaro.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldaro.shoppingguide.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run the app against the local server (stubs/server): the server runs on
 * 127.0.0.1 for each test, and the main looper is run until the background work has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected LocalServer server;

    /**
     * Each test gets its own server instance.
     */
    @Before
    public void startServer() {
        server = LocalServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (RxJava answers arrive on real threads) until the condition holds; fails after 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is wall time; idle() runs only tasks due now and does not move the looper
        // clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (Exception e) {
                // An exception from the condition fails the test at once instead of being retried.
                throw new AssertionError(what, e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run for the given time of the app's clock (delayed tasks included). */
    protected static void idleFor(long millis) {
        // Unlike idle(), this moves the looper clock forward so postDelayed tasks come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the TextViews under root that are shown on the screen, in layout order. */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and views clipped fully off screen are skipped. The order is depth-first,
        // parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
