/*
 * Shows a store's goods in a pull-to-refresh list and hands the loading work to
 * GoodsListPresenterImpl, which is built with this activity as its view. The activity reads
 * intent_tag and intent_title from its launch intent, wires the refresh and back-click listeners,
 * and exposes its bound widgets through StoreGoodsListView getters for the presenter. Control
 * passes to the presenter in two places: the first init finish calls initList then
 * loadData(70002), and each pull-down refresh calls loadData(70001). Tapping back finishes the
 * activity.
 */
package com.raldaro.shoppingguide.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.detail.presenter.GoodsListPresenterImpl;
import com.raldaro.shoppingguide.ui.detail.presenter.ScrollCallback;

/**
 * 店铺商品列表页面
 * presenter：ScrollCallback
 * presenterImpl：GoodsListPresenterImpl
 * view：StoreGoodsListView
 */

public class StoreGoodsListActivity extends BaseActivity
        implements OnRefreshListener, StoreGoodsListView {

    //页面标题，由 intent_title 传入
    private String title = "Title";
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * Bound to linear_left_back; onClick matches on that id.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    /**
     * This list reaches the presenter through getRecyclerView, and whether it has an adapter yet
     * decides if onInitFinished loads.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The floating button parts are a container, a current/total counter pair and a back-to-top
     * layout. This class only exposes them through getters and sets no listeners on them.
     */
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    //错误显示的控件
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //加载控件
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * Created in initPresenter with this activity as its view. It is typed as ScrollCallback, so
     * only that interface's methods, initList and loadData, are called here.
     */
    private ScrollCallback presenter;

    @Override
    protected void initVariables() {
        // A missing intent_tag yields the string "_null", because Java string concatenation turns
        // a null extra into "null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Replaces the "Title" default even when the extra is absent; in that case title becomes
        // null before it is set on the text view.
        title = intent.getStringExtra("intent_title");
        // The activity itself answers pull-down refresh and back clicks.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the same intent that intent_tag and intent_title are read from.
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public void onRefresh() {
        // 70001 is sent on refresh and is distinct from the 70002 sent on the first load; the
        // presenter interprets the code.
        presenter.loadData(70001);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatTotalText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public void initPresenter() {
        // Must run before onRefresh or onInitFinished, both of which call the presenter without
        // a null check.
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void onInitFinished() {
        // Only loads when no adapter is set yet, so a second call after the list is filled does
        // not reload; set up the list first, then request with code 70002.
        if (recyclerGoodsList.getAdapter()==null){
            presenter.initList();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        // The inflated layout must contain every id the view binder looks up, since each lookup is
        // required.
        return R.layout.activity_goods_detail_store_goods_list;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /********************* 监听器方法接口区 ****************************/

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }
}
