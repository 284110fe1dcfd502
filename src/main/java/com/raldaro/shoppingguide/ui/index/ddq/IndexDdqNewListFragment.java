/*
 * Shows the goods list for one rush-buy round inside a parent page: newInstance stores the round
 * in the fragment arguments and inflateLayout reads it back. initViews configures the recycler and
 * its touch handling, marks the view ready and calls onUserVisible, which builds and loads the
 * list through the presenter the first time, or records the last visible position later. The
 * presenter reaches every view it drives through the IndexDdqNewListView getters, several of which
 * hand out the parent fragment's shared views. initPresenter must have run before onUserVisible
 * passes its check, because the presenter is used there without being created.
 */
package com.raldaro.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.ddq.presenter.IndexDdqNewListPresenter;
import com.raldaro.shoppingguide.ui.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * Describe:限时抢购列表页面
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    /**
     * Android recreates fragments through a public no-argument constructor, so the round travels
     * in the arguments set by newInstance, not through a constructor.
     */
    public IndexDdqNewListFragment() {
    }

    /**
     * Created in initViews and shared with the presenter through getLayoutManager, so it is null
     * until then.
     */
    private LinearLayoutManager layoutManager;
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
     * The default bean is replaced in inflateLayout by the one passed to newInstance.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    private int pageIndex = 0;

    private IndexDdqNewListPresenter presenter;

    /**
     * The presenter receives this fragment as its view and calls back into the getters below.
     */
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        IndexDdqNewListFragment indexFragment = new IndexDdqNewListFragment();
        Bundle args = new Bundle();
        // The key must match the one read in inflateLayout.
        args.putSerializable("rushBuyRound", rushBuyRoundBean);
        indexFragment.setArguments(args);
        return indexFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        // Passing false for attachToRoot uses the container only for layout params and leaves
        // attaching to the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, containerView, false);

        // Expects the arguments set by newInstance, since getArguments is used directly.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();

        if (hasBeenVisible) {
            if (rushBuyRound.getRound_show() != null) {
            }
        }

    }

    @Override
    protected void initViews() {
        // Tells the recycler its own size does not depend on adapter contents, which saves a
        // relayout on each item change.
        recyclerGoodsList.setHasFixedSize(true);
        //设置recycleview的布局，并实现跟listview一样的功能
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // viewReady must be true before the onUserVisible call, or that call would skip loading
        // the list.
        viewReady = true;
        onUserVisible();
        // A pull-to-refresh gesture reaches onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Expand the app bar while pulling down, and only allow refresh once it is fully expanded
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates are used so the measured movement is not skewed when the
                // layout itself shifts as the app bar expands.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new gesture measures its moves from where it starts.
                        lastRawX = rawX;
                        lastRawY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastRawX;
                        int offsetY = rawY - lastRawY;

                        lastRawX = rawX;
                        lastRawY = rawY;
                        // Only downward moves change the refresh state. For example, with lastRawY
                        // 300 and rawY 340, offsetY is 40. If the parent's scrollOffset is -120,
                        // the app bar is expanded and refresh is turned off. Once scrollOffset is
                        // 0 or more, refresh is turned back on. Upward moves leave it as it was.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the gesture itself.
                return false;
            }
        });

    }

    @Override
    protected void onUserVisible() {
        // Needs both the base class's visibility flag and a set-up view. A call arriving earlier
        // does nothing, and initViews repeats the call once the view is ready.
        if (userVisible && viewReady) {
            // Position 1 is the default; it is replaced by the last visible item once an adapter
            // exists.
            presenter.setCurrentPosition(1);
            // A null adapter means the list was never built for this view, so it is created and
            // given its first load with 70004. Otherwise the presenter gets the last visible item,
            // which may be -1 if no item is on screen.
            if (recyclerGoodsList.getAdapter() == null) {

                // Without a host activity nothing is built, and the adapter stays null, so the
                // next visible call tries again.
                if (hostActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These layouts come from static getters on IndexDdqNewFragment, so every list page shares
        // the parent's float button and app bar views.
        return IndexDdqNewFragment.getFloatBtn();
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTop();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The view fields stay null until this bind runs on the root view returned by the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with 70001, unlike the 70004 used on first
        // load.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; nothing may touch them after this point, so the page
        // counts as not ready until initViews runs for a new view.
        ButterKnife.unbind(this);
        // Clearing viewReady makes onUserVisible ignore calls until initViews runs for a new view.
        viewReady = false;
    }

    /**
     * Static, so every instance shares it: any pause sets it to 1 and any resume sets it to 0, and
     * the most recent call wins.
     */
    public static int sResumedFlag = 0;

    @Override
    public void onPause() {
        super.onPause();
        sResumedFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        sResumedFlag = 0;
    }

    /**
     * Touch anchors start at 0 and are set on each down the listener sees, so the first move of a
     * gesture is measured from its start.
     */
    int lastRawX = 0, lastRawY = 0;

}
