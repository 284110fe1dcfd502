/*
 * Drives a paged goods list for subclasses that supply the widgets and the per-page request.
 * initList builds the adapter, opens the detail screen when an item is tapped, and adds a scroll
 * listener. loadData fetches page 1 and replaces the list. When the footer row becomes visible,
 * loadMoreAtEnd and loadMoreData append the next page. The shared state is pageNum (the next page
 * to request), totalCount, and the adapter's load status: 0 while a page loads, 2 when everything
 * is loaded, 3 when more pages remain, 4 after a failed page. initList must run before loadData,
 * because loadData's callbacks use the adapter without a null check.
 */
package com.raldaro.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.adapter.RecGoodsListLinearAdapter;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.response.ResponseGoodsList;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.GoodsPageLoader;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 特惠推荐、抢购列表共用的分页加载：第一页（首次 / 下拉刷新 / 重新加载）、滑到底部加载下一页并追加、
 * 悬浮按钮的页码和回到顶部、点商品打开详情。子类给出视图和请求。
 */
abstract class GoodsListPagingPresenter {

    // 每页条数，悬浮按钮按同样的条数计页
    static final int PAGE_SIZE = 10;

    protected final Activity activity;
    /**
     * Null until initList runs; subclasses read it for banners and turning.
     */
    protected RecGoodsListLinearAdapter adapter;
    // 下一次要请求的页码
    private int pageNum = 1;
    /**
     * The server's total, kept as text for GoodsPageLoader.showPageNum; it stays null until the
     * first response arrives.
     */
    private String totalCount;

    GoodsListPagingPresenter(Activity activity) {
        this.activity = activity;
    }

    abstract BetterRecyclerView recyclerView();

    abstract LinearLayoutManager layoutManager();

    abstract SwipeToLoadLayout swipeLayout();

    // 加载中
    abstract LinearLayout loadingLayout();

    // 加载失败（含重新加载按钮）
    abstract LinearLayout errorLayout();

    abstract Button retryButton();

    // 列表为空
    abstract RelativeLayout emptyLayout();

    // 悬浮按钮（宿主 Activity 的视图）
    abstract RelativeLayout floatBtnLayout();

    abstract LinearLayout floatNumLayout();

    abstract TextView floatCurrentNum();

    abstract TextView floatTotalNum();

    abstract LinearLayout toTopLayout();

    // 列表是否有横幅头部
    abstract boolean withHeader();

    // 请求第 page 页
    abstract Observable<ResponseGoodsList> request(int page);

    public void initList() {
        // withHeader decides whether the adapter reserves a header row at position 0.
        adapter = new RecGoodsListLinearAdapter(activity, withHeader());
        adapter.setOnItemClickListener(new RecGoodsListLinearAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GoodsNormalBean goods = adapter.getItem(position);
                IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                goodsDetailBean.setId(goods.getId());
                goodsDetailBean.setImage(goods.getImage());
                goodsDetailBean.setFromType(20009);
                goodsDetailBean.setGoodsName(goods.getTitle());
                goodsDetailBean.setPrice(goods.getPrice());
                goodsDetailBean.setCoupon_value(goods.getCoupon_value());
                goodsDetailBean.setSell_num(goods.getSell_num());
                // The detail bean copies the tapped item's id, image, title, price, coupon value
                // and sales count.
                GoodsDetailOpener.openGoodsDetail(activity, goodsDetailBean);
            }
        });
        recyclerView().setAdapter(adapter);
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the host has no floating buttons, this skips only the button handling; an
                // idle scroll still checks for load-more.
                if (floatBtnLayout() != null) {
                    GoodsPageLoader.onScrollStateChanged(newState, floatBtnLayout(), toTopLayout());
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checking again when the list goes idle catches a fling that stops with the
                    // footer row already on screen.
                    loadMoreAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The page counter follows the last visible position on every scroll step.
                updatePosition(layoutManager().findLastVisibleItemPosition());
                // 滑动回调里不改列表，放到下一次消息里
                recyclerView.post(() -> loadMoreAtEnd());
            }
        });
    }

    public void updatePosition(int position) {
        // Returns without changes when the host has no counter or the list is gone.
        if (floatNumLayout() == null || recyclerView() == null) {
            return;
        }
        int goodsCount = adapter == null ? 0 : adapter.getGoodsCount();
        // 位置换成商品下标：去掉头部，底部加载条算作最后一个商品
        int index = Math.min(position - (withHeader() ? 1 : 0), goodsCount - 1);
        GoodsPageLoader.showPageNum(index, totalCount, PAGE_SIZE, floatNumLayout(), floatCurrentNum(),
                floatTotalNum(), toTopLayout(), recyclerView());
    }

    public void loadData(int type) {
        // 下拉刷新只用下拉的转圈，其他情况显示整页的加载中
        if (type != 70001) {
            // Type 70001 (pull-to-refresh) keeps the current list on screen; 70004 and 70002 cover
            // it with the loading layout.
            loadingLayout().setVisibility(View.VISIBLE);
        }
        // Hiding the error layout first means a retry shows only the loading state.
        errorLayout().setVisibility(View.GONE);
        request(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // If the view no longer has its list, the response is dropped before any
                    // widget is touched.
                    if (recyclerView() == null) {
                        return;
                    }
                    loadingLayout().setVisibility(View.GONE);
                    swipeLayout().setRefreshing(false);
                    List<GoodsNormalBean> goods = response.getData();
                    // Kept as text, so a total of 37 is stored as "37".
                    totalCount = response.getTotal() + "";
                    adapter.setData(goods);
                    // Page 1 has just replaced the list, so the next load-more asks for page 2; a
                    // refresh therefore restarts paging.
                    pageNum = 2;
                    emptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    // Example: total 37 with 10 loaded gives 3, so more pages remain; total 8 with
                    // 8 loaded gives 2, so everything is loaded.
                    adapter.setLoadStatus(adapter.getGoodsCount() >= response.getTotal() ? 2 : 3);
                    // Scrolls to the top so the new first page starts at the top, which matters
                    // after a refresh from deep in the list.
                    recyclerView().scrollToPosition(0);
                }, throwable -> {
                    LogUtil.error("GoodsListPagingPresenter_loadData--error-->" + throwable);
                    if (recyclerView() == null) {
                        return;
                    }
                    loadingLayout().setVisibility(View.GONE);
                    swipeLayout().setRefreshing(false);
                    // 已有列表时只结束刷新；还没有数据时显示加载失败和重新加载
                    if (adapter.getGoodsCount() == 0) {
                        errorLayout().setVisibility(View.VISIBLE);
                        // The retry reloads as type 70002, which shows the full-page loading
                        // layout again.
                        retryButton().setOnClickListener(v -> loadData(70002));
                    }
                });
    }

    /**
     * 最后一个条目（底部加载条）可见时加载下一页
     */
    private void loadMoreAtEnd() {
        // Nothing is paged while the list is empty or before initList.
        if (adapter == null || adapter.getGoodsCount() == 0) {
            return;
        }
        // Last visible + 1 equals the item count only when the final row, the footer, is on
        // screen. Example: header + 10 goods + footer = 12 items, and the last visible position
        // must be 11.
        if (layoutManager().findLastVisibleItemPosition() + 1 != adapter.getItemCount()) {
            return;
        }
        // 0 正在加载，2 已全部加载
        if (adapter.getLoadStatus() == 0 || adapter.getLoadStatus() == 2) {
            return;
        }
        // Setting status 0 before the request makes the scroll callbacks that follow return early,
        // so a page is requested only once.
        adapter.setLoadStatus(0);
        loadMoreData();
    }

    private void loadMoreData() {
        // pageNum moves forward only after a non-empty successful page, so a failed request asks
        // for the same page again.
        request(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (recyclerView() == null) {
                        return;
                    }
                    List<GoodsNormalBean> goods = response.getData();
                    totalCount = response.getTotal() + "";
                    if (goods.size() > 0) {
                        adapter.addData(goods);
                        pageNum++;
                    }
                    // An empty page, or a goods count that reaches the total, ends paging.
                    // Example: total 25, page 3 adds 5 to 20 loaded, 25 >= 25, so the status
                    // becomes 2.
                    adapter.setLoadStatus(goods.isEmpty() || adapter.getGoodsCount() >= response.getTotal() ? 2 : 3);
                }, throwable -> {
                    LogUtil.error("GoodsListPagingPresenter_loadMoreData--error-->" + throwable);
                    // 页码不变，再滑到底部时重新请求这一页
                    if (adapter != null) {
                        // Status 4 is neither 0 nor 2, so the next time the footer is visible
                        // loadMoreAtEnd requests the same pageNum again.
                        adapter.setLoadStatus(4);
                    }
                });
    }
}
