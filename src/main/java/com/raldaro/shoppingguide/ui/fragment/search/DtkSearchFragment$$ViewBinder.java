/*
 * Copies each view of the search layout into the matching field of a DtkSearchFragment, and clears
 * those fields again on unbind. bind looks up each id in the given source with the finder, casts
 * it to the field's declared type and assigns it, while unbind sets the same fields to null. The
 * fragment triggers both through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView. The two methods must list the same fields: a field bound but never cleared keeps
 * its view reachable after the view hierarchy is torn down.
 */
package com.raldaro.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type bound lets the binder serve DtkSearchFragment or any subclass, since it only touches
 * fields declared on DtkSearchFragment.
 */
public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds the raw View until castView checks it
        // against the field's type.
        View view;
        // Each binding is a pair: findRequiredView fails on a missing id, and castView fails when
        // the widget class differs from the field type. The quoted string only feeds those error
        // messages, so it should name the field.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");  // 左上角搜索框 Back
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");  // 搜索框背景
        target.linearSearchEditBac = (LinearLayout) finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");   // 搜索框输入
        target.edtSearchKeyword = (CleanableEditText) finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        // This layout reaches the presenter through the fragment's getSearchBarLayout, so its id
        // must match the text-style search bar in the layout.
        view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = (LinearLayout) finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");           // 搜索框
        target.tvSearchKeyword = (TextView) finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");     // 搜索按钮
        target.linearRightIconSearch = (LinearLayout) finder.castView(view, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        // The fragment returns this container and the list below from getRelatedWordLayout and
        // getRelatedWordList.
        view = finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");   // 相关关键词容器
        target.layout_search_word_relative = (RelativeLayout) finder.castView(view, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        view = finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'");    // 关键词列表
        target.list_relative_search_word = (ListView) finder.castView(view, R.id.list_relative_search_word, "field 'list_relative_search_word'");
        view = finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");    // 搜索历史关键词 Scroll View
        target.searchHistoryScrollview = (ScrollView) finder.castView(view, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        view = finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'");                       // 热门搜索
        target.linearHotList = (LinearLayout) finder.castView(view, R.id.linear_hot_list, "field 'linearHotList'");
        view = finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'");                           // 搜索热词
        target.tvSearchHot = (TextView) finder.castView(view, R.id.tv_search_hot, "field 'tvSearchHot'");
        // If the layout declares a widget other than TagFlowLayout here, castView throws and names
        // flowlayoutSearchHot.
        view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");           // 搜索热词容器
        target.flowlayoutSearchHot = (TagFlowLayout) finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        view = finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'");             // 分类搜索区域
        target.linearCategoryList = (LinearLayout) finder.castView(view, R.id.linear_category_list, "field 'linearCategoryList'");
        view = finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'");                 // 分类标签标题
        target.tvSearchCategory = (TextView) finder.castView(view, R.id.tv_search_category, "field 'tvSearchCategory'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'"); // 分类标签容器
        target.flowlayoutSearchCategory = (TagFlowLayout) finder.castView(view, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        view = finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'");               // 历史搜索
        target.linearHistoryList = (LinearLayout) finder.castView(view, R.id.linear_history_list, "field 'linearHistoryList'");
        view = finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");                   // 历史关键词
        target.tvSearchHistory = (TextView) finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");   // 历史关键词容器
        target.flowlayoutSearchHistory = (TagFlowLayout) finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        // Lookups do not depend on each other, so their order only decides which fields are
        // already set when a later lookup fails.
        view = finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'");             // 清空历史按钮
        target.linearClearHistory = (LinearLayout) finder.castView(view, R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
