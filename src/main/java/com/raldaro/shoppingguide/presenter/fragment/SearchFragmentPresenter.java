/*
 * Runs the search screen: tags, history, live related words, and opening the results. The
 * constructor sets the hint from the launch intent and wires up the search bar. Text changes
 * request related words. The IME search key, the right icon, a related word and any tag all lead
 * to doSearch, which records history, syncs the edit text, hides the suggestions and the keyboard,
 * reloads history and opens the results. searchedKeyword links doSearch and the text watcher, so
 * the setText that doSearch causes does not bring the suggestions back.
 */
package com.raldaro.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.SearchWordRelativeAdapter;
import com.raldaro.shoppingguide.dao.SearchHistoryDaoImpl;
import com.raldaro.shoppingguide.dao.api.SearchHistoryDao;
import com.raldaro.shoppingguide.model.GoodsSearchWordRelativeBean;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.fragment.views.KeywordSearchViews;
import com.raldaro.shoppingguide.util.common.KeyboardUtils;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索页（本站搜索）：热门搜索词、分类标签、搜索历史，输入时显示联想词，搜索时记入历史并打开搜索结果
 * （SnapUpNewActivity 带关键词打开）。
 * DtkSearchFragment 的 getter 返回的控件：
 * getHotTagLayout 热门标签，getCategoryTagLayout 分类标签，getHistoryTagLayout 历史标签，
 * getHotContainer 热门区域，getCategoryContainer 分类区域，getHistoryContainer 历史区域，
 * getClearHistoryLayout 清空历史按钮，getRelatedWordLayout 联想词容器，getRelatedWordList 联想词列表，
 * getRightIconLayout 右侧搜索按钮，getKeywordTextView 关键词文字。
 */
public class SearchFragmentPresenter implements ISearchFragmentPresenter {

    private final KeywordSearchViews view;
    private final Activity activity;
    /**
     * The one history store; doSearch inserts into it, clearing empties it, and loadSearchHistory
     * reads it.
     */
    private final SearchHistoryDao historyDao;
    /**
     * Created once in initSearchBar and reused; each response replaces its words through setWords.
     */
    private SearchWordRelativeAdapter relativeAdapter;
    // 最近一次搜索的关键词：搜索时填入输入框引起的联想词请求不再显示
    private String searchedKeyword;

    public SearchFragmentPresenter(KeywordSearchViews view) {
        this.view = view;
        this.activity = view.getHostActivity();
        this.historyDao = new SearchHistoryDaoImpl();
        // 打开搜索页时带入的热门搜索词作为输入框的提示
        Intent intent = view.getIntent();
        // A missing intent is allowed. The hint changes only when the extra is a
        // Goods_Search_Hot_New with a non-empty describe; otherwise the default hint stays.
        Object from = intent == null ? null : intent.getSerializableExtra("intent_search_data_from");
        if (from instanceof Goods_Search_Hot_New && !TextUtils.isEmpty(((Goods_Search_Hot_New) from).getDescribe())) {
            view.getSearchEditText().setHint(((Goods_Search_Hot_New) from).getDescribe());
        }
        // Wiring runs in the constructor, so the view's widgets must already exist when the
        // presenter is created.
        initSearchBar();
    }

    private void initSearchBar() {
        relativeAdapter = new SearchWordRelativeAdapter(activity, new ArrayList<GoodsSearchWordRelativeBean>());
        relativeAdapter.setOnItemClickListener(new SearchWordRelativeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GoodsSearchWordRelativeBean word = (GoodsSearchWordRelativeBean) relativeAdapter.getItem(position);
                // A tapped related word goes through the same path as typed text, using the word's
                // val.
                searchTyped(word.getVal());
            }
        });
        view.getRelatedWordList().setAdapter(relativeAdapter);
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so "  shoes " becomes "shoes" for both the label and the request.
                String keyword = s.toString().trim();
                view.getKeywordTextView().setText(keyword);
                if (keyword.isEmpty()) {
                    // Clearing the input resets searchedKeyword, so typing the same word again
                    // shows its suggestions.
                    searchedKeyword = null;
                    view.getRelatedWordLayout().setVisibility(View.GONE);
                } else {
                    // Each change sends a request; loadRelativeWords drops responses that no
                    // longer match the input.
                    loadRelativeWords(keyword);
                }
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped(view.getSearchEditText().getText().toString());
                    return true;
                }
                return false;
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw text; searchTyped trims it and ignores blank input.
                searchTyped(view.getSearchEditText().getText().toString());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDao.clear();
                // Reloading after clear hides the history area, because an empty list sets it to
                // GONE.
                loadSearchHistory();
            }
        });
    }

    /**
     * 输入的关键词（或联想词）：填入搜索框后搜索；空的不搜索
     */
    private void searchTyped(String text) {
        // Null becomes "", and blank input does nothing.
        String keyword = text == null ? "" : text.trim();
        if (keyword.isEmpty()) {
            return;
        }
        // Typed text is wrapped as a bean whose name and describe are both the keyword, so
        // doSearch and history handle it like a tapped tag.
        Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();
        goodsSearchHot.setAct(1);
        goodsSearchHot.setName(keyword);
        goodsSearchHot.setDescribe(keyword);
        doSearch(goodsSearchHot);
    }

    private void loadRelativeWords(final String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("search/relative"));
        params.put("keyword", RequestSigner.encodeValue(keyword));
        ApiClient.getService("https://api.shop.example/")
                .searchWordRelative(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response is dropped when the edit text is gone.
                    if (view.getSearchEditText() == null) {
                        return;
                    }
                    // 只显示仍在输入框中、且还没搜索过的关键词的联想词
                    String current = view.getSearchEditText().getText().toString().trim();
                    // Example: the response for "sho" arrives after the user typed "shoe", so it
                    // is dropped. After searching "shoe", the setText in doSearch makes the
                    // watcher request "shoe", and that equals searchedKeyword, so it is dropped
                    // too.
                    if (!keyword.equals(current) || keyword.equals(searchedKeyword)) {
                        return;
                    }
                    List<GoodsSearchWordRelativeBean> words = response.getData();
                    // Null data becomes an empty list, so the suggestion layout below is hidden.
                    relativeAdapter.setWords(words == null ? new ArrayList<GoodsSearchWordRelativeBean>() : words);
                    view.getRelatedWordLayout().setVisibility(relativeAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                }, throwable -> LogUtil.error("SearchFragmentPresenter_loadRelativeWords--error-->" + throwable));
    }

    @Override
    public void loadSearchTags() {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("search/tags"));
        ApiClient.getService("https://api.shop.example/")
                .searchTags(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response is ignored when the tag widgets are gone.
                    if (view.getHotTagLayout() == null) {
                        return;
                    }
                    // 热门搜索：getHotContainer 为热门区域
                    showTags(view.getHotTagLayout(), response.getHot_words());
                    // The hot area hides when its list is null or empty; the category area below
                    // follows the same rule.
                    view.getHotContainer().setVisibility(isEmpty(response.getHot_words()) ? View.GONE : View.VISIBLE);
                    // 分类标签：getCategoryTagLayout 为分类标签，getCategoryContainer 为分类区域
                    showTags(view.getCategoryTagLayout(), response.getCategory_tags());
                    view.getCategoryContainer().setVisibility(isEmpty(response.getCategory_tags()) ? View.GONE : View.VISIBLE);
                }, throwable -> LogUtil.error("SearchFragmentPresenter_loadSearchTags--error-->" + throwable));
    }

    @Override
    public void loadSearchHistory() {
        // query must return a non-null list, since isEmpty is called on it below.
        List<Goods_Search_Hot_New> history = historyDao.query();
        // 历史标签：getHistoryTagLayout 为历史标签，getHistoryContainer 为历史区域
        showTags(view.getHistoryTagLayout(), history);
        view.getHistoryContainer().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshHistory() {
        // Only reloads when the tag layout exists, for example when returning to the page.
        if (view.getHistoryTagLayout() != null) {
            loadSearchHistory();
        }
    }

    @Override
    public void doSearch(Goods_Search_Hot_New goodsSearchHot) {
        // A null or blank name is ignored, so no history entry is written and no results open.
        String keyword = goodsSearchHot.getName() == null ? "" : goodsSearchHot.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // Set before setText below, so the related-word request that the watcher fires for this
        // text is dropped.
        searchedKeyword = keyword;
        // Stores the bean as passed, so its name may keep surrounding spaces; inserting before
        // loadSearchHistory makes the new entry show up.
        historyDao.insert(goodsSearchHot);
        // setText runs only when the text differs, which avoids a second watcher pass; the
        // selection puts the cursor after the keyword.
        if (!keyword.equals(view.getSearchEditText().getText().toString().trim())) {
            view.getSearchEditText().setText(keyword);
            view.getSearchEditText().setSelection(keyword.length());
        }
        view.getRelatedWordLayout().setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(view.getSearchEditText(), 0);
        loadSearchHistory();
        // Results open with the trimmed keyword.
        SnapUpNewActivity.openSearchResult(activity, keyword);
    }

    private void showTags(TagFlowLayout tagLayout, final List<Goods_Search_Hot_New> tags) {
        // Null tags become an empty list, so the layout shows no tags and clicks have nothing to
        // index.
        final List<Goods_Search_Hot_New> list = tags == null ? new ArrayList<Goods_Search_Hot_New>() : tags;
        tagLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New tag) {
                // Inflated with the parent for layout params but not attached, as TagAdapter
                // expects a view it places itself.
                TextView tv = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.item_flow_search_tag, parent, false);
                tv.setText(tag.getName());
                return tv;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, FlowLayout parent) {
                // list is captured for each call, so a click indexes exactly the list this adapter
                // shows.
                Goods_Search_Hot_New tag = list.get(position);
                // A fresh bean carrying act, name, describe and type goes to doSearch, so history
                // stores it rather than the tag list's own object.
                Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();
                goodsSearchHot.setAct(tag.getAct());
                goodsSearchHot.setName(tag.getName());
                goodsSearchHot.setDescribe(tag.getDescribe());
                goodsSearchHot.setType(tag.getType());
                doSearch(goodsSearchHot);
                // Returning true consumes the tag click.
                return true;
            }
        });
    }

    private static boolean isEmpty(List<?> list) {
        // Null counts as empty, matching how showTags treats null lists.
        return list == null || list.isEmpty();
    }
}
