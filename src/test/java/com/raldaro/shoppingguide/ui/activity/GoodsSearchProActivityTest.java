/*
 * Tests of the search page. It is opened either with a Goods_Search_Hot_New extra, as the category
 * tab's search bar does, or through LinkRouter's "SearchPage" key. The page field holds the latest
 * opened page, and tags and searchedKeyword read from it. A search shows up as a started
 * SnapUpNewActivity intent carrying the keyword. The last two tests check that the whole-web tab
 * offers clipboard text in a confirm dialog, whether that tab is shown after or before the page is
 * resumed.
 */
package com.raldaro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.util.launch.LinkRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsSearchProActivityTest extends ServerTestBase {

    /**
     * Replaced by every open, so helpers always read the page opened most recently.
     */
    private Activity page;

    /** The search page as the category tab's search bar opens it. */
    private void openFromCategoryTab(String hint) {
        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
        hot.setName(hint);
        // Name and description both get the hint, so the page shows it whichever field it reads.
        hot.setDescribe(hint);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        page = Robolectric.buildActivity(GoodsSearchProActivity.class, intent.putExtra("intent_search_data_from", hot)).setup().get();
        // The category tags include "女装" only after the server's category data has arrived.
        waitFor("tags", () -> tags(R.id.flowlayout_search_category).contains("女装"));
    }

    private List<String> tags(int id) {
        ViewGroup layout = (ViewGroup) page.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child of the flow layout is cast to TextView.
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private String searchedKeyword() {
        // getNextStartedActivity pops the intent, so each call sees only the search started since
        // the previous call.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(SnapUpNewActivity.INTENT_SEARCH_KEYWORD);
    }

    @Test
    public void ownSearchShowsTagsRelatedWordsAndResults() {
        openFromCategoryTab("零食");
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        assertEquals("零食", edit.getHint().toString());
        assertTrue(tags(R.id.flowlayout_search_hot).size() > 0);
        edit.setText("辣条");
        ListView words = (ListView) page.findViewById(R.id.list_relative_search_word);
        waitFor("related words", () -> words.getAdapter().getCount() > 0 && words.isShown());
        // getView with a null convertView builds a fresh row view for item 0.
        String word = ((TextView) words.getAdapter().getView(0, null, words).findViewById(R.id.item_list_search_word_relative)).getText().toString();
        words.getAdapter().getView(0, null, words).performClick();
        // peek leaves the intent queued, so searchedKeyword can still pop and check it.
        Intent results = shadowOf(page).peekNextStartedActivity();
        assertEquals(word, searchedKeyword());
        // indexOf + 1 equal to 1 means the chosen word is first in the history.
        assertEquals(1, tags(R.id.flowlayout_search_history).indexOf(word) + 1);
        View list = Robolectric.buildActivity(SnapUpNewActivity.class, results).setup().get().getWindow().getDecorView();
        waitFor("results", () -> shownTexts(list).contains("网红辣条大礼包"));
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstAndClears() {
        openFromCategoryTab("搜索");
        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        edit.setText("面包");
        // The same keyword is searched by the icon, then by the keyboard's search action, then a
        // hot tag is searched. This sets up the duplicate and order check.
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("面包", searchedKeyword());
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("面包", searchedKeyword());
        ViewGroup hot = (ViewGroup) page.findViewById(R.id.flowlayout_search_hot);
        String tag = ((TextView) hot.getChildAt(0)).getText().toString();
        hot.getChildAt(0).performClick();
        assertEquals(tag, searchedKeyword());
        // A fresh page instance still shows the history, so it outlived the first page. 面包 appears
        // once, behind the newer tag.
        openFromCategoryTab("搜索");
        assertEquals(Arrays.asList(tag, "面包"), tags(R.id.flowlayout_search_history));
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, tags(R.id.flowlayout_search_history).size());
        // Clearing empties the tags and also hides the whole history section.
        assertTrue(!page.findViewById(R.id.linear_history_list).isShown());
    }

    @Test
    public void wholeWebSearchOffersTheClipboardAndSearchesItsBar() {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "牛肉干"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openByKey("SearchPage", from);
        page = Robolectric.buildActivity(GoodsSearchProActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((ViewPager) page.findViewById(R.id.viewpager_search)).setCurrentItem(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("牛肉干", ((TextView) dialog.findViewById(R.id.tv_confirm_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm_positive).performClick();
        assertEquals("牛肉干", searchedKeyword());
        View all = page.findViewById(R.id.linear_right_icon_search_all);
        // The EditText is looked up under the search-all icon's parent, so that bar's field is
        // used rather than whichever view with this id the page finds first.
        EditText edit = (EditText) ((View) all.getParent()).findViewById(R.id.edt_search_keyword);
        edit.setText("充电宝");
        all.performClick();
        assertEquals("充电宝", searchedKeyword());
    }

    @Test
    public void wholeWebSearchShownBeforeItsViewExistsOffersTheClipboardOnResume() {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "猪肉脯"));
        ActivityController<GoodsSearchProActivity> c = Robolectric.buildActivity(GoodsSearchProActivity.class).create();
        ((ViewPager) c.get().findViewById(R.id.viewpager_search)).setCurrentItem(1);
        page = c.start().postCreate(null).resume().visible().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("猪肉脯", ((TextView) dialog.findViewById(R.id.tv_confirm_message)).getText().toString());
    }
}
