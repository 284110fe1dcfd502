/*
 * Declares the search bar widgets a presenter needs from its screen: the host activity, input
 * field, keyword container, keyword text view and right-side icon layout; AllSearchFragment
 * implements it by returning its bound views.
 */
package com.raldaro.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldaro.shoppingguide.ui.widget.CleanableEditText;

/**
 * 搜索框
 */
public interface SearchBarViews {

    // 获取Activity实例
    Activity getHostActivity();

    // 获取搜索的输入框
    CleanableEditText getSearchEditText();

    // 获取存储搜索关键词的容器
    LinearLayout getSearchBarLayout();

    // 获取搜索关键词的tv
    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

}
