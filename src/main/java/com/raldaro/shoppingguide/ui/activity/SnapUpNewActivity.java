/*
 * Runs in one of two modes, chosen in initViews by the INTENT_SEARCH_KEYWORD extra. Without a
 * keyword, it fetches the snap-up categories and shows one tab and one SnapUpListFragment page per
 * category, with a loading layout during the request and an error layout whose button retries.
 * With a keyword, as set by openSearchResult, it hides the tabs and the loading layout and shows a
 * single page built with 0. Five floating-button views are stored in static fields on create and
 * on every resume. Requests are collected in helper and unsubscribed in onDestroy.
 */
package com.raldaro.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.GoodsCategoryBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.fragment.SnapUpListFragment;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldaro.shoppingguide.ui.widget.tablayout.TabItem;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 抢购：每个分类一页 SnapUpListFragment（标题取 intent_title，为空时用默认标题）。
 * 也是搜索结果页：带 INTENT_SEARCH_KEYWORD 打开时（openSearchResult）不加载分类，只有一页，
 * 列出按关键词搜索到的商品，标题为关键词。
 * SnapUpListFragment 通过本类的静态方法取悬浮按钮的视图（它只 new 一个本类的实例来调用）：
 * getFloatBtnLayout 为悬浮按钮背景，getFloatNumLayout 为页码，getFloatCurrentNum 为当前数目，getFloatTotalNum 为
 * 总数目，getToTopLayout 为回到顶部。静态字段在创建和每次回到本页时指向当前这个 Activity 的视图。
 */
public class SnapUpNewActivity extends BaseActivity {

    // 搜索关键词（搜索结果页）
    public static final String INTENT_SEARCH_KEYWORD = "intent_search_keyword";

    // 悬浮按钮背景Layout布局
    private static RelativeLayout floatBtnLayout;
    // 悬浮按钮数目布局
    private static LinearLayout floatNumLayout;
    // 悬浮按钮显示的当前数目
    private static TextView floatCurrentNum;
    // 悬浮按钮显示的总数目
    private static TextView floatTotalNum;
    // 回到顶部按钮
    private static LinearLayout toTopLayout;

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;

    /**
     * Each getter returns what the last setFloatViews call stored. The value is null until some
     * instance has run initViews.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatCurrentNum() {
        return floatCurrentNum;
    }

    public static TextView getFloatTotalNum() {
        return floatTotalNum;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * 打开关键词的搜索结果
     */
    public static void openSearchResult(Activity activity, String keyword) {
        // The keyword goes into both extras: intent_title makes it the screen title, and
        // INTENT_SEARCH_KEYWORD switches initViews to search mode. An empty keyword would open
        // category mode instead, because initViews tests the extra with TextUtils.isEmpty.
        Intent intent = new Intent(activity, SnapUpNewActivity.class);
        intent.putExtra("intent_title", keyword);
        intent.putExtra(INTENT_SEARCH_KEYWORD, keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        String title = intent.getStringExtra("intent_title");
        // Example: openSearchResult(a, "shoes") shows "shoes" as the title. A launch without
        // intent_title, or with an empty one, shows snap_up_title.
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.snap_up_title) : title);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        tabLayout = (CustomTabLayout) findViewById(R.id.custom_tab_goods_category);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_error_reload);
        ((Button) findViewById(R.id.btn_error_reload)).setOnClickListener(this);
        // Runs before either mode creates pages, so the getters already return this activity's
        // views when the first SnapUpListFragment is created.
        setFloatViews();
        if (TextUtils.isEmpty(intent.getStringExtra(INTENT_SEARCH_KEYWORD))) {
            loadCategories();
        } else {
            // 搜索结果：一页，没有分类标签
            tabLayout.setVisibility(View.GONE);
            // This mode makes no request, so the loading layout is hidden at once.
            linearLoading.setVisibility(View.GONE);
            viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // The single search page is built with id 0. newInstance receives no keyword
                    // here.
                    return SnapUpListFragment.newInstance(0);
                }

                @Override
                public int getCount() {
                    return 1;
                }
            });
        }
    }

    /**
     * Overwrites the shared static references with this instance's views. When several instances
     * exist, the getters return the views of the one that called this last, which on return to a
     * screen is the one resumed.
     */
    private void setFloatViews() {
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatCurrentNum = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatTotalNum = (TextView) findViewById(R.id.tv_float_btn_num_total);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFloatViews();
    }

    /**
     * 加载分类，每个分类一个标签和一页
     */
    private void loadCategories() {
        // Resetting both layouts lets the reload button reuse this method: the error view is
        // hidden while the new request runs.
        linearLoading.setVisibility(View.VISIBLE);
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The r value selects the snap-up category route. Each value is encoded, and buildParams
        // then builds the request from the map.
        params.put("r", RequestSigner.encodeValue("snapup/categories"));
        // The call runs on the IO scheduler and both callbacks run on the main thread, so they can
        // change views. helper keeps the subscription so onDestroy can cancel it.
        helper.add(ApiClient.getService("https://api.shop.example/")
                .goodsCategories(RequestSigner.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    linearLoading.setVisibility(View.GONE);
                    showCategories(response.getData());
                }, throwable -> {
                    LogUtil.error("SnapUpNewActivity_loadCategories--error-->" + throwable);
                    linearLoading.setVisibility(View.GONE);
                    linearErrorReload.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Builds tabs and pages from the same list in the same order, so tab i always opens the page
     * for categories.get(i). The adapter captures the list and reads it each time a page is
     * counted or created.
     */
    private void showCategories(final List<GoodsCategoryBean> categories) {
        List<TabItem> tabs = new ArrayList<>();
        for (GoodsCategoryBean category : categories) {
            TabItem tab = new TabItem();
            tab.setId("" + category.getId());
            tab.setTitle(category.getTitle());
            tabs.add(tab);
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                GoodsCategoryBean category = categories.get(position);
                // FragmentStatePagerAdapter may destroy an off-screen page and create it again.
                // Each time, the page gets the category id at that position.
                return SnapUpListFragment.newInstance(category.getId());
            }

            @Override
            public int getCount() {
                return categories.size();
            }
        });
        // Binding the tabs after the adapter is set pairs each tab with its page.
        tabLayout.setupWithViewPager(viewPager, tabs);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_error_reload:
                // Retries the category request. Pages that were already set stay in place until a
                // successful response replaces the adapter.
                loadCategories();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a response still on its way, so its callback never touches this
        // activity's views.
        helper.unsubscribe();
    }
}
