/*
 * Alternate base activity with a different setup order. It inflates and binds the layout first,
 * then runs initVariables, initViews and initData, registers with ActivityCollector, and finally
 * calls onInitFinished. Unlike BaseActivity, it has no presenter hook and sends no StatTracker
 * page reports on pause or resume.
 */
package com.raldaro.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseIndexActivity extends AppCompatActivity implements View
        .OnClickListener {
    // 获取Intent对象
    protected Intent intent;
    protected CompositeSubscription helper;

    // 页面资源layoutID
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Because binding happens before initVariables here, bound view fields are already usable
        // in every hook, unlike in BaseActivity.
        super.onCreate(savedInstanceState);
        // 获取Intent对象
        intent = getIntent();
        // 初始化helper
        helper = new CompositeSubscription();
        // 设置布局
        setContentView(getLayoutId());
        // ButterKnife绑定
        ButterKnife.bind(this);
        // 初始化变量
        initVariables();
        // 初始化界面控件
        initViews(savedInstanceState);
        // 初始化数据
        initData();
        // 把Activity添加到统一的收集器中，方面管理
        ActivityCollector.addActivity(this);
        // 初始化完成后执行
        onInitFinished();
    }

    /**
     * 初始化变量
     */
    public abstract void initVariables();

    /**
     * 初始化视图
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化完成后执行
     */
    protected abstract void onInitFinished();

    /**
     * Unregistering here keeps ActivityCollector from holding destroyed instances.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity销毁时，从收集器中移除该Activity。
        ActivityCollector.removeActivity(this);

    }

    /**
     * Pause and resume only call super; no statistics are sent from this base.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
