/*
 * Shows a goods list whose title comes from the launching intent and whose items come from the
 * route given by listRoute(). initPresenter builds the presenter with that route, and initViews
 * binds the views, sets the title and starts the first load with type 70004. This means the
 * presenter must already exist when initViews runs. Pull-to-refresh is handed to
 * presenter.refresh(), and the presenter reaches the screen's views through the NineNewHostView
 * getters. Subclasses can override listRoute and defaultTitle to reuse the same layout for another
 * list.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.index.nine.presenter.NineGatherGoodsListPresenter;
import com.raldaro.shoppingguide.ui.index.nine.presenter.NineNewRefresher;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;

/**
 * 九块九商品列表（九块九导航跳转类型 8）：标题取 intent_title，商品按 intent_tag 加载，
 * 下拉刷新、滑到底部加载下一页、加载失败重试、回到顶部
 */
public class NineGatherGoodsListActivity extends BaseActivity implements NineNewHostView, OnRefreshListener {

    private LinearLayout headerLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout contentLayout;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView messageView;
    private RelativeLayout emptyView;
    private LinearLayout errorLayout;
    private Button retryButton;
    private LinearLayout floatToTopLayout;

    /**
     * Held as the NineNewRefresher interface; here it is always a NineGatherGoodsListPresenter.
     */
    private NineNewRefresher presenter;

    /**
     * 商品列表的接口
     */
    protected String listRoute() {
        // Read only once, in initPresenter, so an override changes which list the presenter
        // requests.
        return "nine/gather";
    }

    /**
     * 没有 intent_title 时的标题
     */
    protected int defaultTitle() {
        // Used when intent_title is null or empty, because TextUtils.isEmpty covers both cases.
        return R.string.nine_gather_title;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        headerLayout = (LinearLayout) findViewById(R.id.linear_gather_header);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_gather_subtitle);
        contentLayout = (LinearLayout) findViewById(R.id.linear_gather_content);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        messageView = (TextView) findViewById(R.id.tv_gather_message);
        emptyView = (RelativeLayout) findViewById(R.id.relative_empty_base);
        errorLayout = (LinearLayout) findViewById(R.id.linear_error_reload);
        retryButton = (Button) findViewById(R.id.btn_error_reload);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        // A missing or empty extra falls back to the string from defaultTitle().
        String title = intent.getStringExtra("intent_title");
        titleView.setText(TextUtils.isEmpty(title) ? getString(defaultTitle()) : title);
        // The back arrow is routed to onClick, which finishes the activity.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getApplicationContext(), 10018, 5));
        swipeLayout.setOnRefreshListener(this);
        // Runs only after every view is bound and the refresh listener is set, so the presenter
        // can use all the getters below.
        presenter.loadPage(70004);
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsListPresenter(this, listRoute());
    }

    @Override
    protected void onInitFinished() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    /**
     * Only the back arrow is handled; other views registered with this listener do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * The presenter gets the host activity from here.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These getters return the views bound in initViews; called before it, each returns null.
     */
    @Override
    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return emptyView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getSubtitleView() {
        return subtitleView;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return errorLayout;
    }

    @Override
    public Button getRetryButton() {
        return retryButton;
    }

    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public TextView getMessageView() {
        return messageView;
    }
}
