/*
 * Loads one category's paged goods list together with its optional banner. The class hands the
 * base pager the widgets from ListFragmentViews and a discount/goods request, and the base class
 * does all paging, empty, error and floating-counter handling. loadData runs the base first-page
 * load and then a separate banner request, and both results are handled on the main thread. Banner
 * turning follows page visibility through the shared adapter.
 */
package com.raldaro.shoppingguide.presenter.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.response.ResponseGoodsList;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.raldaro.shoppingguide.ui.fragment.views.ListFragmentViews;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 特惠推荐列表：一个分类的横幅和商品，分页加载。
 * 视图按 DiscountListFragment 的 getter 实际返回的控件使用：getLoadingLayout 为加载中，getErrorReloadLayout 为
 * 加载失败，getFloatBtnLayout / getFloatNumLayout / getToTopLayout 为 DiscountActivity 的悬浮按钮、
 * 页码和回到顶部。
 */
public class DiscountListPresenter extends GoodsListPagingPresenter implements IDiscountListPresenter {

    /**
     * Supplies the category id, the banner id and every widget. Each override calls its getter
     * again on every call instead of caching the result.
     */
    private final ListFragmentViews view;

    public DiscountListPresenter(ListFragmentViews view) {
        // The base class uses the host activity to build the adapter, to open the detail screen
        // and to build request params.
        super(view.getHostActivity());
        this.view = view;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The adapter exists only after initList, so a visibility change before that has no
        // effect.
        if (adapter != null) {
            adapter.setTurning(visible);
        }
    }

    @Override
    public void loadData(int type) {
        // The banner request starts right after the first-page request and finishes on its own
        // schedule. It runs again on every first load, refresh and retry, and if it fails it only
        // logs, so the list stays as loaded.
        super.loadData(type);
        loadBanner();
    }

    /**
     * 分类的横幅（getBanner 为横幅标识，空串表示没有横幅）
     */
    private void loadBanner() {
        String banner = view.getBanner();
        // TextUtils.isEmpty is true for both null and "", so a category with no banner sends no
        // request.
        if (TextUtils.isEmpty(banner)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("discount/banner"));
        params.put("banner", RequestSigner.encodeValue(banner));
        ApiClient.getService("https://api.shop.example/")
                .discountBanner(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response with null data, or one that arrives before initList, leaves the
                    // current banners as they are.
                    if (adapter != null && response.getData() != null) {
                        adapter.setBanners(response.getData());
                    }
                }, throwable -> LogUtil.error("DiscountListPresenter_loadBanner--error-->" + throwable));
    }

    @Override
    Observable<ResponseGoodsList> request(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("discount/goods"));
        // Concatenating with "" turns the id into its decimal text, so id 12 is sent as "12".
        params.put("cid", RequestSigner.encodeValue("" + view.getCategoryId()));
        params.put("page", RequestSigner.encodeValue("" + page));
        // Sends PAGE_SIZE (10), so server pages match the page size the floating counter uses to
        // count pages.
        params.put("size", RequestSigner.encodeValue("" + PAGE_SIZE));
        return ApiClient.getService("https://api.shop.example/")
                .fetchGoodsList(RequestSigner.buildParams(params, activity));
    }

    @Override
    boolean withHeader() {
        // With a header the adapter keeps position 0 for the banner, and updatePosition subtracts
        // 1 from each position because of it.
        return true;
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
        // Finds the counter text views by id inside the layout from getFloatNumLayout, and does
        // this again on each call.
        return (TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    TextView floatTotalNum() {
        // Same lookup as floatCurrentNum, for the total-count text view.
        return (TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    LinearLayout toTopLayout() {
        return view.getToTopLayout();
    }
}
