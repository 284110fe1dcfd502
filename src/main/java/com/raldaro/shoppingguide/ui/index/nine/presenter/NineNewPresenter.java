/*
 * Loads the 9.9 index screen. One request returns navigation entries and tab categories; the
 * presenter fills a four-column navigation grid and builds one NineNewListFragment per tab inside
 * a ViewPager. loadPage takes a state code: 70001, the code refresh passes, keeps the existing
 * navigation set-up, and any other code rebuilds it and shows the progress layout. A successful
 * response with at least one tab hides the progress layout and installs the tabs. Every other
 * outcome shows the error layout, whose retry button calls loadPage(70002). refresh reloads the
 * whole screen when the first tab is showing and otherwise asks the current tab's fragment to
 * reload its own list.
 */
package com.raldaro.shoppingguide.ui.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewAdActivity;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;
import com.raldaro.shoppingguide.ui.index.nine.NineNewIndexView;
import com.raldaro.shoppingguide.ui.index.nine.NineNewListFragment;
import com.raldaro.shoppingguide.ui.index.nine.adapter.NineNewListFgAdapter;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewNavigationAdapter;
import com.raldaro.shoppingguide.ui.index.nine.bean.NineNewNavigationBean;
import com.raldaro.shoppingguide.ui.index.nine.bean.NineNewTabBean;
import com.raldaro.shoppingguide.ui.index.nine.bean.ResponseNineNew;
import com.raldaro.shoppingguide.ui.widget.tablayout.TabItem;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.launch.LinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NineNewPresenter implements NineNewLoader {

    /**
     * Widgets are read through this view on each use, and the response callbacks check
     * getProgressLayout for null before touching any of them.
     */
    private NineNewIndexView view;
    /**
     * Captured once in the constructor, so getHostActivity must already return the activity when
     * the presenter is created.
     */
    private Activity activity;

    private List<NineNewNavigationBean> navigationList;// Nav导航
    private RecNineNewNavigationAdapter navigationAdapter;
    /**
     * Replaced by a new adapter on each successful load. refresh reads it for tabs other than the
     * first, so it needs one successful load before that.
     */
    private NineNewListFgAdapter pagerAdapter;
    private List<NineNewTabBean> tabList;
    private GridLayoutManager gridLayoutManager;
    private SpaceItemDecoration navigationDecoration;

    public NineNewPresenter(NineNewIndexView view) {
        this.view = view;
        this.activity = this.view.getHostActivity();
    }

    /**
     * navigationAdapter must already exist; initNavigation creates it on any loadPage call whose
     * code is not 70001.
     */
    private void showNavigation(List<NineNewNavigationBean> items) {
        navigationAdapter.setData(items);
    }

    private void showTabs(List<NineNewTabBean> pages, List<TabItem> tabItems) {
        // Uses the child fragment manager, so the tab pages are nested inside the index fragment.
        pagerAdapter = new NineNewListFgAdapter(view.getBaseFragment().getChildFragmentManager());
        List<BaseFragment> fragments = buildFragments(pages);
        pagerAdapter.setData(pages, fragments);
        view.getViewPager().setAdapter(pagerAdapter);
        // The limit equals the number of tabs, so every tab fragment stays alive once created. For
        // example, 5 tabs give a limit of 5.
        view.getViewPager().setOffscreenPageLimit(tabItems.size());
        view.getTabContainer().setVisibility(View.VISIBLE);
        view.getTabLayout().setVisibility(View.VISIBLE);
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
        view.getTabLayout().setTextSizes(14.0F, 14.0F);
    }

    private List<BaseFragment> buildFragments(List<NineNewTabBean> pages) {
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < pages.size(); ++i) {
            // One fragment per tab, in response order, so fragment i belongs to pages.get(i).
            fragments.add(NineNewListFragment.newInstance(pages.get(i)));
        }
        return fragments;
    }

    @Override
    public void refresh() {
        int currentPosition = view.getViewPager().getCurrentItem();
        // On the first tab the whole screen reloads with 70001. That code skips initNavigation, so
        // the existing navigation adapter takes the new data, while showTabs builds a fresh pager
        // adapter.
        if (currentPosition == 0) {
            loadPage(70001);
        } else {
            // The cast assumes the adapter returns the fragments from buildFragments, all of which
            // are NineNewListFragment.
            NineNewListFragment fragment = (NineNewListFragment) pagerAdapter.getItem(currentPosition);
            fragment.getView().requestLayout();
            fragment.refreshList();
        }
    }

    private void hideRefreshing() {
        // The refresh layout may be absent, so stopping the spinner is skipped in that case.
        if (view.getRefreshLayout() != null) {
            view.getRefreshLayout().setRefreshing(false);
        }
    }

    private void initNavigation() {
        // Nav导航设值
        gridLayoutManager = new GridLayoutManager(activity, 4);
        view.getNavigationView().setLayoutManager(gridLayoutManager);
        // The spacing is added once, so a retry or another full load does not widen it again.
        if (navigationDecoration == null) {
            navigationDecoration = new SpaceItemDecoration(activity.getApplicationContext(), 10019, 1);
            view.getNavigationView().addItemDecoration(navigationDecoration);
        }
        // Each load other than 70001 starts with a new empty list and adapter, so old entries
        // disappear until the response fills them.
        navigationList = new ArrayList<>();
        navigationAdapter = new RecNineNewNavigationAdapter(activity, navigationList);
        // Positions 0 and 3 take two of the four columns and the rest take one. Entries 0, 1 and 2
        // fill the first row (2+1+1), and entries 3, 4 and 5 fill the second (2+1+1).
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0 || position == 3) ? 2 : 1;
            }
        });
        view.getNavigationView().setAdapter(navigationAdapter);
        // 设置监听
        navigationAdapter.setOnItemClickListener(new RecNineNewNavigationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final NineNewNavigationBean item = navigationAdapter.getItem(position);
                // Jump types other than 1, 4, 5, 6, 7 and 8 match no case, so clicking them does
                // nothing.
                switch (item.getJump_type()) {
                    case 1: //【1:进入商品详情】，
                        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                        bean.setId(item.getJump_value());
                        bean.setFromType(20009);
                        GoodsDetailOpener.openGoodsDetail(activity, bean);
                        break;
                    case 5:
                        // 【5:进入浏览器详情】
                        Intent intent = new Intent(activity, WebViewAdActivity.class);
                        intent.putExtra("intent_webview_address", item.getJump_value());
                        intent.putExtra("intent_type", 30000);
                        activity.startActivity(intent);
                        break;
                    case 4:
                        // 【4:唤起指定页面】
                        LinkRouter.openByKey(item.getJump_value(), activity);
                        break;
                    case 7:
                        // 【7:进入商品列表】
                        Intent gatherIntent = new Intent(activity, GatherGoodsListActivity.class);
                        gatherIntent.putExtra("intent_tag", item.getJump_value());
                        gatherIntent.putExtra("intent_type", 7);
                        gatherIntent.putExtra("intent_title", item.getTitle());
                        activity.startActivity(gatherIntent);
                        break;
                    case 8:
                        // 【8:进入商品列表】
                        Intent nineGatherIntent = new Intent(activity, NineGatherGoodsListActivity.class);
                        nineGatherIntent.putExtra("intent_tag", item.getJump_value());
                        nineGatherIntent.putExtra("intent_title", item.getTitle());
                        activity.startActivity(nineGatherIntent);
                        break;
                    case 6:
                        // 【6:进入APP首页-原生】
                        IntentDataBean intentDataBean = new IntentDataBean();
                        // In this branch the type is always 6; the index activity receives it with
                        // the jump value as the URL, inside a Bundle under "intentBean".
                        intentDataBean.setType(item.getJump_type());
                        intentDataBean.setUrl(item.getJump_value());
                        Intent intentPush = new Intent(activity, IndexActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("intentBean", intentDataBean);
                        intentPush.putExtras(bundle);
                        intentPush.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
                        activity.startActivity(intentPush);
                        break;
                }
            }
        });
    }

    @Override
    public void loadPage(final int state) {
        // Any error layout left from an earlier failure is hidden before the new request starts.
        view.getLoadErrorLayout().setVisibility(View.GONE);
        // 70001 skips rebuilding the navigation and showing the progress layout; every other code,
        // such as 70002 from the retry button, does both.
        if (state != 70001) {
            initNavigation();
            view.getProgressLayout().setVisibility(View.VISIBLE);// 打开进度栏
        }
        //加载TAB和Nav数据
        Map<String, Object> mapTab = new HashMap<>();
        // The route goes under key "r"; RequestSigner encodes it and buildParams turns the map
        // into the request parameters for the call.
        mapTab.put("r", RequestSigner.encodeValue("home/nine-point-nine"));
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the views can be changed.
        ApiClient.getService("https://mapi.guide.example/")
                .fetchNineNew(RequestSigner.buildParams(mapTab, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineNew>() {
                    @Override
                    public void call(ResponseNineNew response) {
                        if (view.getProgressLayout() == null) {
                            return; // the page's views were destroyed (the app closed while loading)
                        }
                        // The refresh spinner stops on every response, whatever the response
                        // contains.
                        hideRefreshing();
                        // A null response, a nonzero status or no tabs hides the progress bar and
                        // shows the retry, as a failed request does.
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                navigationList = new ArrayList<>();
                                tabList = new ArrayList<>();
                                // The response's own lists are used directly. An empty navigation
                                // list leaves the grid as initNavigation left it.
                                navigationList = response.getData().getNavigation();
                                tabList = response.getData().getCategory();
                                if (navigationList.size() > 0)
                                    showNavigation(navigationList);
                                // Tabs decide success: a response with navigation entries but no
                                // tabs still ends on the retry path.
                                if (tabList.size() > 0) {
                                    List<TabItem> tabItems = new ArrayList<>();
                                    NineNewTabBean tabBean;
                                    // Each category becomes a TabItem with the same title and id,
                                    // in the same order as the pager pages.
                                    for (int i = 0; i < tabList.size(); i++) {
                                        tabBean = tabList.get(i);
                                        TabItem tabItem = new TabItem();
                                        tabItem.setTitle(tabBean.getTitle());
                                        tabItem.setId(tabBean.getId());
                                        tabItems.add(tabItem);
                                    }
                                    view.getProgressLayout().setVisibility(View.GONE);// 关闭进度栏
                                    showTabs(tabList, tabItems);
                                    // Returning here skips the retry path below, which every other
                                    // outcome reaches.
                                    return;
                                }
                            }
                        }
                        view.getProgressLayout().setVisibility(View.GONE);// 关闭进度栏
                        showRetry();// 开启重新加载
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The stack trace is printed before the null check, so the error is logged
                        // even after the screen's views are gone.
                        e.printStackTrace();
                        if (view.getProgressLayout() == null) {
                            return;
                        }
                        view.getProgressLayout().setVisibility(View.GONE);// 关闭进度栏
                        showRetry();// 开启重新加载
                        hideRefreshing();
                    }
                });
    }

    /**
     * Each call replaces the button's click listener instead of adding another, so repeated
     * failures leave one listener. A retry calls loadPage with 70002, a full reload that rebuilds
     * the navigation and shows the progress layout.
     */
    public void showRetry() {
        // Skipped when the error layout is gone, so a failure after the screen closes touches
        // nothing.
        if (view.getLoadErrorLayout() != null) {
            view.getLoadErrorLayout().setVisibility(View.VISIBLE);
            view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(70002);
                }
            });
        }
    }
}
