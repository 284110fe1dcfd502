/*
 * Runs the shopping guide's home screen: it builds a five-tab pager with its indicator, shows
 * three overlays (an ad popup, a timed welcome image and a recurring "others bought" banner),
 * drives the app update dialog and silent download, and reports startup data. Each request goes
 * through ApiClient with RequestSigner parameters on an io thread, and its result is handled on
 * the main thread. Ad rows are stored through AdPopularizeDao, update records through
 * UpdateInfoDao, and timestamps in AdDelayConfig and AppLauncher preferences. initViewPager must
 * run before initIndicator. pause stops the others-buy polling and either resume method starts it
 * again.
 */
package com.raldaro.shoppingguide.ui.index.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.config.prefs.AdDelayConfig;
import com.raldaro.shoppingguide.config.prefs.AppLauncher;
import com.raldaro.shoppingguide.db.AdPopularizeDaoImpl;
import com.raldaro.shoppingguide.db.UpdateInfoDaoImpl;
import com.raldaro.shoppingguide.db.dao.AdPopularizeDao;
import com.raldaro.shoppingguide.db.dao.UpdateInfoDao;
import com.raldaro.shoppingguide.model.AdPopularizeInfoBean;
import com.raldaro.shoppingguide.model.AdPopularizeListBean;
import com.raldaro.shoppingguide.model.BaiDuInfo;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.OthersBuy;
import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.raldaro.shoppingguide.model.db.Update_Info_Bean;
import com.raldaro.shoppingguide.model.response.ResponseAdPopularize;
import com.raldaro.shoppingguide.model.response.ResponseAppUpdate;
import com.raldaro.shoppingguide.model.response.ResponseBaiDu;
import com.raldaro.shoppingguide.model.response.ResponseMessage;
import com.raldaro.shoppingguide.model.response.ResponseToolsOthersBuy;
import com.raldaro.shoppingguide.model.response.ResponseToolsWelcome;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.activity.WebViewAdActivity;
import com.raldaro.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.raldaro.shoppingguide.ui.index.IndexView;
import com.raldaro.shoppingguide.ui.index.adapter.IndexFragmentAdapter;
import com.raldaro.shoppingguide.ui.index.adapter.RecIndexIndicatorAdapter;
import com.raldaro.shoppingguide.ui.index.tab.TabInfo;
import com.raldaro.shoppingguide.ui.widget.dialog.UpdateDialog;
import com.raldaro.shoppingguide.util.common.AccountManager;
import com.raldaro.shoppingguide.util.common.AppInfoUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.format.CountdownUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.update.DownloadApkService;
import com.raldaro.shoppingguide.util.update.DownloadTask;
import com.raldaro.shoppingguide.util.update.UpdateChecker;
import com.raldaro.shoppingguide.util.update.UpdateConfig;
import com.raldaro.shoppingguide.util.update.UpdateFileUtil;
import com.raldaro.shoppingguide.util.update.UpdateManager;
import com.xckj.stat.sdk.core.StatTracker;
import com.xckj.stat.sdk.net.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter behind IndexView; every UI change goes through the view's layout getters and every
 * launch goes through the view's activity.
 */
public class IndexPresenter implements IndexContract {
    private IndexView view;
    private AdPopularizeDao adPopularizeDao;
    private BaseIndexActivity activity;
    private Context appContext;
    /**
     * Launch intent captured once in the constructor; handleLaunchIntent reads from_type, to_type
     * and to_url from this captured intent.
     */
    private Intent intent;
    private int fromType;
    private int toType;
    private String toUrl;
    private ResponseAdPopularize.AdPopularizeDataBean adPopularizeData;
    /**
     * Assigned from a successful ad response; setAdPopData and showAdPopup read it directly, so
     * they run only after loadAdPopularize has set it.
     */
    private AdPopularizeInfoBean adPopInfo;
    private List<AdPopularizeListBean> adPopList = new ArrayList<>();
    private List<Ad_Popularize_Data> adPopDataList = new ArrayList<>();
    /**
     * Rows of ad type 90001 as read back from the database, re-queried after each rewrite so
     * show_time and server_time come from storage.
     */
    private List<Ad_Popularize_Data> cachedAdPopData = new ArrayList<>();
    /**
     * Created anew each time the welcome image finishes loading; the countdown handler cancels
     * whichever timer is current.
     */
    private Timer countdownTimer;
    /**
     * Replaced when each others-buy request starts and again by its response; the banner's click
     * listener reads this field at click time.
     */
    private OthersBuy othersBuy;
    /**
     * Page index captured when an others-buy request starts; the response uses this value, not the
     * page shown when the response arrives.
     */
    private int currentTab = 0;
    // hides the welcome pop once the countdown reaches zero
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message carries the countdown value as what; the values 5 down to 1 do nothing,
            // and only 0 hides the pop and stops the timer.
            if (msg.what == 0) {
                hideWelcomePop();
                countdownTimer.cancel();
            }
        }
    };
    /**
     * Runnables that poll the others-buy endpoint again; loadOthersBuy and stopDelayedTasks remove
     * both before posting or stopping.
     */
    private LoadOthersBuyTask othersBuyLoadTask = new LoadOthersBuyTask();
    private LoadOthersBuyTask othersBuyLoadTaskAlt = new LoadOthersBuyTask();
    /**
     * Posted on uiHandler three seconds after the banner appears.
     */
    private HideOthersBuyTask hideOthersBuyTask = new HideOthersBuyTask();
    /**
     * Subscription of the latest loadOthersBuy request, kept so stopDelayedTasks can unsubscribe
     * it.
     */
    private Subscription othersBuyRequest;
    /**
     * Seconds between others-buy polls as sent by the server; multiplied by 1000 when posted.
     */
    private long timeLimit;
    /**
     * Both handlers use the creating thread's looper; bgHandler carries the polling tasks and
     * uiHandler the banner hide task.
     */
    private Handler bgHandler = new Handler();
    private Handler uiHandler = new Handler();
    /**
     * Seconds on the welcome countdown, starting at 5; each timer tick sends the current value and
     * then decrements it.
     */
    int welcomeCountdown = 5;
    private UpdateInfoDao updateInfoDao = new UpdateInfoDaoImpl();
    /**
     * Set by checkAppUpdate; checkUpdate compares the server's version code against it.
     */
    private int localVersionCode;
    private String channel;
    private UpdateManager.UpdateCallback updateCallback;
    private IndexFragmentAdapter fragmentAdapter;
    private RecIndexIndicatorAdapter indicatorAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Built by initTabs and null until initViewPager runs, which is why initIndicator has to come
     * after it.
     */
    List<TabInfo> tabs;

    /**
     * Resolves the activity, application context and launch intent from the view once. from_type
     * defaults to 0, which matches no case in handleLaunchIntent, so nothing is opened.
     */
    public IndexPresenter(IndexView view) {
        this.view = view;
        adPopularizeDao = new AdPopularizeDaoImpl();
        activity = view.getActivity();
        appContext = activity.getApplicationContext();
        intent = view.getStartIntent();
        fromType = intent.getIntExtra("from_type", 0);
    }

    @Override
    public void initViewPager() {
        initPages();
    }

    @Override
    public void initIndicator() {
        initIndicatorTabs();
    }

    /**
     * The ad and welcome layouts start hidden and are shown only when their responses pass the
     * checks below.
     */
    @Override
    public void initAdViews() {
        hideAdPop();
    }

    @Override
    public void initWelcomeViews() {
        hideWelcomePop();
    }

    /**
     * Hides the banner and prefetches only the poll interval; showing the banner is left to
     * loadOthersBuy.
     */
    @Override
    public void initOthersBuyViews() {
        hideOthersBuy();
        initOthersBuyData();
    }

    /**
     * Starts five independent requests whose callbacks arrive on the main thread in no set order;
     * none of the shown callbacks reads state that another one writes.
     */
    @Override
    public void loadData() {
        loadAdPopularize();
        loadWelcomePop();
        checkAppUpdate();
        initBaidu();
        reportUserVisit();
    }

    @Override
    public void start() {
        handleLaunchIntent();
    }

    /**
     * Stops the others-buy polling loop; resumeNow or resumeDelayed restarts it with a fresh
     * request.
     */
    @Override
    public void pause() {
        stopDelayedTasks();
    }

    @Override
    public void resumeNow() {
        loadOthersBuy();
    }

    /**
     * Identical to resumeNow in this class: both issue the others-buy request right away.
     */
    @Override
    public void resumeDelayed() {
        loadOthersBuy();
    }

    /**
     * Called from onUpdateFailed; the success path writes 60005 to the same static field instead.
     */
    private void setUpdateConfig() {
        UpdateConfig.updateState = 60004;
    }

    private void hideAdPop() {
        view.getAdBaseLayout().setVisibility(View.GONE);
    }

    private void hideWelcomePop() {
        view.getWelcomeBaseLayout().setVisibility(View.GONE);
    }

    /**
     * Shows one ad entry. It sets up the close button from the info block, increments the entry's
     * stored show count, sizes and loads the image, and routes clicks. With null adData only the
     * close button is set up and the ad layout keeps its current visibility.
     */
    private void showAdPopup(int popWidth, final Ad_Popularize_Data adData) {
        // A close_btn of 1 shows a close button, and pressing it records an ad-pop close state of
        // 1 in preferences.
        if (adPopInfo.getClose_btn() == 1) {
            view.getAdCloseLayout().setVisibility(View.VISIBLE);
            view.getAdCloseLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isShown check keeps a click on an already hidden layout from writing the
                    // close state.
                    if (IndexPresenter.this.view.getAdBaseLayout().isShown()) {
                        IndexPresenter.this.view.getAdBaseLayout().setVisibility(View.GONE);
                        AdDelayConfig.setAdPopCloseState(appContext, 1);
                    }
                }
            });
        } else {
            view.getAdCloseLayout().setVisibility(View.GONE);
        }
        if (adData != null) {
            // The count is keyed by ad_id, so it survives the delete-and-reinsert in
            // loadAdPopularize, which copies show_time over by the same id.
            String where = "ad_id=" + adData.getAd_id();
            ContentValues values = new ContentValues();
            values.put("show_time", (adData.getShow_time() + 1));
            adPopularizeDao.update(values, where);
            // scales the configured width from a 720px design width to the screen width
            int width = (int) Math.round((double) (ScreenUtil.getScreenWidth(appContext) / 720f) * popWidth + 0.5);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: a 1080px screen and popWidth 600 give 1080/720 = 1.5, then 1.5 * 600 + 0.5
            // = 900.5, which rounds to 901px; the height is left to wrap_content.
            params.width = width;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.getAdReminderImage().setLayoutParams(params);
            view.getAdBaseLayout().setVisibility(View.VISIBLE);
            String adPopupImage = adData.getImg_url();
            Glide.with(appContext).load(adPopupImage).crossFade().into(view.getAdReminderImage());
            // A click anywhere on the ad layout, not only on the image, opens the content and
            // hides the pop.
            view.getAdBaseLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAdContent(adData.getContent_type(), adData.getContent());
                }
            });
        }
    }

    /**
     * content_type 2 treats content as a goods id and opens it with from type 20009. Type 1 treats
     * it as a web address for the ad web view. Any other type only hides the pop, and so does a
     * null or empty address.
     */
    private void openAdContent(int type, String content) {
        hideAdPop();
        if (type == 2) {
            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
            intentGoodsDetailBean.setId(content);
            intentGoodsDetailBean.setFromType(20009);
            GoodsDetailOpener.openGoodsDetail(activity, intentGoodsDetailBean);
        } else if (type == 1) {
            if (content != null && !content.equals("")) {
                Intent intent = new Intent(activity, WebViewAdActivity.class);
                intent.putExtra("intent_webview_address", content);
                intent.putExtra("intent_type", 30000);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Keeps a single cached update record, the one now shown, and stores its server time as the
     * last dialog time; checkUpdate reads both back to decide whether to show the dialog again.
     */
    private void showUpdateDialog(final Update_Info_Bean updateInfo) {
        updateInfoDao.clear();
        updateInfoDao.insert(updateInfo);
        AppLauncher.setUpdateDialogTime(appContext, updateInfo.getTime());
        UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(activity);
        builder.setCancelable(false);
        String msg = "最新版本：" + updateInfo.getLatest_version_name() + "\n" + updateInfo
                .getUpdate_description();
        SpannableString content = new SpannableString(msg);
        builder.setMessage(content);
        String buttonTitle;
        // The label depends on whether UpdateChecker.isApkDownloaded reports the apk as present:
        // install without using data, or download.
        boolean isWifi = UpdateChecker.isApkDownloaded(updateInfo, appContext);
        if (isWifi) {
            buttonTitle = "无需流量，立即更新";
        } else {
            buttonTitle = "下载更新";
        }
        SpannableString mSpannableString = new SpannableString(buttonTitle);
        builder.setPositiveButton(mSpannableString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checked again at click time, so the choice between installing and downloading
                // follows the file state at that moment rather than when the dialog was built.
                boolean isWifi = UpdateChecker.isApkDownloaded(updateInfo, appContext);
                if (isWifi) {
                    final String appDownloadPath = UpdateFileUtil.getApkPath(appContext);
                    UpdateManager.install(activity, appDownloadPath);
                } else {
                    DownloadTask task = new DownloadTask();
                    task.setFileName(updateInfo.getApk_name() + ".apk");
                    task.setFileUrl(updateInfo.getApk_download());
                    task.setMd5(updateInfo.getMd5_file());
                    task.setVersionCode(updateInfo.getLatest_version_code());
                    // Started from the dialog, this download is marked not optional, unlike the
                    // silent one started in checkUpdate.
                    task.setOptional(false);
                    downloadApk(updateInfo, task);
                }
            }
        });
        // is_force 1 passes false to setNegativeButton and, further down, blocks outside touches
        // and the back key; otherwise true is passed and a touch outside dismisses the dialog.
        if (updateInfo.getIs_force() == 1) {
            builder.setNegativeButton(false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setNegativeButton(true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        UpdateDialog dialog = builder.build();
        if (updateInfo.getIs_force() == 1) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key's first down and up events, which both
                    // have repeat count 0, so the back key does not dismiss a forced dialog.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * Acts only when the server's version code is higher than the installed one. With the apk
     * already present, a forced update always shows the dialog; an optional one shows it for a new
     * version or when nothing is cached, and for the same cached version only if is_remember is 0
     * and the cycle is due. Without the apk, a forced update shows the dialog and an optional one
     * starts a silent download.
     */
    private void checkUpdate(Update_Info_Bean cachedData, Update_Info_Bean updateData) {
        LogUtil.debug("IndexAcPresenter_onGetSuccessPro--getUpdateDialogTime-->" + AppLauncher
                .getUpdateDialogTime(appContext));
        if (updateData.getLatest_version_code() > localVersionCode) {
            boolean isWifi = UpdateChecker.isApkDownloaded(updateData, appContext);
            if (isWifi) {
                if (updateData.getIs_force() == 1) {
                    showUpdateDialog(updateData);
                } else {
                    // cachedData is the first stored update record, which showUpdateDialog writes,
                    // or null when the table is empty.
                    if (cachedData != null) {
                        if (cachedData.getLatest_version_code() != updateData
                                .getLatest_version_code()) {
                            showUpdateDialog(updateData);
                        } else {
                            if (cachedData.getIs_remember() == 0) {
                                long updateDialogTime = AppLauncher.getUpdateDialogTime(appContext);
                                // The reminder cycle runs from the time stored by the last
                                // showUpdateDialog to the new server time, using the server's
                                // cycle value.
                                boolean isCycleDue = CountdownUtil.isCycleDue(updateDialogTime,
                                        updateData.getTime(), updateData.getCycle());
                                if (isCycleDue) {
                                    showUpdateDialog(updateData);
                                }
                            }
                        }
                    } else {
                        showUpdateDialog(updateData);
                    }
                }
            } else {
                if (updateData.getIs_force() == 1) {
                    showUpdateDialog(updateData);
                } else {
                    // Example: local version 10, server version 12, no apk on disk and is_force 0
                    // lead here, so the apk is fetched in the background and the dialog waits for
                    // a later check that finds it downloaded.
                    DownloadTask task = new DownloadTask();
                    task.setFileName(updateData.getApk_name() + ".apk");
                    task.setFileUrl(updateData.getApk_download());
                    task.setMd5(updateData.getMd5_file());
                    task.setVersionCode(updateData.getLatest_version_code());
                    task.setOptional(true);
                    downloadApk(updateData, task);
                }
            }
        }
    }

    /**
     * Passes the task and the update record to DownloadApkService as serializable extras; with no
     * network connection it does nothing and reports nothing.
     */
    private void downloadApk(Update_Info_Bean updateData, DownloadTask task) {
        LogUtil.debug("IndexAcPresenter_downloadApk--getFileUrl-->" + task.getFileUrl());
        boolean isNetworkAvailable = NetworkUtil.isNetworkConnected(appContext);
        if (isNetworkAvailable) {
            Intent intent = new Intent(activity, DownloadApkService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("download_task_bean", task);
            bundle.putSerializable("update_info_bean", updateData);
            intent.putExtras(bundle);
            activity.startService(intent);
        }
    }

    /**
     * Shows the welcome image only when CountdownUtil.isCycleDue reports due for the last show
     * time, the server time and a cycle of 1. The layout first appears with a transparent
     * background and no close button. Once the image loads it gets the half-transparent backdrop
     * and the close button, and a one-second countdown starts that hides it.
     */
    private void showWelcomePop(String imgUrl, long openedTime, final long serverTime) {
        boolean isWithinTimeLimit = CountdownUtil.isCycleDue(openedTime, serverTime, 1L);
        if (isWithinTimeLimit) {
            view.getWelcomeBaseLayout().setVisibility(View.VISIBLE);
            view.getWelcomeBaseLayout().setBackgroundColor(appContext.getResources().getColor(R.color
                    .transparent));
            view.getWelcomeCloseLayout().setVisibility(View.GONE);
            LogUtil.debug("IndexAcPresenter_setWelcomePopVisible--imageUrl-->" + imgUrl);
            Glide.with(appContext).load(imgUrl).crossFade().into(new GlideDrawableImageViewTarget(view.getWelcomeReminderImage()) {
                @Override
                public void onResourceReady(GlideDrawable drawable,
                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                    super.onResourceReady(drawable, glideAnimation);
                    IndexPresenter.this.view.getWelcomeBaseLayout().setVisibility(View.VISIBLE);
                    IndexPresenter.this.view.getWelcomeBaseLayout().setBackgroundColor(appContext.getResources()
                            .getColor
                                    (R.color.fifty_transparent));
                    IndexPresenter.this.view.getWelcomeCloseLayout().setVisibility(View.VISIBLE);
                    // The show time is stored only after Glide delivers the image, so a failed
                    // load does not count as a showing.
                    AdDelayConfig.setWelcomeShowTime(appContext, serverTime);
                    countdownTimer = new Timer();
                    // Runs at once and then every 1000ms, sending 5, 4, 3, 2, 1 and 0, so the
                    // handler hides the pop about five seconds after the image appears.
                    countdownTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            countdownHandler.sendEmptyMessage(welcomeCountdown--);
                        }
                    }, 0, 1000);
                }
            });
            // Closing only hides the layout; the countdown keeps running and hides it again when
            // it reaches zero.
            view.getWelcomeCloseLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IndexPresenter.this.view.getWelcomeBaseLayout()
                            .setVisibility(View.GONE);
                }
            });
        } else {
            hideWelcomePop();
        }
    }

    /**
     * Chooses which stored ad to show and updates the stored server time on every ad row. The list
     * must not be empty, because its first row is read directly. With close_after 1, the pop shows
     * only when the 24-hour cycle from the first row's stored server time to the response's server
     * time is due, and that time is saved as the start of the next cycle. Otherwise the pop shows
     * every time and the stored time is reset to 0.
     */
    private void setAdPopData(List<Ad_Popularize_Data> dataList) {
        LogUtil.debug("IndexAcPresenter_setAdPopData-server_time--->" + dataList.get(0)
                .getServer_time());
        LogUtil.debug("IndexAcPresenter_setAdPopData-getShow_time--->" + dataList.get(0)
                .getShow_time());
        LogUtil.debug("IndexAcPresenter_setAdPopData-adPopList--->" + dataList.size());
        if (adPopInfo.getClose_after() == 1) {
            boolean isDue = CountdownUtil.isCycleDue(dataList.get(0).getServer_time(), adPopInfo.getServer_time(),
                    CountdownUtil.hoursToMillis(24));
            if (isDue) {
                Ad_Popularize_Data data = new Ad_Popularize_Data();
                // content_source 1 takes the first queried row, 2 takes a random row from
                // PriceFormatter.randomIndex over the list size, and any other value takes the
                // first row.
                if (adPopInfo.getContent_source() == 1) {
                    data = dataList.get(0);
                } else if (adPopInfo.getContent_source() == 2) {
                    data = dataList.get(PriceFormatter.randomIndex(0, dataList.size()));
                } else {
                    data = dataList.get(0);
                }
                ContentValues values = new ContentValues();
                values.put("server_time", adPopInfo.getServer_time());
                // Updates every row of type 90001, not only the chosen one, so the whole ad set
                // shares one cycle.
                adPopularizeDao.update(values, "ad_type=90001");
                showAdPopup(adPopInfo.getImg_width(), data);
            } else {
                hideAdPop();
            }
        } else {
            Ad_Popularize_Data data = new Ad_Popularize_Data();
            if (adPopInfo.getContent_source() == 1) {
                data = dataList.get(0);
            } else if (adPopInfo.getContent_source() == 2) {
                data = dataList.get(PriceFormatter.randomIndex(0, dataList.size()));
            } else {
                data = dataList.get(0);
            }
            ContentValues values = new ContentValues();
            values.put("server_time", 0);
            adPopularizeDao.update(values, "ad_type=90001");
            showAdPopup(adPopInfo.getImg_width(), data);
        }
    }

    /**
     * Builds the five fixed bottom tabs in page order, with types 0 to 4 matching their positions
     * and the first tab selected, and binds them to the pager.
     */
    private void initTabs() {
        tabs = new ArrayList<>();
        TabInfo fgIndex = new TabInfo();
        fgIndex.setTitle("首页");
        fgIndex.setSelected(true);
        fgIndex.setNormalIconRes(R.drawable.home_icon_tab_new);
        fgIndex.setSelectedIconRes(R.drawable.home_icon_tab_new_selected);
        fgIndex.setUseLocalIcon(true);
        fgIndex.setType(0);
        tabs.add(fgIndex);
        TabInfo ninePostage = new TabInfo();
        ninePostage.setTitle("9.9包邮");
        ninePostage.setSelected(false);
        ninePostage.setNormalIconRes(R.drawable.home_icon_tab_nine_normal);
        ninePostage.setSelectedIconRes(R.drawable.home_icon_tab_nine_selected);
        ninePostage.setUseLocalIcon(true);
        ninePostage.setType(1);
        tabs.add(ninePostage);
        TabInfo fgCategory = new TabInfo();
        fgCategory.setTitle("分类");
        fgCategory.setSelected(false);
        fgCategory.setNormalIconRes(R.drawable.fenlei_defalt);
        fgCategory.setSelectedIconRes(R.drawable.fenlei_selected);
        fgCategory.setUseLocalIcon(true);
        fgCategory.setType(2);
        tabs.add(fgCategory);
        TabInfo flashSale = new TabInfo();
        flashSale.setTitle("咚咚抢");
        flashSale.setSelected(false);
        flashSale.setNormalIconRes(R.drawable.home_icon_tab_ddq_normal);
        flashSale.setSelectedIconRes(R.drawable.home_icon_tab_ddq_selected);
        flashSale.setUseLocalIcon(true);
        flashSale.setType(3);
        tabs.add(flashSale);
        TabInfo fgMine = new TabInfo();
        fgMine.setTitle("我的");
        fgMine.setSelected(false);
        fgMine.setNormalIconRes(R.drawable.home_icon_tab_wode);
        fgMine.setSelectedIconRes(R.drawable.home_icon_tab_wode_selected);
        fgMine.setUseLocalIcon(true);
        fgMine.setType(4);
        tabs.add(fgMine);
        fragmentAdapter = new IndexFragmentAdapter(activity.getSupportFragmentManager(), tabs);
        view.getViewPager().setAdapter(fragmentAdapter);
        // An offscreen limit equal to the tab count, 5, keeps every tab's page alive when
        // switching between them.
        view.getViewPager().setOffscreenPageLimit(tabs.size());
    }

    /**
     * Uses tabs from initTabs, so it must run after initViewPager; a grid span equal to the tab
     * count lays the indicator out as a single row.
     */
    private void initIndicatorTabs() {
        int tabSize = tabs.size();
        gridLayoutManager = new GridLayoutManager(appContext, tabSize);
        view.getIndicator().setLayoutManager(gridLayoutManager);
        indicatorAdapter = new RecIndexIndicatorAdapter(activity, tabs);
        indicatorAdapter.setSelectable(true);
        view.getIndicator().setAdapter(indicatorAdapter);
        // A tap marks only the tapped tab as selected and jumps without animation; the page
        // listener below keeps the indicator in step when the user swipes.
        indicatorAdapter.setListener(new RecIndexIndicatorAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(View v, int position) {
                // The same TabInfo objects are reused, so tabs itself holds the new selection
                // after the loop.
                List<TabInfo> updatedTabs = new ArrayList<>();
                for (int i = 0; i < tabs.size(); i++) {
                    TabInfo t = tabs.get(i);
                    t.setSelected(false);
                    if (i == position) {
                        t.setSelected(true);
                    }
                    updatedTabs.add(t);
                }
                indicatorAdapter.setTabs(updatedTabs);
                view.getViewPager().setCurrentItem(position, false);
            }
        });
        view.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                List<TabInfo> updatedTabs = new ArrayList<>();
                for (int i = 0; i < tabs.size(); i++) {
                    TabInfo t = tabs.get(i);
                    t.setSelected(false);
                    if (i == position) {
                        t.setSelected(true);
                    }
                    updatedTabs.add(t);
                }
                indicatorAdapter.setTabs(updatedTabs);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the banner for the current othersBuy and schedules its hide 3000ms later. A pending
     * hide is removed first, so each show restarts the full three seconds.
     */
    private void showOthersBuy() {
        view.getOtherBuyLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                intentGoodsDetailBean.setId(othersBuy.getId());
                intentGoodsDetailBean.setImage(othersBuy.getImage());
                GoodsDetailOpener.openGoodsDetail(activity, intentGoodsDetailBean);
                // Records a view_other_buy event with the goods id after opening the detail page.
                StatTracker.onEvent(activity, "view_other_buy", othersBuy.getId());
            }
        });
        view.getOtherBuyBaseLayout().setVisibility(View.VISIBLE);
        Glide.with(appContext).load(othersBuy.getImage()).into(view.getOthersBuyPicView());
        uiHandler.removeCallbacks(hideOthersBuyTask);
        uiHandler.postDelayed(hideOthersBuyTask, 3000L);
    }

    /**
     * Tolerates a view that returns no banner layout.
     */
    private void hideOthersBuy() {
        if (view.getOtherBuyBaseLayout() != null) {
            view.getOtherBuyBaseLayout().setVisibility(View.GONE);
        }
    }

    /**
     * from_type 1 opens the target given by to_type and to_url: 1 opens a goods detail with from
     * type 20009, and 2 opens the ad web view for a non-empty address. This numbering is the
     * reverse of openAdContent's content_type. from_type 3 selects the first page, and any other
     * value does nothing.
     */
    @Override
    public void handleLaunchIntent() {
        switch (fromType) {
            case 1:
                toType = intent.getIntExtra("to_type", 0);
                toUrl = intent.getStringExtra("to_url");
                if (toType == 1) {
                    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                    intentGoodsDetailBean.setId(toUrl);
                    intentGoodsDetailBean.setFromType(20009);
                    GoodsDetailOpener.openGoodsDetail(activity, intentGoodsDetailBean);
                } else if (toType == 2) {
                    if (toUrl != null && !toUrl.equals("")) {
                        Intent intent = new Intent(activity, WebViewAdActivity.class);
                        intent.putExtra("intent_webview_address", toUrl);
                        intent.putExtra("intent_type", 30000);
                        activity.startActivity(intent);
                    }
                }
                break;
            case 3:
                view.getViewPager().setCurrentItem(0, false);
                break;
        }
    }

    /**
     * Sends the user id, as the imei parameter, and the installed version code to
     * center/user-visit when the id is non-empty; the response is only logged and a failure is
     * only printed.
     */
    @Override
    public void reportUserVisit() {
        String imei = AccountManager.getInstance().getUserInfo(appContext).getUserId();
        int versionCode = AppInfoUtil.getVersionCode();
        LogUtil.debug("IndexAcPresenter_userVisit---versionCode->" + versionCode);
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(versionCode + "")) {
            Map<String, Object> map = new HashMap<>();
            map.put("r", RequestSigner.encodeValue("center/user-visit"));
            map.put("imei", RequestSigner.encodeValue(imei));
            map.put("version", RequestSigner.encodeValue(versionCode + ""));
            ApiClient.getService("https://api.shop.example/").userVisit(RequestSigner.buildParams
                    (map, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseMessage>() {
                @Override
                public void call(ResponseMessage responseMessage) {
                    if (responseMessage != null) {
                        LogUtil.debug("IndexAcPresenter_userVisit_call---getMsg->" +
                                responseMessage.getData().get(0).getMsg());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtil.debug("IndexAcPresenter_call--HTTP_ERROR-->异常");
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public void initPages() {
        initTabs();
    }

    /**
     * Fetches the popup config and ad list, rebuilds the stored ad rows and passes them to
     * setAdPopData. A null response or non-zero status hides the pop, a non-zero emptyList flag
     * leaves everything as it was, and a failed request is only logged.
     */
    @Override
    public void loadAdPopularize() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", RequestSigner.encodeValue("recommend/pop"));
        ApiClient.getService("https://api.shop.example/").adPopularize(RequestSigner
                .buildParams(maps, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAdPopularize>() {
            @Override
            public void call(ResponseAdPopularize responseAdPopularize) {
                if (responseAdPopularize != null) {
                    if (responseAdPopularize.getStatus() == 0) {
                        adPopularizeData = responseAdPopularize.getData();
                        adPopInfo = adPopularizeData.getInfo();
                        adPopList = adPopularizeData.getList();
                        // Read before the rewrite so each server ad can inherit its stored
                        // show_time and server_time by ad_id; an id with no stored row keeps the
                        // bean's defaults.
                        cachedAdPopData = adPopularizeDao.queryByType(90001, "show_time");
                        if (adPopInfo.getEmptyList() == 0) {
                            adPopDataList = new ArrayList<>();
                            for (AdPopularizeListBean data : adPopList) {
                                Ad_Popularize_Data popularizeData = new Ad_Popularize_Data();
                                popularizeData.setAd_id(data.getAd_id());
                                popularizeData.setTitle(data.getTitle());
                                popularizeData.setImg_url(data.getImg_url());
                                popularizeData.setContent_type(data.getContent_type());
                                popularizeData.setContent(data.getContent());
                                popularizeData.setImg_height(data.getImg_height());
                                popularizeData.setImg_width(data.getImg_width());
                                popularizeData.setOpen_type(data.getOpen_type());
                                popularizeData.setAd_type(90001);
                                for (Ad_Popularize_Data cached : cachedAdPopData) {
                                    if (cached.getAd_id() == data.getAd_id()) {
                                        popularizeData.setShow_time(cached.getShow_time());
                                        popularizeData.setServer_time(cached.getServer_time());
                                    }
                                }
                                adPopDataList.add(popularizeData);
                            }
                            // Replaces all type-90001 rows, so an ad the server no longer lists
                            // loses its stored counts; the re-query gives setAdPopData the rows as
                            // stored.
                            adPopularizeDao.deleteByType(90001);
                            adPopularizeDao.insertAll(adPopDataList);
                            cachedAdPopData = adPopularizeDao.queryByType(90001, "show_time");
                            setAdPopData(cachedAdPopData);
                        }
                    } else {
                        hideAdPop();
                    }
                } else {
                    hideAdPop();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.debug("IndexAcPresenter_setAdPop_call--HTTP_ERROR-->异常");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Shows the welcome image for a successful response with a non-empty image url, passing the
     * stored last show time; every other outcome, including a failed request, hides the pop.
     */
    @Override
    public void loadWelcomePop() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", RequestSigner.encodeValue("home/get-hello"));
        ApiClient.getService("https://api.shop.example/").welcome(RequestSigner
                .buildParams(maps, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseToolsWelcome>() {
            @Override
            public void call(ResponseToolsWelcome welcome) {
                if (welcome != null) {
                    if (welcome.getStatus() == 0) {
                        String imgUrl = welcome.getData().getImg();
                        LogUtil.debug("IndexAcPresenter_setWelcomePop_call--imgUrl-->" + imgUrl);
                        if (!imgUrl.equals("")) {
                            long openedTime = AdDelayConfig.getWelcomeShowTime(appContext);
                            showWelcomePop(imgUrl, openedTime, welcome.getData().getServer_time());
                        } else {
                            hideWelcomePop();
                        }
                    } else {
                        hideWelcomePop();
                    }
                } else {
                    hideWelcomePop();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.debug("IndexAcPresenter_setWelcomePop_call--HTTP_ERROR-->异常");
                throwable.printStackTrace();
                hideWelcomePop();
            }
        });
    }

    /**
     * Reads the local version code and channel, then passes a callback to UpdateManager.check. On
     * success the callback marks the check done, sets updateState to 60005 and compares the
     * response with the first cached update record; on failure updateState becomes 60004.
     */
    @Override
    public void checkAppUpdate() {
        localVersionCode = AppInfoUtil.getVersionCode();
        channel = AppInfoUtil.getChannel();
        updateCallback = new UpdateManager.UpdateCallback() {
            @Override
            public void onUpdateSuccess(ResponseAppUpdate responseAppUpdate) {
                AppLauncher.setUpdateChecked(appContext, 1);
                UpdateConfig.updateState = 60005;
                Update_Info_Bean data = responseAppUpdate.getData();
                // The where clause compares id with itself, which matches every row with a
                // non-null id; the first match is used as the cached record.
                List<Update_Info_Bean> cachedDataList = updateInfoDao.query("id=id", "id");
                Update_Info_Bean cachedData = null;
                if (cachedDataList.size() > 0) {
                    cachedData = cachedDataList.get(0);
                }
                checkUpdate(cachedData, data);
            }

            @Override
            public void onUpdateFailed() {
                setUpdateConfig();
            }
        };
        UpdateManager.check(activity, localVersionCode, channel, updateCallback, 60002);
    }

    /**
     * Drives the others-buy polling loop. Each successful response stores the poll interval,
     * replaces any pending poll with one timeLimit seconds later and shows the banner only on page
     * 0. Example: time_limit 30 posts the next load after 30000ms, and this repeats until
     * stopDelayedTasks runs. A null response or null data, or a failed request, schedules nothing.
     */
    @Override
    public void loadOthersBuy() {
        currentTab = view.getViewPager().getCurrentItem();
        othersBuy = new OthersBuy();
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", RequestSigner.encodeValue("home/get-buy"));
        othersBuyRequest = ApiClient.getService("https://api.shop.example/").othersBuy(RequestSigner
                .buildParams(maps, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseToolsOthersBuy>() {
            @Override
            public void call(final ResponseToolsOthersBuy othersBuyResponse) {
                if (othersBuyResponse != null) {
                    othersBuy = othersBuyResponse.getData();
                    if (othersBuy != null) {
                        timeLimit = othersBuy.getTime_limit();
                        AdDelayConfig.setOthersBuyTimeLimit(appContext, timeLimit);
                        // Removing both tasks before posting leaves only one poll pending even
                        // when several responses arrive.
                        bgHandler.removeCallbacks(othersBuyLoadTask);
                        bgHandler.removeCallbacks(othersBuyLoadTaskAlt);
                        bgHandler.postDelayed(othersBuyLoadTask, timeLimit * 1000);
                        // Pages 1 to 4 hide the banner; page 0 shows it only when the image url is
                        // non-empty.
                        if (currentTab == 1 || currentTab == 2 || currentTab == 3 || currentTab == 4) {
                            hideOthersBuy();
                        } else if (othersBuy.getImage() != null && !othersBuy.getImage().equals("")) {
                            showOthersBuy();
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.debug("IndexAcPresenter_setOthersBuyHandlerData_call--HTTP_ERROR-->异常");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Sends the same request as loadOthersBuy but only saves the time limit to preferences;
     * nothing is shown or scheduled and the subscription is not kept.
     */
    @Override
    public void initOthersBuyData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", RequestSigner.encodeValue("home/get-buy"));
        ApiClient.getService("https://api.shop.example/")
                .othersBuy(RequestSigner.buildParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseToolsOthersBuy>() {
                    @Override
                    public void call(ResponseToolsOthersBuy othersBuyResponse) {
                        if (othersBuyResponse != null) {
                            OthersBuy othersBuy = othersBuyResponse.getData();
                            if (othersBuy != null) {
                                AdDelayConfig.setOthersBuyTimeLimit(appContext, othersBuy.getTime_limit());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.debug("IndexAcPresenter_initOthersBuyData_call-HTTP_ERROR--->异常");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void stopDelayedTasks() {
        // Only the poll tasks are removed; a banner hide already posted on uiHandler still runs.
        if (bgHandler != null) {
            bgHandler.removeCallbacks(othersBuyLoadTask);
            bgHandler.removeCallbacks(othersBuyLoadTaskAlt);
        }
        // cancels a request still in flight, whose answer would post the next poll; resume starts it again
        if (othersBuyRequest != null) {
            othersBuyRequest.unsubscribe();
        }
    }

    /**
     * Fetches two keys. The counter key configures and starts the stat service, and the other key
     * starts push work. Nothing starts without a data block, and a failed request is only logged.
     */
    @Override
    public void initBaidu() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", RequestSigner.encodeValue("home/baidu-appkey"));
        ApiClient.getService("https://api.shop.example/")
                .baiduAppKey(RequestSigner.buildParams(maps, activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBaiDu>() {
                    @Override
                    public void call(ResponseBaiDu baiDuResponse) {
                        if (baiDuResponse != null) {
                            BaiDuInfo baiDuInfo = baiDuResponse.getData();
                            if (baiDuInfo != null) {
                                String statKey = baiDuInfo.getCounter_appkey();
                                LogUtil.debug("IndexAcPresenter_initBaidu_call-statKey--->" + statKey);
                                StatService.setAppKey(statKey);
                                StatService.start(appContext);
                                String pushKey = baiDuInfo.getAppkey();
                                LogUtil.debug("IndexAcPresenter_initBaidu_call-pushKey--->" + pushKey);
                                PushManager.startWork(appContext, 0, pushKey);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.debug("IndexAcPresenter_initBaidu_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Posted on bgHandler with the server's delay; each run issues a new request whose response
     * posts the next run.
     */
    class LoadOthersBuyTask implements Runnable {
        @Override
        public void run() {
            loadOthersBuy();
        }
    }

    /**
     * Posted on uiHandler by showOthersBuy to hide the banner after three seconds.
     */
    class HideOthersBuyTask implements Runnable {
        @Override
        public void run() {
            hideOthersBuy();
        }
    }
}
