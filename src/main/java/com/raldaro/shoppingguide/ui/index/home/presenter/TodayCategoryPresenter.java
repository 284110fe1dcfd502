/*
 * Loads one category's goods list into a paged RecyclerView. The sort order is stored per category
 * in a local table under the key "cid_" plus the category id. loadData reads that order, requests
 * page 1, and then either builds the adapter on the first success or refreshes it; after that it
 * installs the scroll listener. The listener calls loadMoreData when an idle scroll stops on the
 * last item, and loadMoreData sends pageNum and cacId and appends what comes back. The adapter
 * field also marks whether a first page has been shown, which decides whether a failure shows the
 * error view or only resets the footer status.
 */
package com.raldaro.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldaro.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.raldaro.shoppingguide.dao.ClassifyDaoImpl;
import com.raldaro.shoppingguide.dao.OrderByDaoImpl;
import com.raldaro.shoppingguide.dao.api.ClassifyDao;
import com.raldaro.shoppingguide.dao.api.OrderByDao;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Goods_List_Order_By;
import com.raldaro.shoppingguide.model.db.Today_Classify;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.home.GoodsListView;
import com.raldaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldaro.shoppingguide.util.GoodsPageLoader;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayCategoryPresenter implements TodayCategoryContract {
    private Activity activity;
    /**
     * Application context taken from the host activity; the scroll listener uses it only for the
     * px-to-dp conversion.
     */
    private Context context;
    /**
     * Null until the first non-empty page arrives. loadData builds it once and refreshes it in
     * place on later loads, and both failure paths branch on whether it exists.
     */
    private RecTodayCategoryListAdapter adapter;
    /**
     * Total reported by the last non-empty page, kept as a string. updatePageInfo passes it on,
     * and loadMoreData parses it when a page comes back empty.
     */
    private String totalCount;
    /**
     * Last visible adapter position, updated on every scroll step and when scrolling stops.
     * loadMoreData compares it with totalCount when a page is empty.
     */
    private int lastVisiblePosition;
    private GoodsListView view;
    /**
     * This is the next page to request. loadData asks for page 1 and sets it to 2 after a non-empty
     * first page, and each non-empty extra page adds one.
     */
    private int pageNum = 1;
    /**
     * Cursor returned with each page and sent back as cac_id on the next request. A non-empty first
     * page replaces it, so paging starts over.
     */
    private String cacId = "";
    private List<Today_Classify> classifyList;
    private ClassifyDao classifyDao;
    /**
     * Header data from the local classify table for this category id. The first row found is
     * handed to the adapter along with the goods.
     */
    private Today_Classify todayClassify;
    /**
     * Holds only the most recently received page; after loadMoreData it is that page alone, which
     * is passed to adapter.addData.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    private OrderByDao orderByDao;
    /**
     * Sent as the sort parameter. It starts as "average" and is overwritten from the stored row on
     * each loadData, or set to an empty string when the category has no row.
     */
    private String orderBy = "average";
    /**
     * Kept so setupScrollListener can remove the previous listener; null before the first
     * successful load.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * The view must already have a host activity here, because the activity and its application
     * context are taken once and reused by every request.
     */
    public TodayCategoryPresenter(GoodsListView goodsListView) {
        this.view = goodsListView;
        this.activity = view.getHostActivity();
        context = activity.getApplicationContext();
        classifyDao = new ClassifyDaoImpl();
        orderByDao = new OrderByDaoImpl();

    }

    @Override
    public void setupOrderBy() {
        // Marks "average" as selected before any stored order is read; loadData later replaces the
        // selection with the stored value.
        view.getOrderByView().setSelectedOrder(true, "average");
        view.getOrderByView().setOnOrderByChangeListener(new GoodsListOrderByView.OrderByChangeListener() {
            @Override
            public void onOrderByChanged(String orderBy) {
                // Saving must come first, because loadData reads the order back from the table and
                // does not use this argument.
                saveOrderBy(orderBy);
                // 70003 is not 70001, so the loader is shown during this reload.
                loadData(70003);
            }
        });
    }

    /**
     * 当前排序（列表头部的排序栏据此标出）
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void saveOrderBy(String orderBy) {
        LogUtil.debug("TodayCategoryFgPresenter_onOrderSelectedChange--orderBy-->" + orderBy);
        // Rows are keyed by "cid_" plus the category id; for example, category 12 gives
        // goods_list='cid_12'. loadData and resetOrderBy build the same key.
        String where = "goods_list='" + "cid_" + view.getCategoryId() + "'";
        ContentValues cv = new ContentValues();
        cv.put("list_order_by", orderBy);
        orderByDao.update(cv, where);
        // Returns the list to its first item so the re-sorted results are seen from the top.
        view.getRecyclerView().scrollToPosition(0);
    }

    private void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // Null-checked because hideLoading also runs inside request callbacks; showLoading runs
        // only at the start of loadData.
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);

        }

    }

    @Override
    public void loadData(int type) {
        // Only type 70001 skips the loader. Every other type shows it, such as 70002 from the
        // retry button or 70003 from a sort change.
        if (type != 70001) {
            showLoading();
        } else {
            hideLoading();
        }

        Goods_List_Order_By goodslistOrderBy = new Goods_List_Order_By();
        List<Goods_List_Order_By> goodslistOrderbyList = orderByDao.query("goods_list='" + "cid_" + view.getCategoryId() + "'", "id");
        // There are three cases. A row with an order sets orderBy from it; a row whose order is
        // null keeps the current orderBy, such as the field default "average"; no row sets it to
        // an empty string, which is then sent as sort.
        if (goodslistOrderbyList.size() > 0) {
            goodslistOrderBy = goodslistOrderbyList.get(0);
            if (null != goodslistOrderBy.getListOrderBy()) {
                orderBy = goodslistOrderBy.getListOrderBy();
            }
        } else {
            orderBy = "";
        }
        LogUtil.debug("TodayCategoryFgPresenter_setData--Find-->" + goodslistOrderBy.getListOrderBy());
        // Syncs the sort bar with the value that is about to be sent.
        view.getOrderByView().setSelectedOrder(true, orderBy);
        // Paging state changes only when a non-empty first page arrives, so after a failed or empty
        // reload the next page of the list that is shown is loaded.
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("list/cid"));
        // Always page 1 with no cac_id, so this request starts the list over.
        params.put("page", RequestSigner.encodeValue("1"));
        params.put("cid", RequestSigner.encodeValue("" + view.getCategoryId()));
        // The page size is 20 here and in loadMoreData.
        params.put("size", RequestSigner.encodeValue("" + 20));
        params.put("sort", RequestSigner.encodeValue(orderBy));

        ApiClient.getService("https://api.shop.example/")
                .fetchGoodsList(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goods ->
                {
                    if (view.getErrorLayout() == null) {
                        return; // the page's views were destroyed (left the ViewPager or the app closed)
                    }
                    // A null response changes nothing, so the loader and the refresh spinner stay
                    // as they were.
                    if (null != goods) {
                        List<GoodsNormalBean> goodsNormalBeanList = goods.getData();
                        // An empty first page only stops the refresh spinner and hides the loader;
                        // no error view is shown.
                        if (goodsNormalBeanList.size() > 0) {
                            hideLoading();
                            goodsList = goods.getData();
                            totalCount = goods.getTotal() + "";
                            // Existing adapter: it is refreshed in place with page 1 and the
                            // classify header.
                            if (adapter != null) {
                                view.getErrorLayout().setVisibility(View.GONE);
                                classifyList = classifyDao.query("cid=" + view.getCategoryId(), "id");
                                // When no classify row is found, the header from the earlier load
                                // is kept.
                                if (classifyList.size() > 0) {
                                    todayClassify = classifyList.get(0);
                                }
                                adapter.refreshData(todayClassify, goodsList);
                                pageNum = 2;
                                cacId = goods.getCac_id();
                                // Status 3 is set after each successful page, and also after a
                                // failure once the list exists. The scroll listener refuses to
                                // load more only while the status is 0 or 2.
                                adapter.setLoadStatus(3);
                                view.getRefreshLayout().setRefreshing(false);
                                setupScrollListener();

                            } else {
                                // First load: the adapter is built here. It falls back to an empty
                                // Today_Classify when no header row exists, so this branch never
                                // passes a null header.
                                view.getErrorLayout().setVisibility(View.GONE);
                                classifyList = classifyDao.query("cid=" + view.getCategoryId(), "id");
                                if (classifyList.size() > 0) {
                                    todayClassify = classifyList.get(0);
                                } else {
                                    todayClassify = new Today_Classify();

                                }
                                adapter = new RecTodayCategoryListAdapter(activity, this, view.getCategoryId(), todayClassify, goodsList);
                                adapter.setOnItemClickListener(new RecTodayCategoryListAdapter.RecyclerItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Copies the tapped item's id, image, title, price, coupon
                                        // value and sales count into the detail bean, tags it with
                                        // from-type 20009, and opens the detail screen. The item
                                        // is looked up by position at tap time.
                                        IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                                        goodsDetailBean.setId(adapter.getItem(position).getId());
                                        goodsDetailBean.setImage(adapter.getItem(position).getImage());
                                        goodsDetailBean.setFromType(20009);
                                        goodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                                        goodsDetailBean.setPrice(adapter.getItem(position).getPrice());
                                        goodsDetailBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                                        goodsDetailBean.setSell_num(adapter.getItem(position).getSell_num());
                                        GoodsDetailOpener.openGoodsDetail(activity, goodsDetailBean);
                                    }
                                });
                                // Attaching the adapter here is the first time this list shows
                                // items.
                                view.getRecyclerView().setAdapter(adapter);
                                pageNum = 2;
                                cacId = goods.getCac_id();
                                view.getRefreshLayout().setRefreshing(false);
                                adapter.setLoadStatus(3);
                                setupScrollListener();
                            }
                        } else {
                            hideLoading();
                            view.getRefreshLayout().setRefreshing(false);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (view.getErrorLayout() == null) {
                        return;
                    }
                    hideLoading();
                    // If a list is already shown, a failure keeps it and only stops the spinner.
                    // If not, the error view with its retry button is shown instead.
                    if (adapter != null) {
                        view.getRefreshLayout().setRefreshing(false);
                        adapter.setLoadStatus(3);
                    } else {
                        showErrorView();
                        view.getRefreshLayout().setRefreshing(false);

                    }
                });
    }

    @Override
    public void resetOrderBy() {
        Goods_List_Order_By goodslistOrderBy = new Goods_List_Order_By();
        goodslistOrderBy.setGoodsList("cid_" + view.getCategoryId());
        goodslistOrderBy.setListOrderBy("average");
        // Replaces this category's stored order with "average": matching rows are deleted and one
        // new row is inserted, so the next loadData sends sort=average.
        orderByDao.delete("goods_list='" + "cid_" + view.getCategoryId() + "'");
        orderByDao.insert(goodslistOrderBy);

    }

    @Override
    public void updatePageInfo(int lastVisibleItemPosition) {
        // The position is moved down by one before it is handed over; for example, a last visible
        // position of 21 is passed as 20, together with totalCount and the floating counter views.
        GoodsPageLoader.showPageNum(lastVisibleItemPosition - 1, totalCount, 10, view.getFloatNumLayout(),
                view.getFloatCurrentNumText(), view.getFloatTotalNumText(), view.getFloatToTopLayout(),
                view.getRecyclerView());
    }


    public void showErrorView() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // Retry reloads with type 70002, which shows the loader; the click listener is set again
        // each time the error view is shown.
        view.getRetryButton().setOnClickListener(v -> loadData(70002));
    }

    public void reportScroll(int newState) {
        // Forwards the scroll state to GoodsPageLoader along with the floating button layout and
        // the back-to-top layout.
        GoodsPageLoader.onScrollStateChanged(newState, view.getFloatBtnLayout(), view.getFloatToTopLayout());
    }


    public void loadMoreData() {
        LogUtil.debug("TodayCategoryFgPresenter_loadMoreData--goodsListOrderBy-->" + orderBy);
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("list/cid"));
        // Uses the page number and cursor stored by the previous successful load. After an empty
        // or failed response neither changes, so the next attempt asks for the same page again.
        params.put("page", RequestSigner.encodeValue("" + pageNum + ""));
        params.put("cid", RequestSigner.encodeValue("" + view.getCategoryId()));
        params.put("size", RequestSigner.encodeValue("" + 20));
        params.put("sort", RequestSigner.encodeValue(orderBy));
        params.put("cac_id", RequestSigner.encodeValue(cacId));
        ApiClient.getService("https://api.shop.example/")
                .fetchGoodsList(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goods ->
                {
                    if (null != goods) {
                        List<GoodsNormalBean> goodsNormalBeanList = goods.getData();
                        if (goodsNormalBeanList.size() > 0) {
                            totalCount = goods.getTotal() + "";
                            adapter.setLoadStatus(3);
                            goodsList = goods.getData();
                            adapter.addData(goodsList);
                            // Only a non-empty page advances the page number and replaces the
                            // cursor.
                            pageNum++;
                            cacId = goods.getCac_id();

                        } else {
                            // Empty page: the last visible position is compared with the total.
                            // For example, a total of "45" with last visible 40 gives status 11,
                            // while 45 or more gives status 2, which stops further loads from the
                            // scroll listener.
                            if (lastVisiblePosition < Integer.parseInt(totalCount)) {
                                adapter.setLoadStatus(11);
                            } else {
                                adapter.setLoadStatus(2);
                            }

                        }

                    }
                }, throwable -> {
                    LogUtil.debug("TodayCategoryFgPresenter_loadMoreData_call--HTTP_ERROR-->异常");
                    throwable.printStackTrace();
                    // Status 4 is neither 0 nor 2, so a later idle stop at the bottom tries the
                    // same page again.
                    adapter.setLoadStatus(4);

                });
    }

    public void setupScrollListener() {
        // The listener added by an earlier load is replaced, so reloads do not stack listeners.
        view.getRecyclerView().removeOnScrollListener(scrollListener);
        view.getRecyclerView().addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportScroll(newState);

                View anchorView = view.getAnchorView();
                // -100 is used when no anchor view exists; it falls in the 30-or-less band below,
                // so pull-to-refresh is turned off.
                int bannerOffsetTop = -100;
                if (anchorView != null) {
                    int[] location = new int[2];
                    anchorView.getLocationOnScreen(location);
                    bannerOffsetTop = location[1];
                    // The anchor's on-screen top is converted from pixels to dp before the
                    // thresholds are checked.
                    bannerOffsetTop = ScreenUtil.pxToDp(context, bannerOffsetTop);

                }
                // Refresh is turned off at 30 dp or less and on at 60 dp or more. In between, for
                // example at 45 dp, the previous setting stays.
                if (bannerOffsetTop <= 30) {
                    view.getRefreshLayout().setRefreshEnabled(false);
                    view.getRefreshLayout().setRefreshing(false);
                }
                if (bannerOffsetTop >= 60) {
                    view.getRefreshLayout().setRefreshEnabled(true);
                    view.getRefreshLayout().setRefreshing(false);
                }
                LogUtil.debug("TodayCategoryFgPresenter_scrollRecycleView_onScrollStateChanged--top-->" + bannerOffsetTop);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The bottom-of-list checks run only once scrolling has stopped.
                    lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();

                    //滑动到底部自动加载下一页
                    if (view.getLayoutManager().getItemCount() == 1)
                    {
                        // With only one item in the layout, status 2 is set and no page is
                        // requested.
                        adapter.setLoadStatus(2);
                    } else if (lastVisiblePosition + 1 == view.getLayoutManager().getItemCount()) {
                        LogUtil.debug("TodayCategoryFgPresenter_onScrollStateChanged-getLoadStatus--->" + adapter.getLoadStatus());
                        // Status 0 is set just before loadMoreData, so a second idle stop at the
                        // bottom while a request is open returns here. Status 2 blocks further
                        // loads the same way.
                        if (adapter.getLoadStatus() == 0
                                || adapter.getLoadStatus() == 2)
                            return;
                        // Status 1 is set and at once replaced by 0. The 0 stays until the
                        // request's callback sets 3, 11, 2 or 4.
                        adapter.setLoadStatus(1);
                        adapter.setLoadStatus(0);
                        loadMoreData();

                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step updates the stored position and the floating page counter.
                lastVisiblePosition = view.getLayoutManager().findLastVisibleItemPosition();

                updatePageInfo(lastVisiblePosition);

                // Finds the row at the top edge of the list, centred horizontally on the sort
                // bar's width. Each row needs an integer content description: an index of 1 or
                // more shows the floating sort bar, 0 hides it, and no row leaves it unchanged.
                View targetView = recyclerView.findChildViewUnder((view.getOrderByView().getMeasuredWidth()) / 2.0F, 1.0F);
                if (targetView != null) {
                    int tagIndex = Integer.parseInt(targetView.getContentDescription().toString());
                    LogUtil.verbose("TodayCategoryFgPresenter---onScrolled--->" + tagIndex);
                    if (tagIndex >= 1) {
                        view.getOrderByView().setVisibility(View.VISIBLE);
                    } else {
                        view.getOrderByView().setVisibility(View.GONE);

                    }
                }

            }
        });
    }


}
