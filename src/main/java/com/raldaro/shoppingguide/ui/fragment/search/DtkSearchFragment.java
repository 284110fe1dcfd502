/*
 * Hosts the search screen: it inflates fragment_search_dtk, binds its views and exposes them
 * through KeywordSearchViews getters, so SearchFragmentPresenter can fill the hot, category,
 * history and related-word areas. initPresenter creates the presenter. initViews wires the back
 * button, marks the view ready and starts a single load of search tags and history, guarded by
 * dataLoaded. onResume asks the presenter to refresh history, and searchKeyword writes a word into
 * both keyword views before handing it to the presenter as a search item. Page statistics start in
 * onStart and end in dispatchUserHidden once the page has been visible.
 */
package com.raldaro.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.presenter.fragment.SearchFragmentPresenter;
import com.raldaro.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.raldaro.shoppingguide.ui.fragment.views.KeywordSearchViews;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.widget.CleanableEditText;
import com.raldaro.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.core.StatTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Search screen fragment. The view getters below hand the presenter the layout's views.
 */
public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        KeywordSearchViews {
    private static String TAG = DtkSearchFragment.class.getSimpleName(); // 页面统计TAG

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;                         // 左上角 Back 按钮，返回到上一页
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;                    // 输入搜索框
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;                    // 右侧搜索按钮
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;            // 搜索相关关键词容器
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;                    // 搜索相关关键词的ListView
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;                    // 搜索历史关键词 Scroll View
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;                            // 热门搜索区域
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;                                  // 热门搜索
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;                     // 热门搜索标签
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;                       // 分类标签区域
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;                             // 标签搜索
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;                // 分类搜索标签
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;                        // 搜索历史区域
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;                              // 搜索历史
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;                 // 搜索历史标签
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;                       // 清空历史按钮

    /**
     * Created in initPresenter. onUserVisible, onResume and searchKeyword dereference it without a
     * check, so they rely on initPresenter having run first.
     */
    private ISearchFragmentPresenter presenter;
    /**
     * Set once the first tag and history load has run, so later visibility changes do not reload.
     * Nothing here resets it.
     */
    private boolean dataLoaded = false;

    /**
     * The tag is stored under the key "category_tag" in the arguments bundle.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        // setArguments(args) is called on the fresh instance before it is returned, so the
        // arguments travel with the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        if (hasBeenVisible) {
            StatTracker.onPageEnd();
        }
    }

    @Override
    protected void onUserVisible() {
        if (userVisible && viewReady && !dataLoaded) {
            presenter.loadSearchTags();
            presenter.loadSearchHistory();
            dataLoaded = true;
        }
    }

    @Override
    protected void initViews() {
        // 设置左上角 Back 键 OnClick
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when the edit text is bound. finish() then closes
                // the whole host activity, not just this fragment.
                if (edtSearchKeyword != null)
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                getActivity().finish();
            }
        });
        // viewReady is set before the call below so onUserVisible can pass its guard on this first
        // call.
        viewReady = true;
        onUserVisible();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchFragmentPresenter(this);

    }

    /**
     * Returns the trimmed input, so "  shoes " gives "shoes". When the edit text is unbound it
     * returns an empty string instead of throwing.
     */
    public String getKeyword() {
        if (edtSearchKeyword != null)
            return (edtSearchKeyword.getText().toString() + "").trim();
        else
            return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the superclass, so all ids listed in the view
        // binder must exist in it, or bind throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, so history is refreshed whenever the
        // screen comes back.
        presenter.refreshHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with StatTracker.onPageEnd in dispatchUserHidden, which fires only after the page
        // has been visible.
        StatTracker.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params. The fragment's
        // view is attached to the container later, not by this inflate call.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void searchKeyword(String keyword) {

        if (keyword == null || keyword.equals("") || keyword.length() <= 0)
            return;

        Goods_Search_Hot_New goodsSearchHot = new Goods_Search_Hot_New();

        goodsSearchHot.setAct(1);
        goodsSearchHot.setName(keyword);
        goodsSearchHot.setDescribe(keyword);

        // setText must come before setSelection, since an index past the current text length would
        // throw.
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.doSearch(goodsSearchHot);
    }

    @Override
    public Intent getIntent() {
        return hostActivity.getIntent();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are cleared after super.onDestroyView returns, and from then on the getters below
        // return null until the view is rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getHistoryContainer() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelatedWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public LinearLayout getSearchBarLayout() {
        return linearSearchTvBac;
    }

    @Override
    public ListView getRelatedWordList() {
        return list_relative_search_word;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotContainer() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryContainer() {
        return linearCategoryList;
    }
}
