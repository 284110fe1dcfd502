/*
 * Loads the news-arrival home tab. One zipped request fetches four header modules and the first
 * goods page, and later pages are fetched each time the list is scrolled to its bottom. initList
 * must run before loadData, because the adapter it creates is used by every response callback.
 * pageNum and cacId are shared paging state: showData resets them after a first load, and
 * loadMoreData advances them only when a next page returns items. The adapter's load status gates
 * paging, since the scroll listener sends no request while it is 0 or 2.
 */
package com.raldaro.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.RecNewsArrivalListAdapter;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.response.ResponseAdNewsFlash;
import com.raldaro.shoppingguide.model.response.ResponseAdPopularize;
import com.raldaro.shoppingguide.model.response.ResponseGoodsList;
import com.raldaro.shoppingguide.model.response.ResponseToolsNotice;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.ApiService;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.home.GoodsRecyclerView;
import com.raldaro.shoppingguide.ui.index.home.bean.ResponseNewsArrival;
import com.raldaro.shoppingguide.util.GoodsPageLoader;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * 今日上新：头部各模块（home/news-arrival、home/news-flash、home/get-notice、home/news-arrival-poster）
 * 和商品第一页（list/news-arrival）一起加载，滑到列表底部时带上 cac_id 游标加载下一页。
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {

    /**
     * Used both for the zipped first load and for every next-page request.
     */
    private static final String BASE_URL = "https://api.shop.example/";
    /**
     * Sent as size on the first page and on every later page, so each request asks for the same
     * page size.
     */
    private static final int PAGE_SIZE = 20;

    private GoodsRecyclerView view;
    private Activity activity;
    private Context context;
    private RecNewsArrivalListAdapter adapter;
    /**
     * Kept as text because it is passed to the page indicator and to the header string; it stays
     * null until showData or a non-empty next page sets it.
     */
    private String totalCount;
    /**
     * Written by both scroll callbacks; the idle callback compares it with the item count to
     * detect the bottom.
     */
    private int lastVisiblePosition;
    /** 下一次要加载的页 */
    private int pageNum = 1;
    /** 上一页返回的游标，加载下一页时传回 */
    private String cacId = "";

    /**
     * The host activity is read once here, so the view must already return it; the application
     * context is kept only for string lookups in showData.
     */
    public TodayNewsArrivalPresenterImpl(GoodsRecyclerView goodsRecyclerView) {
        this.view = goodsRecyclerView;
        this.activity = view.getHostActivity();
        this.context = activity.getApplicationContext();
    }

    /**
     * Called on every scroll delta; for example, a last visible row of 21 becomes goods index 20
     * before it is passed on with the cached total.
     */
    @Override
    public void updatePosition(int lastVisibleItemPosition) {
        // 头部占第 0 行，减 1 得到商品下标
        GoodsPageLoader.showPageNum(lastVisibleItemPosition - 1, totalCount, 10, view.getFloatNumLayout(),
                view.getFloatCurrentNumText(), view.getFloatTotalNumText(), view.getFloatToTopLayout(),
                view.getRecyclerView());
    }

    /**
     * Creates the adapter that all later callbacks rely on, attaches it, and wires item clicks and
     * scroll paging.
     */
    @Override
    public void initList() {
        adapter = new RecNewsArrivalListAdapter(activity);
        adapter.setOnItemClickListener(new RecNewsArrivalListAdapter.RecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Copies the clicked item's id, image, title, price, coupon value and sales count
                // into the detail intent bean, tagged with source type 20009.
                GoodsNormalBean goods = adapter.getItem(position);
                IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                goodsDetailBean.setId(goods.getId());
                goodsDetailBean.setImage(goods.getImage());
                goodsDetailBean.setFromType(20009);
                goodsDetailBean.setGoodsName(goods.getTitle());
                goodsDetailBean.setPrice(goods.getPrice());
                goodsDetailBean.setCoupon_value(goods.getCoupon_value());
                goodsDetailBean.setSell_num(goods.getSell_num());
                GoodsDetailOpener.openGoodsDetail(activity, goodsDetailBean);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GoodsPageLoader.onScrollStateChanged(newState, view.getFloatBtnLayout(), view.getFloatToTopLayout());
                // Only acts when scrolling stops and the list has data, so an empty or errored
                // list never triggers paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.hasData()) {
                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                    // 滑动到底部自动加载下一页；加载中（0）或没有更多（2）时不再请求
                    if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount()) {
                        if (adapter.getLoadStatus() == 0 || adapter.getLoadStatus() == 2) {
                            return;
                        }
                        // Marking the status 0 before the request makes further idle events at the
                        // bottom return early until the response arrives; for example, a last
                        // visible position of 40 with 41 items (40 + 1 == 41) starts exactly one
                        // request.
                        adapter.setLoadStatus(0);
                        loadMoreData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshes the floating page number continuously, not just when scrolling stops.
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();
                updatePosition(lastVisiblePosition);
            }
        });
    }

    /**
     * Serves the first load, the pull refresh and the error-page retry. zip emits only after all
     * five requests succeed, so if any one fails the error callback runs once and no section is
     * shown.
     */
    @Override
    public void loadData() {
        ApiService service = ApiClient.getService(BASE_URL);
        Map<String, String> goodsParams = new HashMap<>();
        // The first page is always page 1 with no cac_id, which restarts the cursor chain on every
        // refresh.
        goodsParams.put("r", RequestSigner.encodeValue("list/news-arrival"));
        goodsParams.put("page", RequestSigner.encodeValue("1"));
        goodsParams.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        Observable.zip(
                service.fetchNewsArrival(routeParams("home/news-arrival")),
                service.fetchNewsFlash(routeParams("home/news-flash")),
                service.fetchNotice(routeParams("home/get-notice")),
                service.adPopularize(routeParams("home/news-arrival-poster")),
                service.fetchGoodsList(RequestSigner.buildParams(goodsParams, activity)),
                new Func5<ResponseNewsArrival, ResponseAdNewsFlash, ResponseToolsNotice, ResponseAdPopularize,
                        ResponseGoodsList, Object[]>() {
                    @Override
                    public Object[] call(ResponseNewsArrival header, ResponseAdNewsFlash newsFlash,
                                         ResponseToolsNotice notice, ResponseAdPopularize poster,
                                         ResponseGoodsList goods) {
                        // The array order is the contract with the subscriber, which casts each
                        // element back by index, so both places must change together.
                        return new Object[]{header, newsFlash, notice, poster, goods};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object[]>() {
                    @Override
                    public void call(Object[] result) {
                        // The guard runs before any view is touched, because the response can
                        // arrive after the page's views are gone.
                        if (view.getSwipeToLoadLayout() == null) {
                            return; // 页面的视图已销毁（移出了 ViewPager）
                        }
                        showData((ResponseNewsArrival) result[0], (ResponseAdNewsFlash) result[1],
                                (ResponseToolsNotice) result[2], (ResponseAdPopularize) result[3],
                                (ResponseGoodsList) result[4]);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("TodayNewsArrivalPresenter_loadData--HTTP_ERROR-->" + throwable);
                        if (view.getSwipeToLoadLayout() == null) {
                            return;
                        }
                        // The spinner is stopped whether or not the error page is shown.
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // 已有列表时只结束刷新，从未加载成功时显示错误页
                        if (!adapter.hasData()) {
                            showErrorView();
                        }
                    }
                });
    }

    /**
     * Clears the error page and stops the spinner, then formats the total into the header text; a
     * total of 356 fills the string resource with "356". refreshData replaces all header sections
     * and goods in one call.
     */
    private void showData(ResponseNewsArrival header, ResponseAdNewsFlash newsFlash, ResponseToolsNotice notice,
                          ResponseAdPopularize poster, ResponseGoodsList goods) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        totalCount = goods.getTotal() + "";
        ResponseNewsArrival.DataBean headerData = header.getData();
        String totalText = context.getString(R.string.home_news_arrival_total, totalCount);
        adapter.refreshData(totalText, headerData.getBanner(), headerData.getNavigation(), newsFlash,
                notice.getData(), headerData.getHot_goods(), poster.getData().getList(), poster.getData().getInfo(),
                headerData.getDouble_eleven(), goods.getData());
        // Paging resets even after a pull refresh that follows several loaded pages, so the next
        // scroll fetches page 2 with the new cursor.
        pageNum = 2;
        cacId = goods.getCac_id();
        // An empty first page sets status 2, so the scroll listener never asks for more.
        adapter.setLoadStatus(goods.getData().size() > 0 ? 3 : 2);
    }

    /**
     * Uses the page number and cursor left by the last success. For example, after a first load
     * pageNum is 2; a response with 20 items appends them, makes pageNum 3 and stores the new
     * cac_id, while an empty response sets status 2 and leaves both unchanged.
     */
    private void loadMoreData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("list/news-arrival"));
        params.put("page", RequestSigner.encodeValue("" + pageNum));
        params.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        params.put("cac_id", RequestSigner.encodeValue(cacId));
        ApiClient.getService(BASE_URL)
                .fetchGoodsList(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList goods) {
                        List<GoodsNormalBean> list = goods.getData();
                        if (list.size() > 0) {
                            totalCount = goods.getTotal() + "";
                            adapter.addData(list);
                            pageNum++;
                            cacId = goods.getCac_id();
                            adapter.setLoadStatus(3);
                        } else {
                            adapter.setLoadStatus(2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("TodayNewsArrivalPresenter_loadMoreData--HTTP_ERROR-->" + throwable);
                        // 页码和游标不变，下次滑到底部时重试这一页
                        adapter.setLoadStatus(4);
                    }
                });
    }

    /**
     * The retry listener is set again each time the error page appears, replacing the previous
     * one; a tap hides the page and repeats the full zipped load.
     */
    private void showErrorView() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    /**
     * Builds a signed parameter map holding only the route, shared by the four header requests.
     */
    private Map<String, String> routeParams(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue(route));
        return RequestSigner.buildParams(params, activity);
    }
}
