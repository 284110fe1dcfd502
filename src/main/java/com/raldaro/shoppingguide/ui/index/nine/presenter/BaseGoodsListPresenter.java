/*
 * Runs the paged goods list shared by several screens. loadData resets to page 1 and replaces the
 * adapter contents, and a scroll listener calls loadMoreData to append the next page once the
 * footer row is visible. The page number, the cursor from the last response and the total count
 * are shared by these two paths, and the adapter's load status decides whether another page may be
 * requested. Subclasses supply request parameters and views, and initList must run before loadData
 * because its callbacks use the adapter.
 */
package com.raldaro.shoppingguide.ui.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.response.ResponseGoodsList;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;
import com.raldaro.shoppingguide.util.GoodsPageLoader;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品列表页的共用加载（九块九分类、咚咚抢场次、半价场次、商品集合列表）：
 * 第 1 页在首次显示（70004）、下拉刷新（70001，不显示整页加载）和重试（70002）时加载；
 * 滑到列表底部时加载下一页并追加；悬浮按钮显示当前位置/总数，点击回到顶部；点击商品打开详情。
 * 子类给出请求参数和各个视图。
 */
public abstract class BaseGoodsListPresenter {

    /**
     * Base address given to ApiClient for both the first-page and the next-page requests.
     */
    protected static final String BASE_URL = "https://mapi.guide.example/";
    /**
     * Sent as the page size with each request and passed to the floating counter.
     */
    protected static final int PAGE_SIZE = 20;

    /* 页面状态 */
    protected static final int STATUS_LOADING = 1;
    /**
     * Status values passed to showStatus; each subclass maps them onto its own views.
     */
    protected static final int STATUS_ERROR = 2;
    protected static final int STATUS_EMPTY = 3;
    protected static final int STATUS_CONTENT = 4;

    protected Activity activity;
    protected RecNineNewGoodsListAdapter adapter;
    /* 下一次加载的页码 */
    private int pageNum = 1;
    /* 上一页返回的游标，加载下一页时带上 */
    private String cacId = "";
    /**
     * Total from the latest successful response, kept as a string for the floating counter and
     * subtitle.
     */
    private String totalCount;

    protected BaseGoodsListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 请求参数：接口地址 r 以及本列表的条件（分类、场次、标识...），页码由这里加上
     */
    protected abstract Map<String, Object> listParams();

    protected abstract RecyclerView recyclerView();

    /**
     * Must return the manager set on the list. updatePosition and loadMoreAtEnd read visible
     * positions from it, and loadMoreAtEnd calls it without a null check.
     */
    protected abstract LinearLayoutManager layoutManager();

    /**
     * 停止下拉刷新的刷新组件（可以为 null）
     */
    protected abstract SwipeToLoadLayout refreshLayout();

    protected abstract Button retryButton();

    /**
     * 切换加载中、加载失败、无数据、有数据几种状态的视图
     */
    protected abstract void showStatus(int status);

    /**
     * Floating views may be null. A null floatBtnLayout skips the scroll-state handling, and a
     * null floatNumLayout switches updatePosition to back-to-top only.
     */
    protected abstract RelativeLayout floatBtnLayout();

    protected abstract LinearLayout floatNumLayout();

    protected abstract TextView floatCurrentNum();

    protected abstract TextView floatTotalNum();

    protected abstract LinearLayout floatToTopLayout();

    /**
     * Subclasses may override this to supply an adapter that has header rows.
     */
    protected RecNineNewGoodsListAdapter createAdapter() {
        return new RecNineNewGoodsListAdapter(activity, new ArrayList<GoodsNormalBean>());
    }

    /**
     * 第 1 页加载成功之后（半价列表在此加载 banner）
     */
    protected void onFirstPageLoaded() {
    }

    /**
     * 建立列表的适配器和滑动监听
     */
    public void initList() {
        adapter = createAdapter();
        adapter.setOnItemClickListener(new RecNineNewGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position includes header rows; getItem subtracts them before reading
                // the list.
                openGoodsDetail(adapter.getItem(position));
            }
        });
        recyclerView().setAdapter(adapter);
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Showing and hiding the floating button is left to GoodsPageLoader, and only on
                // pages that have one.
                if (floatBtnLayout() != null) {
                    GoodsPageLoader.onScrollStateChanged(newState, floatBtnLayout(), floatToTopLayout());
                }
                // Checking on idle covers a list that comes to rest with the footer visible but
                // sends no further downward scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counter is updated on every scroll from the last visible position.
                updatePosition(layoutManager().findLastVisibleItemPosition());
                // Only downward scrolls check for the end, so scrolling up never starts a load.
                if (dy > 0) {
                    loadMoreAtEnd();
                }
            }
        });
    }

    /**
     * 悬浮按钮显示当前位置（最后可见的商品）和总数，回到顶部按钮回到本列表的顶部（悬浮按钮各页共用）。
     * 没有悬浮数字的页面（商品集合列表）在列表离开顶部时显示回到顶部按钮
     */
    public void updatePosition(int position) {
        // 最后可见的是底部加载行时，算作最后一个商品
        int goodsPosition = adapter == null ? position : Math.min(position - adapter.getHeaderCount(), adapter.getGoodsCount() - 1);
        // Tracing goodsPosition: with no headers and 40 goods the footer is at 40, so a last
        // visible position of 40 gives min(40, 39) = 39, the last goods index.
        if (floatNumLayout() != null) {
            GoodsPageLoader.showPageNum(goodsPosition, totalCount, PAGE_SIZE, floatNumLayout(),
                    floatCurrentNum(), floatTotalNum(), floatToTopLayout(), recyclerView());
        } else if (floatToTopLayout() != null && layoutManager() != null) {
            // Without a counter, the back-to-top button shows once the first visible row is past
            // position 0.
            floatToTopLayout().setVisibility(layoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
            // The listener is reset on every call and scrolls this presenter's own list back to
            // position 0.
            floatToTopLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView().scrollToPosition(0);
                }
            });
        }
    }

    /**
     * The page and cursor are reset before the request is built, so a refresh always starts from
     * page 1 even after several pages were appended.
     */
    public void loadData(int state) {
        // 下拉刷新不显示整页加载
        if (state != 70001) {
            showStatus(STATUS_LOADING);
        }
        pageNum = 1;
        cacId = "";
        // Both subclasses build a new map through newParams, so page and size are added to a fresh
        // map each time.
        Map<String, Object> params = listParams();
        params.put("page", RequestSigner.encodeValue("" + pageNum));
        params.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views.
        ApiClient.getService(BASE_URL)
                .fetchGoodsList(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (recyclerView() == null) {
                            return; // 页面的视图已销毁（移出了 ViewPager）
                        }
                        stopRefreshing();
                        // A null data list is treated as an empty page.
                        List<GoodsNormalBean> list = response.getData() == null
                                ? new ArrayList<GoodsNormalBean>() : response.getData();
                        totalCount = response.getTotal() + "";
                        // Content is replaced on both branches, so a refresh that returns nothing
                        // clears the old rows.
                        adapter.refreshData(list);
                        if (list.size() > 0) {
                            showStatus(STATUS_CONTENT);
                            // The next request is page 2 and carries this page's cursor.
                            pageNum = 2;
                            cacId = response.getCac_id();
                            // Example: 20 items of a total of 55 give status 3 (more to load), and
                            // 20 of 20 give 2 (no more).
                            adapter.setLoadStatus(list.size() < response.getTotal() ? 3 : 2);
                        } else {
                            showStatus(STATUS_EMPTY);
                            adapter.setLoadStatus(2);
                        }
                        // Runs after both non-empty and empty results, but not after a failure.
                        onFirstPageLoaded();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("BaseGoodsListPresenter_loadData--" + throwable);
                        // Logging happens before the check, so failures are recorded even after
                        // the list view is gone.
                        if (recyclerView() == null) {
                            return;
                        }
                        stopRefreshing();
                        // 已有商品时保留列表，否则显示加载失败和重试
                        if (adapter.getGoodsCount() > 0) {
                            showStatus(STATUS_CONTENT);
                        } else {
                            showStatus(STATUS_ERROR);
                            // The retry button is bound only in the error branch. Retry 70002
                            // reloads page 1 with the full-page loading view.
                            retryButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData(70002);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 列表最后一行（底部加载行）可见且可以继续加载时加载下一页
     */
    private void loadMoreAtEnd() {
        if (adapter == null) {
            return;
        }
        int last = layoutManager().findLastVisibleItemPosition();
        int status = adapter.getLoadStatus();
        // Example: 20 goods plus the footer make 21 items, so a last visible position of 20 gives
        // 21 == 21. With status 3, or 4 after a failed page, the next page is requested. Status 0
        // blocks a second request while one is running, and 2 stops at the end.
        if (last + 1 == adapter.getItemCount() && adapter.getGoodsCount() > 0 && (status == 3 || status == 4)) {
            loadMoreData();
        }
    }

    private void loadMoreData() {
        // Setting status 0 first marks a request in flight, so scroll events fail the status check
        // until the response sets 3, 2 or 4.
        adapter.setLoadStatus(0);
        Map<String, Object> params = listParams();
        params.put("page", RequestSigner.encodeValue("" + pageNum));
        params.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        // The cursor from the previous response goes with the page number.
        params.put("cac_id", RequestSigner.encodeValue(cacId));
        ApiClient.getService(BASE_URL)
                .fetchGoodsList(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        List<GoodsNormalBean> list = response.getData();
                        // A null or empty page ends the list with status 2 and leaves the page and
                        // cursor unchanged.
                        if (list != null && list.size() > 0) {
                            totalCount = response.getTotal() + "";
                            adapter.addData(list);
                            pageNum++;
                            cacId = response.getCac_id();
                            // Compares the accumulated count, not this page's size: 40 goods of 55
                            // give 3, and 55 of 55 give 2.
                            adapter.setLoadStatus(adapter.getGoodsCount() < response.getTotal() ? 3 : 2);
                        } else {
                            adapter.setLoadStatus(2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("BaseGoodsListPresenter_loadMoreData--" + throwable);
                        // 页码不变，再滑到底部时重新加载这一页
                        adapter.setLoadStatus(4);
                    }
                });
    }

    /**
     * 商品总数（第 1 页加载前为 null）
     */
    protected String getTotalCount() {
        return totalCount;
    }

    /**
     * Starts a parameter map with the route under "r". Subclasses add their conditions, and the
     * load methods add page, size and cursor.
     */
    protected Map<String, Object> newParams(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue(route));
        return params;
    }

    /**
     * refreshLayout may be null on pages without pull-to-refresh.
     */
    private void stopRefreshing() {
        if (refreshLayout() != null) {
            refreshLayout().setRefreshing(false);
        }
    }

    /**
     * Builds the detail-screen data from the tapped row's fields and opens it through
     * GoodsDetailOpener.
     */
    private void openGoodsDetail(GoodsNormalBean goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setFromType(20009);
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCoupon_value());
        bean.setSell_num(goods.getSell_num());
        GoodsDetailOpener.openGoodsDetail(activity, bean);
    }
}
