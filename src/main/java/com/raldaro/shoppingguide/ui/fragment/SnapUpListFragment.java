/*
 * Shows one category's snap-up goods in a RecyclerView inside a SwipeToLoadLayout whose pull-down
 * refresh is switched off, with a SnapUpListPresenter that receives this fragment as its
 * SearchResultViews. newInstance stores the category id, inflateLayout reads it back, onCreateView
 * binds the views, and initViews configures the list and runs the first visibility check.
 * onUserVisible starts a load only while the list has no adapter; otherwise it reports the last
 * visible position. The float-number and to-top views are read from the SnapUpNewActivity field.
 */
package com.raldaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.presenter.fragment.SnapUpListPresenter;
import com.raldaro.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.fragment.views.SearchResultViews;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * 描述：抢购列表页
 */
public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchResultViews {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Stays -1 only until inflateLayout reads "cid"; getInt yields 0 rather than -1 when the
     * argument is missing.
     */
    private int categoryId = -1;
    // 仅用于调用其静态方法获取页面布局
    SnapUpNewActivity activity = new SnapUpNewActivity();

    /**
     * Created in initPresenter and used without a null check by onUserVisible, so initPresenter
     * has to run before initViews.
     */
    private ISnapUpListPresenter presenter;
    private int page = 0;
    private LinearLayoutManager layoutManager;

    /**
     * @param categoryId ：商品类别
     * @name ：SnapUpListFragment的实例化
     */
    public static SnapUpListFragment newInstance(int categoryId) {
        Bundle fragmentArgs = new Bundle();
        // The int is stored boxed as an Integer, which getInt in inflateLayout reads back.
        fragmentArgs.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        if (hasBeenVisible) {
        }
    }

    @Override
    protected void onUserVisible() {
        LogUtil.info("IndexDdqListFragment_lazyLoad--isVisible-->" + userVisible);
        // viewReady is set in initViews right before it calls this method, so earlier calls fall
        // through without touching the presenter.
        if (userVisible && viewReady) {
            // Every visible pass reports 1 first; with an adapter already set, the else branch
            // follows with the last visible position, for example 1 then 12.
            presenter.updatePosition(1);
            // recyclerGoodsList is read here without a null check, so this branch relies on the
            // views having been bound.
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                // Passes the layout manager's last visible position as the current position.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * A static field shared by every instance, so it reflects whichever instance last ran
     * onPause() or onResume().
     */
    public static int visibleFlag = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);

        // Throws if the fragment was created without arguments, since getArguments() then returns
        // null.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set to 1 on pause; onResume puts it back to 0.
        visibleFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null, so getters such as getRecyclerView
        // return null from here on.
        ButterKnife.unbind(this);
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(), 10014, 5));

        // Setting viewReady before onUserVisible lets its gate pass, and the layout manager
        // created above is already there for its else branch.
        viewReady = true;
        onUserVisible();
        // The listener is registered, but the call below turns pull-down refresh off in the
        // layout.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //关闭refreshEnabled控件下拉刷新功能
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // Hands this fragment to the presenter as the SearchResultViews it reads views and the
        // category id from.
        presenter = new SnapUpListPresenter(this);
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        // Only logs the category id; unlike the hide path it has nothing to notify.
        if (hasBeenVisible) {
            LogUtil.info("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Null until initViews has run.
        return layoutManager;
    }

    /**
     * 获取空白数据layout
     */
    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return activity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public TextView getFloatCurrentNum() {
        // The current and total number views, like the other float views, are read from the
        // SnapUpNewActivity field and not from this fragment's layout.
        return activity.getFloatCurrentNum();
    }

    @Override
    public TextView getFloatTotalNum() {
        return activity.getFloatTotalNum();
    }



    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Reloads through the presenter with a different code from the first load in
        // onUserVisible.
        presenter.loadData(70001);
    }

    @Override
    public LinearLayout getToTopLayout() {
        // The to-top layout comes from the unattached activity instance, while the reload
        // container is this fragment's own view.
        return activity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 获取加载中Layout
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

}
