/*
 * Fills one half-fare round's goods list by plugging into BaseGoodsListPresenter. It supplies the
 * adapter, the request parameters and every view the base class drives, all taken from the
 * HalfFareListView. The round comes from view.getRushBuyRound() and is sent as the round parameter
 * for both the goods request and the banner request. onFirstPageLoaded is the hook for a loaded
 * first page. It fetches that round's banners and hands them to the adapter as the list header,
 * and a banner failure is only logged.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.activity.mrbj.HalfFareListView;
import com.raldaro.shoppingguide.ui.activity.mrbj.adapter.RecHalfFareGoodsListAdapter;
import com.raldaro.shoppingguide.ui.activity.mrbj.bean.ResponseHalfFareBanner;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;
import com.raldaro.shoppingguide.ui.index.nine.presenter.BaseGoodsListPresenter;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 半价一个场次的商品列表（接口 half-price/goods，按场次 round），列表头部是该场次的 banner
 * （接口 half-price/banners，第 1 页加载后加载）
 */
public class HalfFareListPresenterImpl extends BaseGoodsListPresenter implements HalfFareListPresenter {

    private HalfFareListView view;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        // The base class receives the host activity, which later serves as activity for the
        // adapter and for request parameters.
        super(view.getHostActivity());
        this.view = view;
    }

    @Override
    public void prepare() {
        // All list setup, such as the adapter and scroll handling, is left to the base class's
        // initList.
        initList();
    }

    @Override
    protected RecNineNewGoodsListAdapter createAdapter() {
        // The adapter starts with an empty list. It is returned as the base adapter type, so
        // onFirstPageLoaded casts adapter back to RecHalfFareGoodsListAdapter to reach setBanners.
        return new RecHalfFareGoodsListAdapter(activity, new ArrayList<GoodsNormalBean>());
    }

    @Override
    protected void onFirstPageLoaded() {
        Map<String, Object> params = newParams("half-price/banners");
        // The round is turned into text before encoding, exactly as listParams does. This keeps
        // the banners and the goods keyed by the same round.
        params.put("round", RequestSigner.encodeValue("" + view.getRushBuyRound().getRound()));
        ApiClient.getService(BASE_URL)
                .fetchHalfFareBanners(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFareBanner>() {
                    // The response list is handed to the adapter as it arrives, without checking
                    // status or null.
                    @Override
                    public void call(ResponseHalfFareBanner response) {
                        ((RecHalfFareGoodsListAdapter) adapter).setBanners(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 没有 banner 时列表不显示头部
                        LogUtil.error("HalfFareListPresenterImpl_loadBanners--" + throwable);
                    }
                });
    }

    @Override
    protected Map<String, Object> listParams() {
        // Only the round is added here. Anything else in the map comes from the base class's
        // newParams.
        Map<String, Object> params = newParams("half-price/goods");
        params.put("round", RequestSigner.encodeValue("" + view.getRushBuyRound().getRound()));
        return params;
    }

    @Override
    protected RecyclerView recyclerView() {
        return view.getRecyclerView();
    }

    @Override
    protected LinearLayoutManager layoutManager() {
        return view.getLinearLayoutManager();
    }

    @Override
    protected SwipeToLoadLayout refreshLayout() {
        return view.getSwipeToLoadLayout();
    }

    @Override
    protected Button retryButton() {
        return view.getErrorReloadButton();
    }

    @Override
    protected void showStatus(int status) {
        // Each of the three layouts shows only for its own status constant. Any other status, such
        // as a loaded list, hides all three.
        view.getLoadingLayout().setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        view.getErrorReloadLayout().setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
        view.getEmptyLayout().setVisibility(status == STATUS_EMPTY ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RelativeLayout floatBtnLayout() {
        // The float-button views are passed to the base class unchanged. The base class decides
        // when they appear and what numbers they show.
        return view.getFloatBtnLayout();
    }

    @Override
    protected LinearLayout floatNumLayout() {
        return view.getFloatNumLayout();
    }

    @Override
    protected TextView floatCurrentNum() {
        return view.getFloatCurrentNum();
    }

    @Override
    protected TextView floatTotalNum() {
        return view.getFloatTotalNum();
    }

    @Override
    protected LinearLayout floatToTopLayout() {
        return view.getToTopLayout();
    }
}
