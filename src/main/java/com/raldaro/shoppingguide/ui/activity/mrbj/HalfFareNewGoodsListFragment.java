/*
 * One tab page of the half-fare list, showing the goods of a single round. newInstance stores the
 * RushBuyRoundBean in the arguments and inflateLayout reads it back. Loading is lazy: initViews
 * sets up the list, marks viewReady and calls onUserVisible. That first load happens only once
 * both the view is ready and the page is visible; later visits just update the position.
 * HalfFareListPresenterImpl does the loading and drives the screen through the HalfFareListView
 * getters. The floating controls are forwarded from HalfFareNewActivity's statics. StatTracker
 * page start and end follow visibility, and the static isResumed flag is 1 between onResume and
 * onPause.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj;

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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.RushBuyRoundBean;
import com.raldaro.shoppingguide.ui.activity.mrbj.presenter.HalfFareListPresenter;
import com.raldaro.shoppingguide.ui.activity.mrbj.presenter.HalfFareListPresenterImpl;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * 半价抢购商品列表
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HalfFareListView {

    // 半价抢购标识
    public static int isResumed = 0;
    // ButterKnife
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Bound in onCreateView and cleared in onDestroyView, so it and the other bound views are null
     * outside that span.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 忙加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 图片、文字提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    // 重新加载
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    // 错误
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    // 空
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    // Presenter
    private HalfFareListPresenter presenter;
    // 列表布局管理器
    private LinearLayoutManager layoutManager;
    // 半价抢购对象
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;

    /**
     * 根据半价抢购的回合创建Fragment
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        // The bean goes in under "rushRound", the same key inflateLayout reads, so both places
        // must agree. putSerializable requires the bean to be Serializable.
        Bundle args = new Bundle();
        args.putSerializable("rushRound", rushBuyRound);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 隐藏时回调
     */
    @Override
    protected void dispatchUserHidden() {
        // hasBeenVisible guards onPageEnd, so it only closes a page that dispatchUserVisible
        // opened.
        super.dispatchUserHidden();
        // 可见时才统计
        if (hasBeenVisible) {
            StatTracker.onPageEnd();
        }
    }

    /**
     * 继承懒加载接口
     */
    @Override
    protected void onUserVisible() {
        // Called both from the visibility hooks and from initViews, and it needs userVisible and
        // viewReady together. Whichever becomes true second triggers the load.
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + userVisible);
        // 控件加载成功并且可见
        if (userVisible && viewReady && recyclerGoodsList != null) {
            // Position 1 is set first; on a revisit it is then overwritten with the list's real
            // position.
            presenter.updatePosition(1);
            // A missing adapter is taken as the first visit, so the full load runs. Otherwise, for
            // example when item 12 is the last one visible, updatePosition(12) runs instead.
            if (recyclerGoodsList.getAdapter() == null) {
                // 判断上下文，加载数据
                if (getActivity() != null) {
                    presenter.prepare();
                    // This passes a different code than the 70001 that pull-to-refresh sends to
                    // the same method.
                    presenter.loadData(70004);
                }
            } else {
                // 重新进入时，按列表当前位置更新
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }

    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // 设置 Layout 管理器
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL,
                false);
        // Kept in a field so onUserVisible and the presenter, through getLinearLayoutManager,
        // share this same instance.
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10016, 5));
        // 控件加载成功
        viewReady = true;
        // 尝试懒加载
        onUserVisible();
        // 设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    protected void dispatchUserVisible() {
        // The page name includes the round. For round 3 it is "HalfFareNewGoodsListFragment_3", so
        // each tab is counted separately.
        super.dispatchUserVisible();
        // 页面统计
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_" + rushBuyRound.getRound());
    }

    /**
     * 获取 Activity 对象
     */
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * 获取 RecyclerView 对象
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * 获取半价抢购的回合属性
     */
    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    /**
     * 获取SwipeToLoadLayout 视图
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    /**
     * 获取空白行
     */
    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * 获取悬浮按钮背景Layout布局
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to HalfFareNewActivity's static; null if no half-fare screen has set it up or
        // it has been cleared.
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getFloatCurrentNum() {
        return HalfFareNewActivity.getFloatCurrentNum();
    }

    @Override
    public TextView getFloatTotalNum() {
        return HalfFareNewActivity.getFloatTotalNum();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The binder's source is the view returned by super, so only views inside this fragment's
        // layout are bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife -》绑定
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 获取回到顶部按钮布局
     */
    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
    }

    /**
     * 获取错误布局
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 获取加载布局
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 获取加载按钮布局
     */
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared static flag goes back to 0 whenever any instance pauses.
        isResumed = 0;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Replaces the default bean with the one from the arguments. getArguments is only non-null
        // if the fragment was created through newInstance or otherwise given arguments.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // 获取Bundle传递过来的值
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with code 70001, separate from the first
        // lazy load.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; recyclerGoodsList becomes null, which stops onUserVisible from
        // loading into a destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set to 1 on every resume; there is a single static flag shared by all instances.
        isResumed = 1;
    }

}
