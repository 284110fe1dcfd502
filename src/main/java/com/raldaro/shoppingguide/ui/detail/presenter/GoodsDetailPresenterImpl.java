/*
 * Drives the goods detail screen from the goods id in the launch intent. loadData sets up the list
 * and listeners once, then requests the detail. A good reply sets the server clock and goes to
 * showDetail. showDetail creates or refreshes the adapter, binds the coupon bar, records a browse
 * entry, and starts the pictures and recommend/hot requests. Those requests fill rows through the
 * shared detailPics and detailSales objects. Every request joins the view's subscriptions and is
 * handled on the main thread. Scrolling fades in the title bar and moves the tab selection.
 */
package com.raldaro.shoppingguide.ui.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.dao.FootGoodsStore;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.detail.GoodsDetailView;
import com.raldaro.shoppingguide.ui.detail.adapter.RecGoodDetailNewAdapter;
import com.raldaro.shoppingguide.ui.detail.bean.RecommendHotBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailInfoBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailPicsBean;
import com.raldaro.shoppingguide.ui.detail.model.DetailSalesListBean;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.format.CountdownUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.launch.TaobaoOpener;
import com.raldaro.shoppingguide.util.time.ServerTimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品详情页 presenter：按 intentBean 的商品id加载详情（第一行），再加载图文详情（第二行）、
 * 为你推荐和热销商品（第一、三行）；底部按优惠券状态显示领券购买/未开始/已结束；
 * 标题栏随滑动渐显，三个标签对应三行；打开详情即记一条浏览足迹。
 */
public class GoodsDetailPresenterImpl implements GoodsDetailPresenter {

    /**
     * 详情页是否在前台；GoodsDetailModule1 的标签倒计时每次回调都读它，为 false 时停止
     */
    public static boolean resumed = false;

    /**
     * Base address shared by all three requests in this class.
     */
    private static final String HOST = "https://api.shop.example/";

    private GoodsDetailView view;
    private Activity activity;
    private Context context;
    private IntentGoodsDetailBean intentBean;

    /**
     * Also serves as the marker that initViews has run: loadData calls initViews only while this
     * is null.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first successful detail. Later loads only refresh row 1 through
     * updateModule1.
     */
    private RecGoodDetailNewAdapter adapter;
    /**
     * Null until the first detail arrives. share and openGoodsSource return early while it is
     * null, and loadRecommendHot's reply writes recommends into it.
     */
    private DetailInfoBean detailInfo;
    /**
     * Created once and handed to the adapter. loadPics fills this same object, so updateModule2
     * receives the new pictures.
     */
    private DetailPicsBean detailPics = new DetailPicsBean();
    /**
     * Shared with the adapter in the same way as detailPics. loadRecommendHot fills it in place.
     */
    private DetailSalesListBean detailSales = new DetailSalesListBean();

    public GoodsDetailPresenterImpl(GoodsDetailView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.context = activity.getApplicationContext();
        // Read once. Every request uses its id, and its image is the browse-record fallback when
        // the detail has no pictures.
        intentBean = (IntentGoodsDetailBean) view.getLaunchIntent().getSerializableExtra("intentBean");
    }

    @Override
    public void loadData() {
        // Runs on the first call only. A retry from the reload button comes back through here and
        // must not add a second scroll listener or reset the layout manager.
        if (layoutManager == null) {
            initViews();
        }
        // The error layout is hidden first, so a retry shows only the spinner.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("goods/detail"));
        params.put("id", RequestSigner.encodeValue(intentBean.getId()));
        // The subscription is kept in the view's set, as are the pictures and recommend/hot
        // requests.
        view.getSubscriptions().add(ApiClient.getService(HOST)
                .goodsDetail(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero status and a null data both count as failure, and both show the
                    // reload layout.
                    if (response.getStatus() == 0 && response.getData() != null) {
                        // The server time is stored before showDetail, because bindBottomBar and
                        // saveBrowseRecord compare the coupon times against it.
                        ServerTimeUtil.setServerTime(response.getServer_time());
                        showDetail(response.getData());
                    } else {
                        LogUtil.error("GoodsDetailPresenter_loadData--status-->" + response.getStatus());
                        showError();
                    }
                }, throwable -> {
                    LogUtil.error("GoodsDetailPresenter_loadData--throwable-->" + throwable);
                    showError();
                }));
    }

    /**
     * 列表、标题栏标签、回到顶部、重新加载按钮
     */
    private void initViews() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        view.getRecyclerView().setLayoutManager(layoutManager);
        // Every scroll step recomputes the title bar's opacity, icons, tab selection and
        // back-to-top button.
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTitleBar();
            }
        });
        // The three tabs map to adapter rows 0, 1 and 2. The back-to-top button reuses row 0.
        view.getGoodsTabLayout().setOnClickListener(v -> scrollToModule(0));
        view.getDetailTabLayout().setOnClickListener(v -> scrollToModule(1));
        view.getRecommendTabLayout().setOnClickListener(v -> scrollToModule(2));
        view.getToTopLayout().setOnClickListener(v -> scrollToModule(0));
        // A retry goes through loadData, which skips initViews because layoutManager is already
        // set.
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
        // Sharing does nothing until a detail has loaded, because share checks detailInfo.
        view.getBottomShareLayout().setOnClickListener(v -> share());
        // Runs once now, before any scroll. With nothing laid out, first is -1 and the offset is
        // 0, so alpha is 0: the bar is transparent, the tabs are hidden and tab 0 is selected.
        updateTitleBar();
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    private void showDetail(DetailInfoBean info) {
        // Saved first, because the adapter, the bottom bar, the browse record and the later
        // replies all read this field.
        detailInfo = info;
        view.getLoadingLayout().setVisibility(View.GONE);
        // A reload after an earlier success reuses the adapter and redraws only row 1.
        if (adapter == null) {
            adapter = new RecGoodDetailNewAdapter(activity, detailInfo, detailPics, detailSales);
            view.getRecyclerView().setAdapter(adapter);
        } else {
            adapter.updateModule1(detailInfo);
        }
        // These two need detailInfo set above. The two requests start last, so their replies
        // always find the adapter already created.
        bindBottomBar();
        saveBrowseRecord();
        loadPics();
        loadRecommendHot();
    }

    /**
     * 图文详情（第二行）
     */
    private void loadPics() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("goods/detail-pics"));
        params.put("id", RequestSigner.encodeValue(intentBean.getId()));
        view.getSubscriptions().add(ApiClient.getService(HOST)
                .goodsDetailPics(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 0 && response.getData() != null) {
                        // The pictures go into the shared detailPics, then row 2 is redrawn. A
                        // failure leaves row 2 as it was and is only logged.
                        detailPics.setPics(response.getData());
                        adapter.updateModule2(detailPics);
                    }
                }, throwable -> LogUtil.error("GoodsDetailPresenter_loadPics--throwable-->" + throwable)));
    }

    /**
     * 为你推荐（第一行）和热销商品（第三行）
     */
    private void loadRecommendHot() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("goods/recommend-hot"));
        params.put("id", RequestSigner.encodeValue(intentBean.getId()));
        view.getSubscriptions().add(ApiClient.getService(HOST)
                .goodsRecommendHot(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    RecommendHotBean recommendHot = response.getData();
                    if (response.getStatus() == 0 && recommendHot != null) {
                        // Recommends are stored on detailInfo, the row 1 data, and sales on
                        // detailSales, the row 3 data. Both rows are then updated in one adapter
                        // call.
                        detailInfo.setRecommends(recommendHot.getRecommend());
                        detailSales.setSales(recommendHot.getSales());
                        adapter.updateModules1And3(detailInfo, detailSales);
                    }
                }, throwable -> LogUtil.error("GoodsDetailPresenter_loadRecommendHot--throwable-->" + throwable)));
    }

    /**
     * 底部栏：0 未开始（开始时间），1 领券购买（券后价），2 已结束（原价，打开商品原页面）
     */
    private void bindBottomBar() {
        // getCouponState compares the start and end times with the stored server time. Its result
        // selects which one of the three bottom layouts is visible.
        int couponState = CountdownUtil.getCouponState(detailInfo.getStartTime(), ServerTimeUtil.getServerTime(),
                detailInfo.getEndTime());
        view.getCouponNotStartLayout().setVisibility(couponState == 0 ? View.VISIBLE : View.GONE);
        view.getCouponToBuyLayout().setVisibility(couponState == 1 ? View.VISIBLE : View.GONE);
        view.getNoCouponLayout().setVisibility(couponState == 2 ? View.VISIBLE : View.GONE);
        if (couponState == 0) {
            // The start time is in seconds, and multiplying by 1000L gives milliseconds for
            // formatTime. The L keeps the product in long arithmetic; in int, any value above
            // 2147483 seconds would overflow.
            view.getCouponNotStartText().setText(CountdownUtil.formatTime(detailInfo.getStartTime() * 1000L) + " 开始领券");
        } else if (couponState == 1) {
            view.getCouponPriceText().setText("¥" + PriceFormatter.format(detailInfo.getPrice()));
            // The listener is set again on every bind, replacing the previous one. It reads
            // detailInfo when tapped, so it always follows the latest detail.
            view.getCouponToBuyLayout().setOnClickListener(
                    v -> TaobaoOpener.openByUrl(activity, detailInfo.getCouponLink(), 30000));
        } else {
            view.getOriginalPriceText().setText("¥" + PriceFormatter.format(detailInfo.getOriginalPrice()));
            // This also goes through openGoodsSource, which opens the goods' detail URL instead of
            // the coupon link.
            view.getNoCouponLayout().setOnClickListener(v -> openGoodsSource());
        }
    }

    /**
     * 浏览足迹：每个商品一条，再次打开时替换
     */
    private void saveBrowseRecord() {
        List<String> pics = detailInfo.getPics();
        Foot_Goods_Local footGoods = new Foot_Goods_Local();
        footGoods.setId(intentBean.getId());
        // Uses the first detail picture when the list is non-empty, otherwise the image passed in
        // the launch intent.
        footGoods.setPic(pics != null && pics.size() > 0 ? pics.get(0) : intentBean.getImage());
        footGoods.setTitle(detailInfo.getGoodsName());
        footGoods.setCoupon_value(detailInfo.getCoupon());
        footGoods.setPrice(detailInfo.getPrice());
        footGoods.setSell_num(detailInfo.getSalesVolume());
        // This uses the device clock, unlike the overdue flag below, which is derived from the
        // server time.
        footGoods.setBrowsing_time(System.currentTimeMillis());
        // is_new 0 为新品（详情不带新品标识）；overdue 0 为已失效（优惠券已结束）
        footGoods.setIs_new(1);
        footGoods.setOverdue(CountdownUtil.getCouponState(detailInfo.getStartTime(),
                ServerTimeUtil.getServerTime(), detailInfo.getEndTime()) == 2 ? 0 : 1);
        // The video flag is always saved as 0 here.
        footGoods.setIs_video(0);
        // Replacing an older record for the same id is left to FootGoodsStore.insert. A new store
        // object is made for each save.
        new FootGoodsStore().insert(footGoods);
    }

    /**
     * 标题栏：随第一行滑出渐显（背景、三个标签），返回/更多按钮的圆形底渐隐、图标变深；标签跟随当前行；
     * 离开第一行后显示回到顶部
     */
    private void updateTitleBar() {
        // This is -1 when no row is laid out; selectTab below clamps that to tab 0.
        int first = layoutManager.findFirstVisibleItemPosition();
        int offset = view.getRecyclerView().computeVerticalScrollOffset();
        // The bar is fully opaque once row 0 has scrolled away. While in row 0, it fades in over
        // half a screen width. For example, on a 1080 px wide screen, 270 px of scroll gives 270 /
        // 540 = 0.5.
        float alpha = first > 0 ? 1f : Math.min(1f, offset / (ScreenUtil.getScreenWidth(context) / 2f));
        // The white alpha follows the bar: at 0.5, (int)(0.5 * 255) gives 127.
        view.getTitleBarLayout().setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
        // The round backgrounds behind the back and share buttons fade out exactly as fast as the
        // bar fades in.
        view.getBackBackground().setAlpha(1f - alpha);
        view.getShareBackground().setAlpha(1f - alpha);
        // The divider appears only at full opacity, so it never shows under a partly transparent
        // bar.
        view.getTitleDivider().setVisibility(alpha >= 1f ? View.VISIBLE : View.INVISIBLE);
        // 白色标题栏上返回、更多图标改为深色
        if (alpha >= 0.5f) {
            int iconColor = context.getResources().getColor(R.color.text_black);
            view.getBackImage().setColorFilter(iconColor);
            view.getShareImage().setColorFilter(iconColor);
        } else {
            view.getBackImage().clearColorFilter();
            view.getShareImage().clearColorFilter();
        }
        View[] tabs = {view.getGoodsTabLayout(), view.getDetailTabLayout(), view.getRecommendTabLayout()};
        for (View tab : tabs) {
            tab.setAlpha(alpha);
            // At alpha 0 the tabs become INVISIBLE, so they take no taps while hidden over the
            // first row.
            tab.setVisibility(alpha > 0f ? View.VISIBLE : View.INVISIBLE);
        }
        // 标签跟随标题栏下方露出的那一行（点标签时该行正好排在标题栏下）
        View shown = view.getRecyclerView().findChildViewUnder(0, view.getTitleBarLayout().getHeight());
        // When no row sits under that point, the first visible row is used instead, clamped to 0.
        selectTab(shown == null ? Math.max(first, 0) : view.getRecyclerView().getChildAdapterPosition(shown));
        // Back-to-top appears only once row 0 is completely out of view.
        view.getToTopLayout().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A module outside 0 to 2, such as -1 from getChildAdapterPosition, deselects all three tabs.
     */
    private void selectTab(int module) {
        int selected = context.getResources().getColor(R.color.detail_tab_selected);
        int normal = context.getResources().getColor(R.color.detail_tab_normal);
        view.getGoodsTabText().setTextColor(module == 0 ? selected : normal);
        view.getGoodsTabIndicator().setVisibility(module == 0 ? View.VISIBLE : View.INVISIBLE);
        view.getDetailTabText().setTextColor(module == 1 ? selected : normal);
        view.getDetailTabIndicator().setVisibility(module == 1 ? View.VISIBLE : View.INVISIBLE);
        view.getRecommendTabText().setTextColor(module == 2 ? selected : normal);
        view.getRecommendTabIndicator().setVisibility(module == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void scrollToModule(int module) {
        // Row 0 goes to the very top. Rows 1 and 2 stop one title-bar height down, so they start
        // just below the bar, where updateTitleBar probes to pick the tab.
        layoutManager.scrollToPositionWithOffset(module, module == 0 ? 0 : view.getTitleBarLayout().getHeight());
        // 可见行的范围不变时列表不回调 onScrolled：排好后再更新一次标签
        view.getRecyclerView().post(this::updateTitleBar);
    }

    private void share() {
        // There is nothing to share until the detail has loaded.
        if (detailInfo == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, detailInfo.getShareContent());
        // Wrapped in a chooser, so the user picks the target app every time.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void showMorePopup() {
        // Anchored to the share layout. The menu has one item, so any menu click shares.
        PopupMenu popupMenu = new PopupMenu(activity, view.getShareLayout());
        popupMenu.getMenu().add("分享");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                share();
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void openGoodsSource() {
        // Guards against taps before the first detail arrives, for example from the screen's menu.
        if (detailInfo == null) {
            return;
        }
        // Uses the same opener and second argument as the coupon button, but with the goods'
        // detail URL instead of the coupon link.
        TaobaoOpener.openByUrl(activity, detailInfo.getDetailUrl(), 30000);
    }

    @Override
    public void onPause() {
        // Static, so it is one flag for every detail screen at once, and the most recent onPause
        // or onResume decides its value.
        resumed = false;
    }

    /**
     * 回到前台时重新绑定第一行，使标签倒计时重新开始
     */
    @Override
    public void onResume() {
        // Set before rebinding, so the countdown restarted by updateModule1 finds the flag already
        // true.
        resumed = true;
        // adapter is null until a detail has loaded, so a resume before that only sets the flag.
        if (adapter != null) {
            adapter.updateModule1(detailInfo);
        }
    }
}
