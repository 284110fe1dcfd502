/*
 * Hosts the 九块九 page: it inflates the layout, wires the tab strip, refresh layout, floating
 * buttons and app bar, and exposes its views to a NineNewPresenter through the NineNewIndexView
 * getters. inflateLayout must run before initViews, which reads the static swipe and app bar
 * references that inflateLayout sets. initViews then calls onUserVisible, which loads only when
 * the page is both visible and ready and the ViewPager still has no adapter. Pull-to-refresh
 * starts off and then follows the app bar offset, and each visible and hidden transition sends a
 * page start or end event to the stat tracker.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.nine.presenter.NineNewLoader;
import com.raldaro.shoppingguide.ui.index.nine.presenter.NineNewPresenter;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * Host fragment for the 九块九 page. Many views are static so that static getters can reach them from
 * other classes. They are overwritten each time the layout is inflated and cleared when that view
 * is destroyed.
 */
public class IndexNineNewFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, NineNewIndexView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * CoordinatorLayout滑动与收缩组件
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded and negative once it
     * starts to collapse.
     */
    public static int appBarOffset = 0;
    private static RelativeLayout floatBtnLayout;
    private static TextView floatCurrentNumText, floatTotalNumText;
    private static LinearLayout floatNumLayout;
    /**
     * 刷新组件
     */
    public static SwipeToLoadLayout swipeLayout;
    private CustomTabLayout tabLayout;
    /**
     * 悬浮按钮布局
     */
    private static LinearLayout floatToTopLayout;

    /**
     * Created in initPresenter; onRefresh and onUserVisible call it.
     */
    NineNewLoader presenter;

    /**
     * Stores the tag in the arguments under the key "tag"; arguments set this way are restored
     * when the framework re-creates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflated without attaching to the container. The static fields take this tree's views
        // and replace any held from an earlier instance.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initViews() {
        // The tab layout sits inside an indicator layout that is inflated separately into the tab
        // container, so it is looked up there.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(14.0F, 14.0F);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);//初始禁止刷新功能

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatCurrentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatTotalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // Refresh is enabled only while the app bar is fully expanded: an offset of 0 enables it,
        // and any negative offset, such as -1, disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // viewReady must be set before onUserVisible, which loads nothing until both it and
        // userVisible are true.
        viewReady = true; // UI components ready
        onUserVisible();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public FrameLayout getTabContainer() {
        return indicatorBase;
    }

    @Override
    public RecyclerView getNavigationView() {
        return recyclerNineNewNavigation;
    }


    @Override
    public LinearLayout getProgressLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh gesture is handed straight to the presenter.
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    protected void onUserVisible() {
        // The adapter check stops later visibility changes from reloading a page that already has
        // content. The first load passes type 70002.
        if (userVisible && viewReady) {
            try {
                if (null == viewpager.getAdapter())
                    presenter.loadPage(70002);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * These static getters return null before initViews sets the views and after onDestroyView
     * clears them.
     */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatCurrentNumText() {
        return floatCurrentNumText;
    }

    public static TextView getFloatTotalNumText() {
        return floatTotalNumText;
    }

    /**
     * The error layout and retry button come from the ButterKnife bindings, so they are null after
     * onDestroyView.
     */
    @Override
    public LinearLayout getLoadErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        // The page name is the class's simple name plus "_九块九", for example
        // IndexNineNewFragment_九块九.
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_九块九");
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        // An end event is sent only once the page has been shown, so each end follows a start.
        if (hasBeenVisible)
            StatTracker.onPageEnd();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are released here. They are null after this point, and so are the
        // static views while they still belong to this page, so the old view tree and its
        // Activity can be reclaimed.
        ButterKnife.unbind(this);
        // Compares the static swipe layout with this tree's own. If a newer instance has inflated
        // its layout since, swipeLayout points at that tree and nothing is cleared. appBarOffset
        // keeps its last value in either case.
        if (swipeLayout == rootView.findViewById(R.id.swipeToLoadLayout)) {
            coordinatorLayout = null;
            appBarLayout = null;
            swipeLayout = null;
            floatBtnLayout = null;
            floatNumLayout = null;
            floatToTopLayout = null;
            floatCurrentNumText = null;
            floatTotalNumText = null;
        }
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }


}
