/*
 * Loads the goods of one category tab through the shared list loader, sending the tab's id as the
 * category. setUpList must run before loadPage, because it creates the layout manager and the
 * adapter that loading and the scroll listener use. The pull-to-refresh layout and the floating
 * counter texts come from static members of the host fragment, while the other floating views come
 * from this tab's view.
 */
package com.raldaro.shoppingguide.ui.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.raldaro.shoppingguide.ui.index.nine.NineNewListView;

import java.util.Map;

/**
 * 九块九一个分类 Tab 的商品列表（接口 nine/goods，按 Tab 的分类 id）。
 * NineNewController 的三个方法：setUpList() 建立列表（不重新加载），loadPage(state) 加载第 1 页，
 * setCurrentPosition(position) 更新悬浮按钮的当前位置。
 * 下拉刷新在宿主 IndexNineNewFragment 上，加载结束时停止它的刷新。
 */
public class NineNewListPresenter extends BaseGoodsListPresenter implements NineNewController {

    private NineNewListView view;
    private LinearLayoutManager layoutManager;

    public NineNewListPresenter(NineNewListView view) {
        super(view.getHostActivity());
        this.view = view;
    }

    @Override
    public void setUpList() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // re-measuring on item updates.
        view.getRecyclerView().setHasFixedSize(true);
        view.getRecyclerView().setLayoutManager(layoutManager);
        initList();
    }

    @Override
    public void loadPage(int state) {
        loadData(state);
    }

    @Override
    public void setCurrentPosition(int position) {
        // updatePosition maps the raw position past headers and the footer before showing it.
        updatePosition(position);
    }

    @Override
    protected Map<String, Object> listParams() {
        Map<String, Object> params = newParams("nine/goods");
        params.put("cid", RequestSigner.encodeValue("" + view.getTabBean().getId()));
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
        // This static field of the host fragment is shared by every tab, so any tab's load stops
        // the single refresh indicator; the base class tolerates null.
        return IndexNineNewFragment.swipeLayout;
    }

    @Override
    protected Button retryButton() {
        return view.getErrorReloadButton();
    }

    /**
     * 加载、失败、无数据的视图都在 getScrollView() 里：无数据时只显示它（其下层是无数据提示），
     * 有数据时隐藏它
     */
    @Override
    protected void showStatus(int status) {
        // Example for STATUS_EMPTY: the scroll view stays visible while the loading and error
        // layouts are hidden.
        view.getScrollView().setVisibility(status == STATUS_CONTENT ? View.GONE : View.VISIBLE);
        view.getLoadingLayout().setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        view.getErrorLayout().setVisibility(status == STATUS_ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RelativeLayout floatBtnLayout() {
        return view.getFloatBtnLayout();
    }

    @Override
    protected LinearLayout floatNumLayout() {
        // Non-null here, so updatePosition uses the position counter rather than the
        // back-to-top-only mode.
        return view.getFloatNumLayout();
    }

    @Override
    protected TextView floatCurrentNum() {
        return IndexNineNewFragment.getFloatCurrentNumText();
    }

    @Override
    protected TextView floatTotalNum() {
        return IndexNineNewFragment.getFloatTotalNumText();
    }

    @Override
    protected LinearLayout floatToTopLayout() {
        return view.getFloatToTopLayout();
    }
}
