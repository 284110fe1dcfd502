/*
 * Loads a goods collection page through the shared list loader. Requests go to the route given at
 * construction, with the tag and type read from the host Intent. loadPage creates the layout
 * manager and list only on its first call, which it detects by a null adapter, then loads page 1.
 * refresh reloads page 1 without the full-page loading view. The page has no floating counter, so
 * the base class shows only a back-to-top button, and after page 1 the subtitle shows the total.
 */
package com.raldaro.shoppingguide.ui.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.nine.NineNewHostView;

import java.util.Map;

/**
 * 商品集合列表页（九块九商品列表、商品列表、预告商品列表）：按页面的接口和 Intent 的 intent_tag、
 * intent_type 加载商品。refresh() 为下拉刷新，loadPage(state) 加载第 1 页（首次时建立列表）。
 */
public class NineGatherGoodsListPresenter extends BaseGoodsListPresenter implements NineNewRefresher {

    private NineNewHostView view;
    private String route;
    private LinearLayoutManager layoutManager;

    /**
     * The activity is read from the view here, so the view must already have it when this
     * presenter is built.
     */
    public NineGatherGoodsListPresenter(NineNewHostView view, String route) {
        super(view.getActivity());
        this.view = view;
        this.route = route;
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    @Override
    public void loadPage(int state) {
        // The adapter stays null until initList runs, so setup happens once and later calls only
        // reload.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            view.getRecyclerView().setLayoutManager(layoutManager);
            initList();
        }
        loadData(state);
    }

    @Override
    protected void onFirstPageLoaded() {
        // Also runs after an empty first page, where the total is whatever that response reported.
        // On any success totalCount has already been set before this call.
        view.getSubtitleView().setText(activity.getString(R.string.nine_gather_total, getTotalCount()));
    }

    @Override
    protected Map<String, Object> listParams() {
        Map<String, Object> params = newParams(route);
        // A missing tag is sent as an empty string, and a missing type as 0, the default given to
        // getIntExtra.
        String tag = view.getIntent().getStringExtra("intent_tag");
        params.put("tag", RequestSigner.encodeValue(TextUtils.isEmpty(tag) ? "" : tag));
        params.put("type", RequestSigner.encodeValue("" + view.getIntent().getIntExtra("intent_type", 0)));
        return params;
    }

    @Override
    protected RecyclerView recyclerView() {
        return view.getRecyclerView();
    }

    @Override
    protected LinearLayoutManager layoutManager() {
        return layoutManager;
    }

    @Override
    protected SwipeToLoadLayout refreshLayout() {
        return view.getSwipeLayout();
    }

    @Override
    protected Button retryButton() {
        return view.getRetryButton();
    }

    @Override
    protected void showStatus(int status) {
        // Exactly one of the four views is visible for each status value.
        view.getMessageView().setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        view.getErrorLayout().setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
        view.getEmptyView().setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
        view.getContentLayout().setVisibility(status == STATUS_CONTENT ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RelativeLayout floatBtnLayout() {
        // Returning null here makes the base class skip GoodsPageLoader on scroll-state changes.
        return null;
    }

    @Override
    protected LinearLayout floatNumLayout() {
        return null;
    }

    @Override
    protected TextView floatCurrentNum() {
        return null;
    }

    @Override
    protected TextView floatTotalNum() {
        return null;
    }

    @Override
    protected LinearLayout floatToTopLayout() {
        return view.getFloatToTopLayout();
    }
}
