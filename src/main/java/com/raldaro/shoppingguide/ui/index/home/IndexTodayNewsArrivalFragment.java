/*
 * Shows the featured new-arrivals goods as a two-column pull-to-refresh grid. It hands its list,
 * layout manager and error views to TodayNewsArrivalPresenterImpl through the GoodsRecyclerView
 * getters. Pull-to-refresh and load-more also call static methods on IndexTodayNewsFragment, which
 * owns the floating counter views this fragment returns. The first load runs when the views are
 * ready and the fragment is visible; on later visits only the position counter is updated.
 * Visibility changes also start and end page statistics under a fixed name and keep isShowTop in
 * step.
 */
package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.GuideApplication;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.home.presenter.TodayNewsArrivalPresenter;
import com.raldaro.shoppingguide.ui.index.home.presenter.TodayNewsArrivalPresenterImpl;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * Featured new-arrivals list on the home page. Its floating page counter views come from static
 * accessors on IndexTodayNewsFragment.
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener,com.aspsine.swipetoloadlayout.OnLoadMoreListener,GoodsRecyclerView {

    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;           // 网络异常提示文字
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;    // 网络异常提示图片
    @Bind(R.id.btn_error_reload) Button btnErrorReload;               // 重新加载按钮
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;   // 重新加载

    @Bind(R.id.swipe_target) RecyclerView recyclerNewsArrival;        // 产品列表
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;       // 下拉刷新布局

    private GridLayoutManager layoutManager;
    private TodayNewsArrivalPresenter presenter;

    /**
     * The parent parameter is never read; only the tag is stored in the arguments.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag,BaseFragment parent) {
        Bundle args = new Bundle();
        args.putString("tag",tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isOtherBuyTimerStarted = false;
    /**
     * Set true by dispatchUserVisible and onUserVisible, and cleared again by dispatchUserHidden.
     */
    private boolean isShowTop = false;              // 置顶或者非置顶
    // 是否加载过
    private boolean isDataLoaded = false;

    @Override protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),10001,5));
        // onUserVisible runs before the refresh listener is attached, so the first load can start
        // while pull-to-refresh is not yet wired up.
        viewReady = true;
        onUserVisible();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override public void initPresenter() {
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override public void onLoadMore() {
        // Load-more bypasses this fragment's presenter and asks the news fragment to load through
        // its static initData.
        IndexTodayNewsFragment.initData();
    }

    @Override public Activity getHostActivity() {
        return hostActivity;
    }

    @Override public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override public View getAnchorView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override public TextView getFloatTotalNumText() {
        return IndexTodayNewsFragment.getFloatTotalNumText();
    }

    @Override public TextView getFloatCurrentNumText() {
        return IndexTodayNewsFragment.getFloatCurrentNumText();
    }

    @Override public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getFloatToTopLayout();
    }

    @Override public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatNumLayout();
    }

    @Override public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override public void onRefresh() {
        // The news fragment's data is refreshed first, and then this list reloads through its own
        // presenter.
        IndexTodayNewsFragment.refreshData();
        presenter.loadData();
    }


    @Override protected void onUserVisible() {
        // The view must be bound and the fragment shown, because initViews and visibility changes
        // can each arrive first.
        if (userVisible && viewReady) {
            // The counter is first reset to 1. If a list already exists, it then moves to the last
            // visible item, which is -1 when no item is visible.
            presenter.updatePosition(1);
            isOtherBuyTimerStarted = true;
            isDataLoaded = true;
            isShowTop = true;
            // A null adapter marks the first visit, so the list is initialised before the first
            // load; later visits keep the loaded items.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so the getters return null until the view is
        // created again.
        ButterKnife.unbind(this);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageSelected(int position) {

    }

    @Override protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival,container,false);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override protected void dispatchUserHidden() {
        // Logged before super runs and before isShowTop is cleared, so the line shows the state at
        // the moment of hiding.
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.dispatchUserHidden();
        isShowTop = false;
        // The page end is sent only when the fragment was shown before, pairing it with the
        // onPageStart in dispatchUserVisible.
        if (hasBeenVisible) {
            StatTracker.onPageEnd();
            // The page name here is the fixed "首页" rather than one built from a category tag.
            StatService.onPageEnd(GuideApplication.getAppContext(),"首页");
        }
    }

    @Override protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Set after the log line, so the log shows the value from before this visible event.
        isShowTop = true;
        // The two statistics services get different names: a list-specific one for StatTracker,
        // and the shared home-page name for StatService.
        StatTracker.onPageStart("首页列表_精选");
        StatService.onPageStart(GuideApplication.getAppContext(),"首页");
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
