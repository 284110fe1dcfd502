/*
 * Feeds the base pager the snap-up widgets from SearchResultViews and a request that is chosen by
 * the keyword in the host activity's intent. With no keyword it pages one category's snap-up
 * goods; with a keyword it pages search results for that keyword. The list has no header row, so
 * positions map straight to goods.
 */
package com.raldaro.shoppingguide.presenter.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.model.response.ResponseGoodsList;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.fragment.views.SearchResultViews;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 抢购列表：一个分类的抢购商品，分页加载。宿主 SnapUpNewActivity 带着搜索关键词打开时
 * （搜索页的搜索结果），改为按关键词搜索商品。
 * 视图按 SnapUpListFragment 的 getter 实际返回的控件使用：getLoadingLayout 为加载中，
 * getErrorReloadLayout 为加载失败，getFloatBtnLayout / getFloatNumLayout / getFloatCurrentNum / getFloatTotalNum /
 * getToTopLayout 为 SnapUpNewActivity 的悬浮按钮、页码、当前数、总数和回到顶部。
 */
public class SnapUpListPresenter extends GoodsListPagingPresenter implements ISnapUpListPresenter {

    /**
     * Supplies the category id and every widget; each override calls its getter again on every
     * call.
     */
    private final SearchResultViews view;
    // 搜索关键词，不是搜索结果时为 null
    private final String keyword;

    public SnapUpListPresenter(SearchResultViews view) {
        super(view.getHostActivity());
        this.view = view;
        // Read once at construction from the intent of the activity that super set. Later intent
        // changes do not affect paging, and getIntent must not return null.
        keyword = activity.getIntent().getStringExtra(SnapUpNewActivity.INTENT_SEARCH_KEYWORD);
    }

    @Override
    Observable<ResponseGoodsList> request(int page) {
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so an empty keyword falls back to the
        // category list.
        if (TextUtils.isEmpty(keyword)) {
            params.put("r", RequestSigner.encodeValue("snapup/goods"));
            params.put("cid", RequestSigner.encodeValue("" + view.getCategoryId()));
        } else {
            // A keyword search sends no cid, so its results do not depend on the category.
            params.put("r", RequestSigner.encodeValue("search/goods"));
            params.put("keyword", RequestSigner.encodeValue(keyword));
        }
        // page and size are sent the same way in both modes, so paging and the counter behave
        // identically.
        params.put("page", RequestSigner.encodeValue("" + page));
        params.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        return ApiClient.getService("https://api.shop.example/")
                .fetchGoodsList(RequestSigner.buildParams(params, activity));
    }

    @Override
    boolean withHeader() {
        // With no header, updatePosition subtracts nothing: position 0 is the first goods item,
        // and the footer sits right after the last goods item.
        return false;
    }

    @Override
    BetterRecyclerView recyclerView() {
        return view.getRecyclerView();
    }

    @Override
    LinearLayoutManager layoutManager() {
        return view.getLayoutManager();
    }

    @Override
    SwipeToLoadLayout swipeLayout() {
        return view.getSwipeLayout();
    }

    @Override
    LinearLayout loadingLayout() {
        // linear_loading
        return view.getLoadingLayout();
    }

    @Override
    LinearLayout errorLayout() {
        // linear_error_reload
        return view.getErrorReloadLayout();
    }

    @Override
    Button retryButton() {
        return view.getRetryButton();
    }

    @Override
    RelativeLayout emptyLayout() {
        return view.getEmptyLayout();
    }

    @Override
    RelativeLayout floatBtnLayout() {
        return view.getFloatBtnLayout();
    }

    @Override
    LinearLayout floatNumLayout() {
        return view.getFloatNumLayout();
    }

    @Override
    TextView floatCurrentNum() {
        // Returns the view's own current-number widget, unlike DiscountListPresenter, which looks
        // it up by id inside the float layout.
        return view.getFloatCurrentNum();
    }

    @Override
    TextView floatTotalNum() {
        // The total-count widget also comes straight from the view.
        return view.getFloatTotalNum();
    }

    @Override
    LinearLayout toTopLayout() {
        // The back-to-top control, shown and hidden by GoodsPageLoader as the list scrolls.
        return view.getToTopLayout();
    }
}
