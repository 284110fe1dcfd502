/*
 * Fragment showing a tab indicator over a pager, with loading and error panels, which hands its
 * views to a presenter that loads the data. inflateLayout stores the floating-button views,
 * coordinator and app bar in static fields that the static getters expose. initViews then tracks
 * the app bar offset in scrollOffset, marks the view ready and calls onUserVisible. The load runs
 * only when the page is visible, its view is ready and the pager still has no adapter. Visibility
 * changes also start and end page statistics.
 */
package com.raldaro.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenter;
import com.raldaro.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenterImpl;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * 咚咚抢新版-fragment
 */
public class IndexDdqNewFragment extends BaseFragment implements IndexDdqNewView {

    //  悬浮头部
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    //    滑块
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//加载失败
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//加载失败
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//重新加载

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//加载失败

    /**
     * These views are static, so they always point at the most recently inflated instance; its
     * onDestroyView clears them.
     */
    public static CoordinatorLayout coordinatorLayout;

    //    悬浮按钮
    private static RelativeLayout floatBtn;//悬浮按钮
    private static LinearLayout floatBtnNum;//悬浮按钮数字
    private static LinearLayout floatToTop;//悬浮按钮返回顶部

    private static TextView floatNumCurrent;//悬浮按钮当前数字
    private static TextView floatNumTotal;//悬浮按钮总数
    /**
     * Latest app bar offset from the listener in initViews. It is zero until the first callback
     * and goes negative as the bar collapses. Being static, it is shared across instances and is
     * not reset on destroy.
     */
    public static int scrollOffset = 0;

    /**
     * The static getters return whatever the last inflateLayout stored. They give null before any
     * inflation and after the owning instance's onDestroyView.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatBtnNum;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTop() {
        return floatToTop;
    }


    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Besides serving getAppBarLayout, onDestroyView uses this reference to tell whether the
     * statics still belong to the instance being destroyed.
     */
    public static AppBarLayout appBarLayout;//头部布局

    /**
     * Returns false only for the back key and true for every other code; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return false;

        } else {
            return true;
        }
    }


    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initPresenter. onUserVisible calls loadData on it without a null check.
     */
    private IndexDdqPresenter presenter;

    @Override
    public Activity getCurrentActivity() {
        return hostActivity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second instance inflating here overwrites the first one's static view references.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);


    }

    @Override
    protected void onUserVisible() {
        // initViews calls this right after setting viewReady, so the load waits until the view
        // exists and userVisible is also true.
        if (userVisible && viewReady) {
            try {
                // A pager that already has an adapter counts as loaded, so returning to the page
                // does not reload. Any exception here, including one from a null pager or
                // presenter, is only logged and the load is skipped.
                if (viewpager
                        .getAdapter() == null && viewpager != null) {

                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.debug("IndexFragments-error-->" + e.toString());
            }


        }
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatTracker.onPageStart(getClass().getSimpleName() + "_" + "咚咚抢");

    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        // An end event is sent only if the page was shown, so every end pairs with an earlier
        // start.
        if (hasBeenVisible) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatTracker.onPageEnd();
        }
    }


    @Override
    protected void initViews() {
        // A new listener is added on each initViews call and is never removed here.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // This must come before onUserVisible, whose guard would otherwise skip the load.
        viewReady = true;
        onUserVisible();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this view so it can reach the pager, indicator, loading and error
        // views through the getters.
        presenter = new IndexDdqPresenterImpl(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static views too, while they are still this instance's.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtn = null;
            floatBtnNum = null;
            floatToTop = null;
            floatNumCurrent = null;
            floatNumTotal = null;
        }
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
