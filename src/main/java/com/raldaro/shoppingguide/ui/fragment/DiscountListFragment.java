/*
 * Shows one category's discount goods in a swipe-to-refresh RecyclerView and leaves loading to a
 * DiscountListPresenter, which receives this fragment as its ListFragmentViews. newInstance packs
 * the category id and banner into the arguments, inflateLayout unpacks them, onCreateView binds
 * the views, and initViews sets up the list, marks the view ready and runs the first visibility
 * check. onUserVisible starts a load only while the list has no adapter; otherwise it just reports
 * the last visible position. Show and hide changes reach the presenter through dispatchUserVisible
 * and dispatchUserHidden once hasBeenVisible is set.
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
import com.raldaro.shoppingguide.presenter.fragment.DiscountListPresenter;
import com.raldaro.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.raldaro.shoppingguide.ui.activity.DiscountActivity;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.fragment.views.ListFragmentViews;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * 描述：特惠推荐列表页
 */
public class DiscountListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, ListFragmentViews {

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
     * Stays -1 only until inflateLayout copies the "cid" argument in; Bundle.getInt gives 0, not
     * -1, when that argument is absent.
     */
    private int categoryId = -1;
    /**
     * Replaced in inflateLayout by the "cBanner" argument, which is null if newInstance was given
     * null, so this empty default does not guarantee a non-null banner.
     */
    private String banner = "";
    // 仅用于调用其静态方法获取页面布局
    DiscountActivity activity = new DiscountActivity();

    /**
     * Must be created by initPresenter before initViews runs, because onUserVisible, called from
     * initViews, uses it without a null check.
     */
    private IDiscountListPresenter presenter;
    private int page = 0;
    private LinearLayoutManager layoutManager;

    /**
     * @param categoryId ：商品类别
     * @param banner ：banner
     * @name ：DiscountListFragment的实例化
     */
    public static DiscountListFragment newInstance(int categoryId, String banner) {
        Bundle fragmentArgs = new Bundle();
        // putSerializable boxes the int to an Integer, which is why inflateLayout can read it back
        // with getInt.
        fragmentArgs.putSerializable("cid", categoryId);
        fragmentArgs.putSerializable("cBanner", banner);
        DiscountListFragment fragment = new DiscountListFragment();
        // The bundle goes in through setArguments(), and inflateLayout reads it later with
        // getArguments().
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        // Skipped until the page has been shown and while the presenter is still null, so a hide
        // during setup sends nothing.
        if (hasBeenVisible && presenter != null) {
            presenter.onVisibilityChanged(false);
        }
    }

    @Override
    protected void onUserVisible() {
        LogUtil.info("IndexDdqListFragment_lazyLoad--isVisible-->" + userVisible);
        // initViews sets viewReady just before calling this method, so calls that arrive before
        // the views are set up do nothing here.
        if (userVisible && viewReady) {
            // Position 1 is reported on every visible pass; when the list already has an adapter
            // the else branch then overrides it with the real position, for example 1 followed by
            // 7 if item 7 is the last one on screen.
            presenter.updatePosition(1);
            if (recyclerGoodsList != null) {

                // No adapter means no list has been built yet, so this path builds it and starts
                // the first load.
                if (recyclerGoodsList.getAdapter() == null) {
                    // With no host activity both steps are skipped, leaving the adapter null so a
                    // later visible pass tries again.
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
    }

    /**
     * A static field shared by every instance, so with several pages alive it reflects the last
     * onPause() or onResume() call.
     */
    public static int visibleFlag = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);

        // getArguments() is null for a fragment not made by newInstance, and this line would then
        // throw.
        final int categoryId = getArguments().getInt("cid");
        this.banner = getArguments().getString("cBanner");
        this.categoryId = categoryId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this line, and every id listed in the binder must exist
        // in the returned view.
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
        // 1 after a pause and 0 after the next resume.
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
        // Unbinding nulls every bound view, so no view field may be used after onDestroyView().
        ButterKnife.unbind(this);
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // Tells the RecyclerView its own size does not change with adapter contents, so item
        // changes need not relayout the whole view.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(), 10015, 5));

        // viewReady and layoutManager must both be set before onUserVisible runs: the gate checks
        // viewReady and the else branch calls layoutManager.
        viewReady = true;
        onUserVisible();
        // The refresh listener is attached only after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as the view it works through, so its getters must stay
        // valid while the presenter is in use.
        presenter = new DiscountListPresenter(this);
    }


    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        // The log line runs whenever hasBeenVisible is set, while the presenter is told true only
        // when it also exists.
        if (hasBeenVisible) {
            LogUtil.info("DiscountListFragment_onVisible---->" + categoryId);
            if(presenter!=null){
                presenter.onVisibilityChanged(true);
            }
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
    public String getBanner() {
        return banner;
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
        // Returns null until initViews has created the manager.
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
        // These three getters read from the DiscountActivity field, not from views bound in this
        // fragment.
        return activity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return activity.getToTopLayout();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with a different code from the first load
        // in onUserVisible.
        presenter.loadData(70001);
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
