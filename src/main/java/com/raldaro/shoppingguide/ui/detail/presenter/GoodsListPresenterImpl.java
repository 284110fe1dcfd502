/*
 * Loads a store's goods list one page at a time into a RecyclerView. loadData always asks for page
 * 1 and replaces the list, and it serves both pull-to-refresh and first load or reload. The scroll
 * listener set up in initList calls loadMore for later pages once the footer row is reached.
 * pageNum (the next page to ask for) and total (the goods count from the server) are shared by
 * both load paths and the floating counter, and footerStatus derives the footer state from them.
 * Requests run on an I/O thread, and their results, with every view change, are handled on the
 * main thread.
 */
package com.raldaro.shoppingguide.ui.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.detail.StoreGoodsListView;
import com.raldaro.shoppingguide.ui.detail.adapter.RecStoreGoodsListAdapter;
import com.raldaro.shoppingguide.ui.detail.bean.StoreGoodsBean;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺商品列表 presenter：按 intent_tag（商家id）分页加载店铺行和店铺商品，下拉刷新，
 * 滑到底部加载下一页；悬浮按钮显示当前位置/总数，停止滑动时显示回到顶部
 */
public class GoodsListPresenterImpl implements ScrollCallback {

    private static final String HOST = "https://api.shop.example/";
    /**
     * Goods per page; footerStatus also uses it to tell whether every item has been loaded.
     */
    private static final int PAGE_SIZE = 10;

    private StoreGoodsListView view;
    private Activity activity;
    private Context context;
    /**
     * Sent with every page request; getStringExtra gives null when the launch intent has no
     * "intent_tag" extra.
     */
    private String sellerId;

    /**
     * The scroll callbacks use this without a null check, so initList has to run before the list
     * can scroll.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the first successful loadData; showError and the scroll listener test that
     * null to tell whether a list exists yet.
     */
    private RecStoreGoodsListAdapter adapter;
    /** 下一页页码 */
    private int pageNum = 1;
    /** 店铺商品总数 */
    private int total = 0;

    /**
     * The activity and seller id are read from the view right away, so the view must already have
     * its activity and launch intent when the presenter is built.
     */
    public GoodsListPresenterImpl(StoreGoodsListView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.context = activity.getApplicationContext();
        sellerId = view.getLaunchIntent().getStringExtra("intent_tag");
    }

    @Override
    public void initList() {
        layoutManager = new LinearLayoutManager(activity);
        view.getRecyclerView().setLayoutManager(layoutManager);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                // While scrolling, the position counter shows and the back-to-top button hides;
                // once the list stops, it is the other way round.
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                // 滑到底部（footer 可见）时加载下一页；0 加载中、2 没有更多时不再请求
                if (idle && adapter != null
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && adapter.getFooterStatus() != 0 && adapter.getFooterStatus() != 2) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                // The floating button appears only after the first visible row has moved past row
                // 0.
                view.getFloatBtnLayout().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
                // 第 0 行为店铺行，商品行的位置即第几个商品
                view.getFloatCurrentText().setText("" + Math.min(layoutManager.findLastVisibleItemPosition(), total));
                // Together with the capped current count above: with total 25 and the last visible
                // position 27 (the footer), the counter reads 25 / 25.
                view.getFloatTotalText().setText("" + total);
            }
        });
        // Hidden at the start, since no scroll has happened yet to decide its visibility.
        view.getFloatBtnLayout().setVisibility(View.GONE);
        view.getToTopLayout().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
        // After an error, reload uses 70002, the type that shows the full-page loading view.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    /**
     * Every value goes through RequestSigner.encodeValue, with page and PAGE_SIZE turned into
     * strings first, and RequestSigner.buildParams finishes the map using the activity.
     */
    private Map<String, String> pageParams(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("store/goods-list"));
        params.put("seller_id", RequestSigner.encodeValue(sellerId));
        params.put("page", RequestSigner.encodeValue("" + page));
        params.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        return RequestSigner.buildParams(params, activity);
    }

    /**
     * 已加载的页数已覆盖全部商品时 footer 显示没有更多
     */
    private int footerStatus() {
        // pageNum is the next page, so (pageNum - 1) * PAGE_SIZE is how many goods the loaded
        // pages cover. With total 25, after page 1 pageNum is 2 and 10 < 25 gives 3; after page 3
        // pageNum is 4 and 30 >= 25 gives 2. A total of 0 gives 2 right after the first page.
        return (pageNum - 1) * PAGE_SIZE >= total ? 2 : 3;
    }

    @Override
    public void loadData(int loadType) {
        // 70001 下拉刷新不显示整页加载
        if (loadType != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier error page is hidden before the new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Page 1 every time, so refresh and reload both start the list over.
        ApiClient.getService(HOST)
                .storeGoodsList(pageParams(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // Both indicators are cleared whatever the result, because either one may be
                    // showing depending on loadType.
                    view.getSwipeLayout().setRefreshing(false);
                    if (response.getStatus() == 0 && response.getData() != null) {
                        total = response.getTotal();
                        // Page 1 has just arrived, so the next loadMore asks for page 2.
                        pageNum = 2;
                        List<StoreGoodsBean> list = new ArrayList<>(response.getData());
                        // The adapter and its click listener are created only once; later
                        // refreshes just replace its data, so the RecyclerView keeps the same
                        // adapter.
                        if (adapter == null) {
                            adapter = new RecStoreGoodsListAdapter(activity, list);
                            adapter.setOnItemClickListener((itemView, position) -> openGoodsDetail(adapter.getItem(position)));
                            view.getRecyclerView().setAdapter(adapter);
                        } else {
                            adapter.setData(list);
                        }
                        // Set after total and pageNum are updated, so the footer matches the new
                        // data.
                        adapter.setFooterStatus(footerStatus());
                    } else {
                        LogUtil.error("GoodsListPresenter_loadData--status-->" + response.getStatus());
                        // A nonzero status or missing data is handled like a thrown error.
                        showError();
                    }
                }, throwable -> {
                    LogUtil.error("GoodsListPresenter_loadData--throwable-->" + throwable);
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    showError();
                });
    }

    /**
     * 还没有列表时显示错误页（重新加载），已有列表时保持原样
     */
    private void showError() {
        if (adapter == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    private void loadMore() {
        // Marks the footer as loading before the request; the scroll listener skips status 0, so a
        // second request cannot start while this one runs.
        adapter.setFooterStatus(0);
        ApiClient.getService(HOST)
                .storeGoodsList(pageParams(pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An empty page counts as the end even when status is 0, and the else branch
                    // sets the footer to 2, which stops further requests.
                    if (response.getStatus() == 0 && response.getData() != null && response.getData().size() > 0) {
                        total = response.getTotal();
                        adapter.appendGoods(response.getData());
                        // Advanced only after a page succeeds, so a failed request will ask for
                        // the same page again.
                        pageNum++;
                        adapter.setFooterStatus(footerStatus());
                    } else {
                        adapter.setFooterStatus(2);
                    }
                }, throwable -> {
                    LogUtil.error("GoodsListPresenter_loadMore--throwable-->" + throwable);
                    // Status 4 is neither 0 nor 2, so the next time scrolling stops at the footer,
                    // the scroll listener retries this page.
                    adapter.setFooterStatus(4);
                });
    }

    /**
     * Copies the tapped item's fields into an IntentGoodsDetailBean with the fixed source type
     * 20009, then GoodsDetailOpener opens the detail screen.
     */
    private void openGoodsDetail(StoreGoodsBean goods) {
        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
        intentBean.setId(goods.getId());
        intentBean.setImage(goods.getImage());
        intentBean.setFromType(20009);
        intentBean.setGoodsName(goods.getTitle());
        intentBean.setPrice(goods.getPrice());
        intentBean.setCoupon_value(goods.getCoupon_value());
        intentBean.setSell_num(goods.getSell_num());
        GoodsDetailOpener.openGoodsDetail(activity, intentBean);
    }
}
