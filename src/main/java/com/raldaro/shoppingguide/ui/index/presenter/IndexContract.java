package com.raldaro.shoppingguide.ui.index.presenter;

/**
 * 首页 presenter 契约：IndexActivity 调用的入口，以及 IndexPresenter 中实现各项功能的方法
 */
public interface IndexContract {

    // ---- IndexActivity 调用 ----

    /** 初始化 ViewPager 及各 tab 页面 */
    void initViewPager();

    /** 初始化底部 tab 指示器（在 ViewPager 之后） */
    void initIndicator();

    /** 初始化弹窗广告视图 */
    void initAdViews();

    /** 初始化欢迎弹窗视图 */
    void initWelcomeViews();

    /** 初始化"他们都买过"视图及其数据 */
    void initOthersBuyViews();

    /** 加载首页数据：弹窗广告、欢迎弹窗、版本更新、百度统计/推送、用户访问上报 */
    void loadData();

    /** onCreate 结束时执行：处理启动 Intent */
    void start();

    /** onPause 时执行：停止延时任务 */
    void pause();

    /** onResume 时立即执行 */
    void resumeNow();

    /** onResume 延时后执行 */
    void resumeDelayed();

    // ---- IndexPresenter 的功能实现 ----

    void handleLaunchIntent();

    /**
     * The methods from here on are implemented by IndexPresenter. The lifecycle entries above
     * decide when each one runs.
     */
    void reportUserVisit();

    void initPages();

    void loadAdPopularize();

    void loadWelcomePop();

    void checkAppUpdate();

    void loadOthersBuy();

    void initOthersBuyData();

    /**
     * pause() relies on this; anything scheduled with a delay must be cancelled here, or it can
     * still run after the page has paused.
     */
    void stopDelayedTasks();

    void initBaidu();
}
