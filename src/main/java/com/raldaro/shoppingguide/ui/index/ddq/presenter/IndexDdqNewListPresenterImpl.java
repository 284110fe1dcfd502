/*
 * Fills in the round-specific parts of a goods list for BaseGoodsListPresenter: the request route
 * with this page's round, and the views that the base class loads into and shows states on. The
 * views come from IndexDdqNewListView, except the two float counters, which are fetched through
 * static methods of IndexDdqNewFragment.
 */
package com.raldaro.shoppingguide.ui.index.ddq.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewListView;
import com.raldaro.shoppingguide.ui.index.nine.presenter.BaseGoodsListPresenter;

import java.util.Map;

/**
 * 咚咚抢一个场次的商品列表（接口 ddq/goods，按场次 round）
 */
public class IndexDdqNewListPresenterImpl extends BaseGoodsListPresenter implements IndexDdqNewListPresenter {

    private IndexDdqNewListView view;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        // The base class is built with the host activity, so the view must already have one.
        super(view.getHostActivity());
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Forwards to updatePosition in the base class.
        updatePosition(position);
    }

    @Override
    protected Map<String, Object> listParams() {
        Map<String, Object> params = newParams("ddq/goods");
        // The round is read from the view on each request and sent as a string through
        // RequestSigner.encodeValue.
        params.put("round", RequestSigner.encodeValue("" + view.getRoundBean().getRound()));
        return params;
    }

    @Override
    protected RecyclerView recyclerView() {
        return view.getRecyclerView();
    }

    @Override
    protected LinearLayoutManager layoutManager() {
        return view.getLayoutManager();
    }

    @Override
    protected SwipeToLoadLayout refreshLayout() {
        return view.getSwipeLayout();
    }

    @Override
    protected Button retryButton() {
        return view.getErrorReloadButton();
    }

    @Override
    protected void showStatus(int status) {
        // At most one layout is visible; any status other than loading, error or empty hides all
        // three.
        view.getLoadingLayout().setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
        view.getEmptyBaseLayout().setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RelativeLayout floatBtnLayout() {
        return view.getFloatBtnLayout();
    }

    @Override
    protected LinearLayout floatNumLayout() {
        return view.getFloatNumLayout();
    }

    @Override
    protected TextView floatCurrentNum() {
        return IndexDdqNewFragment.getFloatNumCurrent();
    }

    @Override
    protected TextView floatTotalNum() {
        return IndexDdqNewFragment.getFloatNumTotal();
    }

    @Override
    protected LinearLayout floatToTopLayout() {
        return view.getFloatToTopLayout();
    }
}
