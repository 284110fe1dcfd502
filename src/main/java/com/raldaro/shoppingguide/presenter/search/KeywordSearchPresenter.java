/*
 * Turns a typed keyword into the search-result screen. loadData attaches three listeners once: a
 * text watcher that copies the trimmed input into the keyword label, a listener for the keyboard's
 * search key, and a click listener on the right icon. The last two both go through searchTyped,
 * which wraps the input in a Goods_Search_Hot_New for search. search ignores blank keywords, hides
 * the soft keyboard and opens SnapUpNewActivity with the keyword.
 */
package com.raldaro.shoppingguide.presenter.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.presenter.search.contract.SearchContract;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.fragment.views.SearchBarViews;
import com.raldaro.shoppingguide.util.common.KeyboardUtils;

/**
 * 全网搜索：搜索框的键盘搜索键和右侧搜索按钮搜索输入的关键词，结果在 SnapUpNewActivity 中显示
 * （带关键词打开）。SearchBarViews 的 getSearchBarLayout 为关键词文字的背景，getKeywordTextView
 * 为关键词文字，getRightIconLayout 为右侧搜索按钮。
 */
public class KeywordSearchPresenter implements SearchContract {

    private final SearchBarViews view;
    private final Activity activity;
    // 搜索框的监听只设一次
    private boolean barReady = false;

    public KeywordSearchPresenter(SearchBarViews view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    @Override
    public void loadData() {
        // addTextChangedListener adds another watcher on every call, so without this guard one
        // keystroke would update the label once per earlier call. The other two listeners replace
        // their previous ones.
        if (barReady) {
            return;
        }
        barReady = true;
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                view.getKeywordTextView().setText(s.toString().trim());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // the system's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
    }

    private void searchTyped() {
        String keyword = view.getSearchEditText().getText().toString().trim();
        Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();
        goodsSearchHot.setAct(1);
        goodsSearchHot.setName(keyword);
        goodsSearchHot.setDescribe(keyword);
        search(goodsSearchHot);
    }

    @Override
    public void search(Goods_Search_Hot_New goodsSearchHot) {
        // A null name counts as empty, so a bean without a name, or input such as "   " that trims
        // to empty, opens nothing.
        String keyword = goodsSearchHot.getName() == null ? "" : goodsSearchHot.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        KeyboardUtils.hideSoftInput(view.getSearchEditText(), 0);
        SnapUpNewActivity.openSearchResult(activity, keyword);
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New goodsSearchHot) {
        String keyword = goodsSearchHot.getName() == null ? "" : goodsSearchHot.getName().trim();
        // The edit box is changed only for a non-blank keyword, with the cursor at its end. A
        // blank keyword leaves the user's text alone, and the search call below then returns at
        // once.
        if (view.getSearchEditText() != null && !keyword.isEmpty()) {
            view.getSearchEditText().setText(keyword);
            view.getSearchEditText().setSelection(keyword.length());
        }
        search(goodsSearchHot);
    }
}
