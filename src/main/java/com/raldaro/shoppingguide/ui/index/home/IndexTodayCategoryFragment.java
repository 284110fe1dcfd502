/*
 * Shows the goods of one second-level category as a two-column pull-to-refresh grid, with a
 * sort-order bar, a loading layout and an error layout with a reload button. It hands these views
 * to TodayCategoryPresenter through the GoodsListView getters, and the presenter then drives
 * loading and paging. The category arrives in the arguments set by newInstance and is read into
 * categoryTag when the layout is inflated. From there it serves as the presenter's category id and
 * as part of the statistics page names. The first load runs once the views are ready and the
 * fragment is visible; later visits only move the page counter.
 */
package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.raldaro.shoppingguide.ui.index.home.presenter.TodayCategoryContract;
import com.raldaro.shoppingguide.ui.index.home.presenter.TodayCategoryPresenter;
import com.raldaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.PageStatUtil;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * Home-page goods list for one second-level category, shown as a two-column grid; the floating
 * page counter views are borrowed from the news fragment instance held below.
 */
public class IndexTodayCategoryFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {

    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;           // 网络异常提示文字
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;    // 网络异常提示图片
    @Bind(R.id.btn_error_reload) Button btnErrorReload;               // 重新加载按钮
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;   // 重新加载

    @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category) GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;

    /**
     * Created in initViews, so getLayoutManager returns null until the views have been set up.
     */
    private GridLayoutManager layoutManager;
    private TodayCategoryContract presenter;

    /**
     * A separate instance created together with this fragment. All the floating-counter and anchor
     * getters below delegate to it, so they return whatever views that instance holds.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        // The statistics page is ended only once the fragment has been visible, matching the
        // onPageStart sent in dispatchUserVisible.
        if (hasBeenVisible) {
            StatTracker.onPageEnd();
            StatService.onPageEnd(GuideApplication.getAppContext(),PageStatUtil.getPageName("f_index_category",categoryTag));
        }
    }

    public static IndexTodayCategoryFragment newInstance(String tag,int categoryLevel2) {
        Bundle args = new Bundle();
        // Both values are stored as strings. For example, categoryLevel2 12 becomes "12", and a
        // null tag becomes "null" through the string concatenation.
        args.putString("categoryLevel2Str",categoryLevel2 + "");
        args.putString("tag",tag + "");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the argument 70001, which differs from the 70002 passed for
        // the first load in onUserVisible.
        presenter.loadData(70001);
    }

    @Override
    protected void onUserVisible() {
        // Both flags are required. The call from initViews can come before the fragment is shown,
        // and a visibility change can come before the views are bound.
        if (userVisible && viewReady) {
            presenter.updatePageInfo(1);
            // A missing adapter means nothing has been loaded yet, so the sort order is set up and
            // reset before the first request. Otherwise the list is kept and the counter moves to
            // the last visible item, which is -1 when no item is visible.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.setupOrderBy();
                presenter.resetOrderBy();
                presenter.loadData(70002);
            } else {
                presenter.updatePageInfo(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),10005,5));
        // The refresh listener is attached before onUserVisible can start the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // viewReady is set before the call below, so a fragment that is already visible when its
        // views are built starts its first load here.
        viewReady = true;
        onUserVisible();
    }

    @Override public void initPresenter() {
        presenter = new TodayCategoryPresenter(this);
    }

    @Override public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override public LinearLayout getFloatToTopLayout() {
        return newsFragment.getFloatToTopLayout();
    }

    @Override public LinearLayout getFloatNumLayout() {
        return newsFragment.getFloatNumLayout();
    }

    @Override public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override public View getAnchorView() {
        return newsFragment.getCutLineView();
    }

    @Override public TextView getFloatTotalNumText() {
        return newsFragment.getFloatTotalNumText();
    }

    @Override public TextView getFloatCurrentNumText() {
        return newsFragment.getFloatCurrentNumText();
    }

    @Override public RelativeLayout getFloatBtnLayout() {
        return newsFragment.getFloatBtnLayout();
    }

    @Override public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * Stays empty until inflateLayout reads the argument. It is returned as the category id and is
     * built into both statistics page names.
     */
    private String categoryTag = "";
    /**
     * Requires the arguments from newInstance, since getArguments is used without a check. An
     * empty or missing categoryLevel2Str leaves categoryTag as "".
     */
    @Override protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category,container,false);
        String categoryLevel2Str = getArguments().getString("categoryLevel2Str");
        if( ! TextUtils.isEmpty(categoryLevel2Str)) {
            categoryTag = categoryLevel2Str;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->" + categoryTag);
    }

    @Override public Activity getHostActivity() {
        return hostActivity;
    }

    @Override public String getCategoryId() {
        return categoryTag;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so the view getters return null after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binding uses the root view returned by super.onCreateView as the lookup source, so it
        // must come after that call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        // The tracker name joins a fixed prefix with categoryTag; for example, tag "12" gives
        // "首页列表_12". The StatService name is built by PageStatUtil from "f_index_category" and the
        // same tag.
        StatTracker.onPageStart("首页列表_"+categoryTag);
        StatService.onPageStart(GuideApplication.getAppContext(),PageStatUtil.getPageName("f_index_category",categoryTag));
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onItemClick(int position) {

    }
}
