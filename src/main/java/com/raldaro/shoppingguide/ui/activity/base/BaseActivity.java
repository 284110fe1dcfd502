/*
 * Template base for most screens. onCreate runs a fixed sequence of subclass hooks, registers the
 * activity with ActivityCollector, and onDestroy unregisters it. onResume and onPause report page
 * start and end to StatTracker. The page name is the class's simple name plus an optional suffix
 * taken from the "intent_tag" extra. The intent field is set before any hook runs, so subclasses
 * can read extras in every hook.
 */
package com.raldaro.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    // 获取Intent对象
    protected Intent intent;
    /**
     * Created fresh in onCreate for subclasses to collect subscriptions; nothing in this class
     * clears it.
     */
    protected CompositeSubscription helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. initVariables runs before setContentView, so no views exist there.
        // ButterKnife binds before initPresenter and initViews, so both can use bound fields. The
        // presenter is created before initViews, so initViews may call it. onInitFinished runs
        // last, after registration.
        super.onCreate(savedInstanceState);
        // 获取Intent对象
        intent = getIntent();
        // 初始化helper
        helper = new CompositeSubscription();
        // 初始化界面之前执行
        initVariables();
        // 设置布局
        setContentView(getLayoutId());
        // ButterKnife绑定
        ButterKnife.bind(this);
        // 初始化 Presenter
        initPresenter();
        // 初始化布局视图
        initViews(savedInstanceState);
        // 把Activity添加到统一的收集器中，方面管理
        ActivityCollector.addActivity(this);
        // 初始化完成后执行
        onInitFinished();
    }

    /**
     * 初始化变量
     */
    protected abstract void initVariables();

    /**
     * 初始化视图
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化 Presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化完成后执行
     */
    protected abstract void onInitFinished();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity销毁时，从收集器中移除该Activity。
        ActivityCollector.removeActivity(this);

    }

    // 页面资源layoutID
    public abstract int getLayoutId();

    // 页面标识，打印日志时使用
    protected String pageTag = null;

    @Override
    protected void onPause() {
        super.onPause();
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            String tag = "" + intent.getStringExtra("intent_tag");
        }
        LogUtil.debug("BaseActivity_onPause--className-->" + this.getClass().getSimpleName());
        // Closes the page that onResume opened, keeping StatTracker start and end calls paired.
        StatTracker.onPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageTag stays null unless a subclass sets it, and string concatenation then appends the
        // text "null" to the log line.
        LogUtil.debug("BaseActivity_onResume--className-->" + this.getClass().getSimpleName() + pageTag);
        String tagSuffix;
        // A literal "null" string counts as absent. For example, GoodsActivity with tag "sale" is
        // reported as "GoodsActivity-sale", and without a tag as "GoodsActivity".
        if (intent.getStringExtra("intent_tag") == null || intent.getStringExtra("intent_tag").equals("null")) {
            tagSuffix = "";
        } else {
            tagSuffix = "-" + intent.getStringExtra("intent_tag");
        }
        StatTracker.onPageStart(this.getClass().getSimpleName() + tagSuffix);
    }

}
