/*
 * Tests of the feedback page, opened through LinkRouter's "SyntheticFeedback" key. submit types a
 * text and presses the submit button. A text with content reaches the server, raises a thanks
 * toast and finishes the page. A text of spaces only shows the feedback_empty toast, keeps the
 * page open and sends no request.
 */
package com.raldaro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.server.routes.SearchRoutes;
import com.raldaro.shoppingguide.util.launch.LinkRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonalFbActivityTest extends ServerTestBase {

    /**
     * Opens a fresh feedback page for each call, types text into it and clicks submit, returning
     * the page.
     */
    private Activity submit(String text) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openByKey("SyntheticFeedback", from);
        Activity page = Robolectric.buildActivity(PersonalFbActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.edt_feedback_content)).setText(text);
        page.findViewById(R.id.btn_feedback_submit).performClick();
        return page;
    }

    @Test
    public void sendsTheTextToTheServer() {
        // The surrounding spaces test that a non-blank text is sent. contains accepts it whether
        // or not the spaces were trimmed.
        Activity page = submit(" 希望多些数码商品 ");
        // Finishing comes only after the server answers, so the test waits for it.
        waitFor("answer", page::isFinishing);
        assertTrue(SearchRoutes.feedback().contains("希望多些数码商品"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("感谢您的反馈"));
    }

    @Test
    public void refusesAnEmptyText() {
        // Only spaces counts as empty.
        Activity page = submit("  ");
        assertEquals(page.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // Checked right after the click, so no feedback/submit request was started.
        assertFalse(server.requests().contains("feedback/submit"));
    }
}
