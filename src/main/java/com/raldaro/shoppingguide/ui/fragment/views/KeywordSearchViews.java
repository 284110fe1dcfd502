/*
 * Declares what a keyword search screen must expose to its presenter: the host activity, its
 * launching intent, the search input and bar widgets, the related-word list and its layout, and
 * the flow layouts and containers for hot, category and history tags. Implementers return their
 * own widgets, so a presenter can fill and toggle them without knowing the layout.
 */
package com.raldaro.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldaro.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface KeywordSearchViews {

    Activity getHostActivity();

    Intent getIntent();

    ListView getRelatedWordList();

    CleanableEditText getSearchEditText();

    LinearLayout getHistoryContainer();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();

    LinearLayout getSearchBarLayout();

    LinearLayout getCategoryContainer();

    LinearLayout getHotContainer();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    RelativeLayout getRelatedWordLayout();

}
