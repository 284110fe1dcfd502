/*
 * Runs the home screen: a view pager of five tabs with an indicator, ad and welcome overlays and
 * an others-bought strip. An IndexPresenter built in initVariables does the setup and data work
 * and reaches back through the IndexView getters. onCreate routes the start intent, which may
 * carry push data, to a tab and then starts the presenter. initViews looks up extra views and has
 * the presenter set them up in a fixed order. onResume resumes the presenter at once or after a
 * configured delay, and onPause cancels that pending step.
 */
package com.raldaro.shoppingguide.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.aapush.PushManager2;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.config.prefs.AdDelayConfig;
import com.raldaro.shoppingguide.config.prefs.PushNotifier;
import com.raldaro.shoppingguide.ui.activity.base.ActivityCollector;
import com.raldaro.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.raldaro.shoppingguide.ui.index.category1.IndexCategoryPro1Fg;
import com.raldaro.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.raldaro.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.raldaro.shoppingguide.ui.index.personal.IndexPersonalFragment;
import com.raldaro.shoppingguide.ui.index.presenter.IndexContract;
import com.raldaro.shoppingguide.ui.index.presenter.IndexPresenter;
import com.raldaro.shoppingguide.ui.widget.CircleImageView;
import com.raldaro.shoppingguide.ui.widget.NoScrollViewPager;
import com.raldaro.shoppingguide.ui.widget.toast.ToastUtil;
import com.raldaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.update.UpdateChecker2;
import com.xckj.stat.sdk.b.i;

/**
 * @Note 首页
 */
public final class IndexActivity extends BaseIndexActivity implements IndexView {

    /**
     * Static, so it outlives this instance: set true when a type 6 push opens the news tab and
     * false whenever the intent carries no push data.
     */
    public static boolean fromPushNews = false;

    /**
     * Assigned in onCreate before handleIntent runs, since handleIntent takes the application
     * context through this field.
     */
    public Activity currentActivity;
    /**
     * Created in initVariables; initViews, onCreate, onPause and the delayed task all dereference
     * it, so initVariables has to run before them.
     */
    private IndexContract presenter;
    /**
     * Package-private so the generated binder in this package can assign these fields.
     */
    @Bind(R.id.btn_test_remove)
    Button btnRemoveTest;
    @Bind(R.id.btn_test_add)
    Button btnAddTest;
    @Bind(R.id.index_view_pager)
    NoScrollViewPager indexViewPager;
    @Bind(R.id.frame_index_indicator_base)
    FrameLayout frameTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;

    //嵌套广告模块
    @Bind(R.id.relative_index_ad_base)
    RelativeLayout relativeIndexAdBase;
    @Bind(R.id.image_index_ad_reminder)
    ImageView imageIndexAdReminder;
    @Bind(R.id.image_index_ad_close)
    ImageView imageIndexAdClose;
    @Bind(R.id.linear_index_ad_close)
    LinearLayout linearIndexAdClose;
    @Bind(R.id.relative_index_welcome_base)
    RelativeLayout relativeIndexWelcomeBase;
    @Bind(R.id.imageIndexWelcomeReminder)
    ImageView imageIndexWelcomeReminder;
    @Bind(R.id.linearIndexWelcomeClose)
    LinearLayout linearIndexWelcomeClose;
    @Bind(R.id.imageIndexWelcomeClose)
    ImageView imageIndexWelcomeClose;

    /**
     * These views are looked up by hand in initViews, not bound by the view binder.
     */
    private RelativeLayout drawerLayout;
    private LinearLayout otherBuyBase, otherBuyLinearLayout;
    private CircleImageView othersBuyPic;
    private TextView otherBuyRemindText;

    private static int statusBarColor;

    @Override
    protected void onInitFinished() {

    }

    @Override
    public LinearLayout getWelcomeCloseLayout() {
        return linearIndexWelcomeClose;
    }

    @Override
    public BaseIndexActivity getActivity() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initVariables() {
        presenter = new IndexPresenter(this);
    }

    private boolean viewsReady = false;

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Kept static and refreshed on every initViews.
        statusBarColor = getResources().getColor(R.color.color_primary_statusbar);

        // These ids are looked up here rather than bound; indexViewPager is also looked up by the
        // binder's id, so the field is set before initViewPager reads it through getViewPager.
        drawerLayout = (RelativeLayout) findViewById(R.id.drawer_layout);
        otherBuyBase = (LinearLayout) findViewById(R.id.layout_other_buy_base);
        otherBuyLinearLayout = (LinearLayout) findViewById(R.id.linear_other_buy_base);
        othersBuyPic = (CircleImageView) findViewById(R.id.img_others_buy_goods_pic);
        otherBuyRemindText = (TextView) findViewById(R.id.tv_other_buy_remind);
        indexViewPager = (NoScrollViewPager) findViewById(R.id.index_view_pager);
        // The pager is set up before the indicator, and both overlays before the others-bought
        // views; loadData runs last, after every init call has returned.
        presenter.initViewPager();
        presenter.initIndicator();
        presenter.initAdViews();
        presenter.initWelcomeViews();
        viewsReady = true;
        presenter.initOthersBuyViews();
        presenter.loadData();

        LogUtil.debug("IndexActivity_initViews--BaiduMobStat-testDeviceId->" +
                StatService.getTestDeviceId(getApplicationContext()));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        UpdateChecker2.check(getApplicationContext(), PackageManager.GET_PERMISSIONS);

        i.a();

        // Runs after currentActivity is set; handleIntent dereferences the intent field, so that
        // field must hold the starting intent by now, and presenter.start follows only once the
        // tab has been chosen.
        handleIntent(intent, "onCreate");

        presenter.start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug("IndexActivity_onDestroy---->");

        i.b();

        // Clearing the field makes getStartIntent return null for anything that asks after the
        // activity is destroyed.
        intent = null;
    }

    /**
     * Each tab first passes the key to its fragment's static handler, and a true answer consumes
     * it. Otherwise back on tabs 1 to 4 returns to tab 0 without animation, back on tab 0 needs a
     * second press, and any other key or tab index goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.debug("IndexActivity_onKeyDown---->" + keyCode);
        if (getViewPager().getCurrentItem() == 0) {
            if (IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 两秒内再次按返回键才退出
                    long currentTime = System.currentTimeMillis();
                    // lastBackPressTime starts at 0, so the first press always shows the hint;
                    // after a press at 10000 ms, another at 11500 ms gives 1500 and exits, and one
                    // at 12000 ms gives exactly 2000, which is not greater, so it also exits.
                    if (currentTime - lastBackPressTime > 2000) {
                        ToastUtil.show("再按一次就退出");
                        lastBackPressTime = currentTime;
                    } else {
                        exitApp();
                    }
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else if (getViewPager().getCurrentItem() == 1) {
            // A true result from isNotBackKey means the fragment handled the key, so it is
            // consumed here.
            if (IndexNineNewFragment.isNotBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getViewPager().setCurrentItem(0, false);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else if (getViewPager().getCurrentItem() == 2) {
            if (IndexCategoryPro1Fg.isNotBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getViewPager().setCurrentItem(0, false);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else if (getViewPager().getCurrentItem() == 3) {
            if (IndexDdqNewFragment.isNotBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getViewPager().setCurrentItem(0, false);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else if (getViewPager().getCurrentItem() == 4) {
            if (IndexPersonalFragment.isNotBackKey(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getViewPager().setCurrentItem(0, false);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, "onNewIntent");
    }

    /**
     * Routing needs both the INTENT_FROM_TYPE extra and a serialized intentBean; the extra's value
     * is only logged and checked for null. With both present, the bean's type picks the tab;
     * without them, the push flag is cleared and PushNotifier stores -1.
     */
    private void handleIntent(Intent intent, String from) {
        LogUtil.debug("IndexActivity_fromPush--from-->" + from);
        String INTENT_FROM_TYPE = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexActivity_fromPush--intent_from_type-->" + INTENT_FROM_TYPE);
        if (INTENT_FROM_TYPE != null && intentBean != null) {
            String url = intentBean.getUrl();
            LogUtil.debug("IndexActivity_fromPush--intent_param-->" + url);
            switch (intentBean.getType()) {
                case -1:
                    indexViewPager.setCurrentItem(0, false);
                    break;
                case 6:
                    fromPushNews = true;
                    indexViewPager.setCurrentItem(0, false);
                    // The pushed URL is saved through PushNotifier before the news fragment's
                    // static navigation hook is called.
                    PushNotifier.save(currentActivity.getApplicationContext(), intentBean.getUrl());
                    IndexTodayNewsFragment.handlePushNavigation();
                    break;
                case 3:
                    // 按页面名切换到对应的标签页
                    if (url.equals("HomePage")) {
                        // Page names map to tabs: HomePage, ShangXin and unknown names go to 0,
                        // Nine to 1, CategoryPage to 2, DdqList and Ddq to 3, OwnPage to 4; a null
                        // URL throws at equals.
                        indexViewPager.setCurrentItem(0, false);
                    } else {
                        if (url.equals("ShangXin")) {
                            indexViewPager.setCurrentItem(0, false);

                        } else if (url.equals("Nine")) {
                            indexViewPager.setCurrentItem(1, false);

                        } else if (url.equals("CategoryPage")) {
                            indexViewPager.setCurrentItem(2, false);

                        } else if (url.equals("DdqList")) {
                            indexViewPager.setCurrentItem(3, false);

                        } else if (url.equals("Ddq")) {
                            indexViewPager.setCurrentItem(3, false);

                        } else if (url.equals("OwnPage")) {
                            indexViewPager.setCurrentItem(4, false);

                        } else {
                            indexViewPager.setCurrentItem(0, false);
                        }
                    }

                    break;
                default:
                    indexViewPager.setCurrentItem(0, false);
                    break;
            }
        } else {
            fromPushNews = false;
            PushNotifier.save(currentActivity.getApplicationContext(), "-1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("IndexActivity_onPause---->");
        i.b();
        // Cancelling here keeps the delayed resumeDelayed call from firing while the activity is
        // paused.
        handler.removeCallbacks(autoJumpTask);

        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PushManager2.instance.clear(getApplicationContext());

        // 配置的秒数不为0时延迟执行
        if (AdDelayConfig.getDelaySeconds(getApplicationContext()) != 0) {
            // Removing the task before posting keeps repeated resumes from queuing it twice; a
            // setting of 3 seconds posts it 3000 ms later.
            if (presenter != null) {
                handler.removeCallbacks(autoJumpTask);
                handler.postDelayed(autoJumpTask, 1000 * AdDelayConfig.getDelaySeconds(getApplicationContext()));
            }
        } else {
            if (presenter != null) {
                // A delay of 0 skips the handler and resumes the presenter on the spot.
                presenter.resumeNow();
            }
        }
    }

    @Override
    public Intent getStartIntent() {
        // Returns the intent field, which is null after onDestroy or exitApp.
        return intent;
    }

    @Override
    public NoScrollViewPager getViewPager() {
        return indexViewPager;
    }

    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    //嵌套广告模块
    @Override
    public RelativeLayout getAdBaseLayout() {
        return relativeIndexAdBase;
    }

    @Override
    public ImageView getAdReminderImage() {
        return imageIndexAdReminder;
    }

    @Override
    public LinearLayout getAdCloseLayout() {
        return linearIndexAdClose;
    }

    @Override
    public RelativeLayout getWelcomeBaseLayout() {
        return relativeIndexWelcomeBase;
    }

    @Override
    public ImageView getWelcomeReminderImage() {
        return imageIndexWelcomeReminder;
    }

    @Override
    public LinearLayout getOtherBuyBaseLayout() {
        return otherBuyBase;
    }

    @Override
    public LinearLayout getOtherBuyLinearLayout() {
        return otherBuyLinearLayout;
    }

    @Override
    public CircleImageView getOthersBuyPicView() {
        return othersBuyPic;
    }

    /**
     * Time of the last back press on tab 0 that showed the exit hint, in milliseconds since the
     * epoch.
     */
    private long lastBackPressTime;

    /**
     * Created with the no-argument constructor, so posted tasks run on the looper of the thread
     * that builds the activity.
     */
    Handler handler = new Handler();
    private AutoJumpTask autoJumpTask = new AutoJumpTask();

    /**
     * Inner rather than static, so run can reach the enclosing activity's presenter.
     */
    class AutoJumpTask implements Runnable {

        @Override
        public void run() {
            IndexActivity.this.presenter.resumeDelayed();
        }
    }

    /**
     * Clears notifications and resets the saved push URL to -1 and the intent field to null, then
     * finishes every activity ActivityCollector holds before finishing this one.
     */
    public void exitApp() {
        PushManager2.instance.clear(getApplicationContext());
        PushNotifier.save(getApplicationContext(), "-1");
        intent = null;
        ActivityCollector.finishAll();
        finish();
    }
}
