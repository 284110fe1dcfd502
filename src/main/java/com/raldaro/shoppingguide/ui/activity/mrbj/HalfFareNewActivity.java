/*
 * Half-fare shopping screen. It shows a title from the intent, a custom tab strip inflated into a
 * frame, a view pager and floating button views, and hands itself to HalfFareActivityPresenter,
 * which starts loading at the end of initViews. The floating counter and back-to-top views are
 * kept in static fields so the list fragments can reach them through static getters. onDestroy
 * clears those statics only while they still belong to this instance. The back button finishes the
 * screen.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.activity.mrbj.presenter.HalfFareActivityPresenter;
import com.raldaro.shoppingguide.ui.activity.mrbj.presenter.HalfFarePresenter;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {

    // Tab
    CustomTabLayout tabLayout;
    /**
     * The CustomTabLayout above is not bound; initViews finds it inside the tab layout it inflates
     * into this frame.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    // 页面显示视图
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    // 页面标题
    private String title = "Title";
    // Tab背景布局
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    // Title
    @Bind(R.id.tv_title)
    TextView tvTitle;
    // Title图片
    @Bind(R.id.img_title)
    ImageView imgTitle;
    // 返回键
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    // 悬浮按钮显示的当前数目
    private static TextView floatCurrentNum;
    // 悬浮按钮显示的总数目
    private static TextView floatTotalNum;
    // 悬浮按钮数目布局
    private static LinearLayout floatNumLayout;
    // 回到顶部按钮
    private static LinearLayout toTopLayout;
    // 悬浮按钮背景Layout布局
    private static RelativeLayout floatBtnLayout;
    // 获取悬浮按钮背景Layout布局
    public static RelativeLayout getFloatBtnLayout() {
        // Returns null before any half-fare screen has run initViews, or after the owning screen
        // cleared the statics in onDestroy.
        return floatBtnLayout;
    }
    // LOADING
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // Presenter
    private HalfFarePresenter presenter;

    /**
     * 获取悬浮按钮相关布局
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatCurrentNum() {
        return floatCurrentNum;
    }

    public static TextView getFloatTotalNum() {
        return floatTotalNum;
    }

    /**
     * 获取回到顶部按钮布局
     */
    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    protected void initVariables() {

    }

    /**
     * BaseActivity calls this after binding and after initPresenter, so presenter is non-null when
     * loadData runs at the end.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // 获取传递的title
        title = intent.getStringExtra("intent_title");
        // Tab
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        // Looked up inside indicatorBase only after the inflated tab layout has been added to it.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id
                .custom_smart_text_tab_half_fare);
        tabLayout.setTextSizes(17.0F, 20.0F);
        tabLayout.setScrollOffset(35);
        // 悬浮按钮当前数目
        floatCurrentNum = (TextView) findViewById(R.id.tv_float_btn_num_current);
        // 悬浮按钮总数目
        floatTotalNum = (TextView) findViewById(R.id.tv_float_btn_num_total);
        // 悬浮按钮数目布局
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        // 回到顶部按钮
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        // 获取悬浮按钮背景Layout布局
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        // 显示标题
        tvTitle.setText(title);
        // 返回按钮
        linearLeftBack.setOnClickListener(this);
        // 加载数据
        presenter.loadData();

    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        // The field is typed as HalfFarePresenter, but the concrete presenter receives this
        // activity as its HalfFareActivityView.
        presenter = new HalfFareActivityPresenter(this);
    }

    /**
     * 初始化完成后执行
     */
    @Override
    protected void onInitFinished() {

    }

    /**
     * 加载布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener here; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            // 返回按钮
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放本页面的悬浮按钮视图（另一个半价页面已换成它自己的视图时保留）
        if (floatBtnLayout == findViewById(R.id.relative_float_btn)) {
            floatCurrentNum = null;
            floatTotalNum = null;
            floatNumLayout = null;
            toTopLayout = null;
            floatBtnLayout = null;
        }
    }

    /**
     * Only finishes this screen; ActivityCollector removal follows from BaseActivity.onDestroy.
     */
    public void goBack() {
        finish();
    }

    /**
     * 获取BaseActivity
     */
    @Override
    public BaseActivity getBaseActivity() {
        // Gives the presenter this activity for use as a context and host.
        return HalfFareNewActivity.this;
    }

    /**
     * 获取TabLayout View 视图
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * 获取ViewPager View 视图
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 获取LoadingLayout 视图
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 获取TabBackLayout 视图
     */
    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

}
