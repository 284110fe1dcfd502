/*
 * Fills the header at the top of a goods list from a single setData call. It covers a top banner,
 * a navigation grid, a rotating news flash, a closable notice, a horizontal hot-goods list, an ad
 * poster, a single special banner and a total text. setData stores every input and then runs each
 * load method once in a fixed order. Each load method sets visibility and sizes from its data and
 * wires click handlers that start other screens through the held activity. The poster path also
 * rewrites the cached ad rows of type 90003 through the DAO, and uses their stored times and the
 * poster-mode preference to decide whether to show the poster. The three banner fields are static,
 * so every holder instance shares the banners found by the most recently constructed holder.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.adapter.NavigationAdapter;
import com.raldaro.shoppingguide.adapter.RecNewsArrivalHotGoodsAdapter;
import com.raldaro.shoppingguide.db.AdPopularizeDaoImpl;
import com.raldaro.shoppingguide.db.dao.AdPopularizeDao;
import com.raldaro.shoppingguide.config.prefs.AdDelayConfig;
import com.raldaro.shoppingguide.model.AdNewsFlashBean;
import com.raldaro.shoppingguide.model.AdPopularizeInfoBean;
import com.raldaro.shoppingguide.model.AdPopularizeListBean;
import com.raldaro.shoppingguide.model.CommonDoubleElevenBean;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.TodayNewBannerBean;
import com.raldaro.shoppingguide.model.TodayNewNavigationBean;
import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.raldaro.shoppingguide.model.response.ResponseAdNewsFlash;
import com.raldaro.shoppingguide.model.response.ResponseToolsNotice;
import com.raldaro.shoppingguide.ui.activity.DiscountActivity;
import com.raldaro.shoppingguide.ui.activity.ForecastGoodsListActivity;
import com.raldaro.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.raldaro.shoppingguide.ui.activity.SnapUpNewActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewAdActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewNativeActivity;
import com.raldaro.shoppingguide.ui.activity.mrbj.HalfFareNewActivity;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.raldaro.shoppingguide.ui.widget.MarqueeTextView;
import com.raldaro.shoppingguide.ui.widget.NoScrollGridView;
import com.raldaro.shoppingguide.ui.widget.newsflash.NewsFlashItem;
import com.raldaro.shoppingguide.ui.widget.newsflash.NewsFlashView;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.SpaceItemDecoration;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.format.CountdownUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.launch.LinkRouter;
import com.xckj.stat.sdk.core.StatTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日上新RecyclerView头部ViewHolder
 */

public final class NewsArrivalHeaderVH extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Application context taken from the activity, used for preferences, adapters and sizes.
     * activity is kept separately for starting screens and for tracking calls.
     */
    private Context context;
    private Activity activity;

    @Bind(R.id.header_news_arrival_newsflash_base)
    LinearLayout header_news_arrival_newsflash_base;
    @Bind(R.id.header_news_arrival_banner_ad_base)
    LinearLayout header_news_arrival_banner_ad_base;
    @Bind(R.id.header_news_arrival_notice_base)
    LinearLayout header_news_arrival_notice_base;
    @Bind(R.id.linear_notice_close)
    LinearLayout linear_notice_close;

    @Bind(R.id.tv_notice_2)
    MarqueeTextView tv_notice_2;
    // 广告位
    @Bind(R.id.relative_recommend_poster_base)
    RelativeLayout relative_recommend_poster_base;
    // 广告位关闭按钮
    @Bind(R.id.linear_poster_close)
    LinearLayout linear_poster_close;

    @Bind(R.id.header_news_arrival_banner_ad_eleven)
    LinearLayout header_news_arrival_banner_ad_eleven;

    // 导航Grid
    @Bind(R.id.linear_news_arrival_navigation)
    LinearLayout linear_news_arrival_navigation;
    @Bind(R.id.image_index_today_news_arrival_navigation_bac)
    ImageView image_index_today_news_arrival_navigation_bac;
    @Bind(R.id.grid_news_arrival_navigation)
    NoScrollGridView grid_news_arrival_navigation;

    // Banner
    public static ConvenientBanner bannerTop;
    /**
     * Paged and sized by showAdPoster and setAdPosterParams.
     */
    public static ConvenientBanner bannerAd;
    /**
     * Filled only by loadDoubleEleven.
     */
    public static ConvenientBanner bannerDoubleEleven;
    // RecyclerView热销
    @Bind(R.id.header_news_arrival_recycler_hot)
    BetterRecyclerView mRecyclerViewHot;
    /**
     * Replaced with a new horizontal manager on every loadHotGoods call that has goods.
     */
    private LinearLayoutManager hotLayoutManager;
    // Adapter
    private RecNewsArrivalHotGoodsAdapter hotGoodsAdapter;

    @Bind(R.id.header_news_arrival_newsflash) NewsFlashView header_news_arrival_newsflash;
    /**
     * Kept from setData. loadNewsFlash calls getData() on it without checking the response itself
     * for null.
     */
    private ResponseAdNewsFlash newsFlashResponse;
    /**
     * Starts empty and is replaced by the server list. Click positions index into it, which works
     * because the NewsFlashItem list is built from it in the same order.
     */
    private List<AdNewsFlashBean> newsFlashList = new ArrayList<>();

    /**
     * Info of the news flash block; its switch time sets the flash interval.
     */
    private AdPopularizeInfoBean adPopularizeInfo;
    private List<TodayNewBannerBean> bannerList;
    private List<GoodsNormalBean> hotGoodsList;
    // 导航
    private List<TodayNewNavigationBean> navigationList;
    private List<CommonDoubleElevenBean> doubleElevenList;
    private ResponseToolsNotice.Notice notice;
    private NavigationAdapter navigationAdapter;
    /**
     * Starts as an empty bean, but setData replaces it with posterInfo, which may be null. A null
     * value skips the whole poster path.
     */
    private AdPopularizeInfoBean adPopularizeInfoCache = new AdPopularizeInfoBean();
    /**
     * Poster list from the server, rewritten into cached rows by loadAdPoster.
     */
    private List<AdPopularizeListBean> adPopularizeList = new ArrayList<>();
    private List<Ad_Popularize_Data> adDataList = new ArrayList<>();
    /**
     * Cached rows of type 90003 read from the DAO. They are read first in setData, so the old show
     * and server times can be carried over, and again after the rows are rewritten.
     */
    private List<Ad_Popularize_Data> showTimeList = new ArrayList<>();
    /**
     * The rows bannerAd actually pages. This is either the same list object as showTimeList or a
     * new one-element list.
     */
    private List<Ad_Popularize_Data> adShowList = new ArrayList<>();
    private CommonDoubleElevenBean doubleElevenBean;
    private AdPopularizeDao adPopularizeDao;
    /**
     * Created once per holder. This lets loadHotGoods remove it before adding it again, so
     * repeated binds keep a single decoration.
     */
    private SpaceItemDecoration itemDecoration;

    public NewsArrivalHeaderVH(View itemView, Activity activity){
        super(itemView);
        ButterKnife.bind(this, itemView);

        bannerTop = (ConvenientBanner) itemView.findViewById(R.id.header_news_arrival_banner);
        bannerAd = (ConvenientBanner) itemView.findViewById(R.id.header_news_arrival_banner_ad);
        bannerDoubleEleven = (ConvenientBanner) itemView.findViewById(R.id.header_news_arrival_banner_double_eleven);
        context = activity.getApplicationContext();
        this.activity = activity;
        adPopularizeDao = new AdPopularizeDaoImpl();
        // 条目边距
        itemDecoration = new SpaceItemDecoration(context, 10010, 5);
    }

    /**
     * An empty list leaves the top banner as it was. More than one item turns on looping and the
     * two-drawable page indicator; one item turns looping off, and no indicator is set on that
     * path. Clicks read bannerList at click time, so a position refers to the list from the latest
     * setData.
     */
    private void loadBanner(){
        if(bannerList.size() > 0){
            if (bannerList.size() > 1) {
                bannerTop.setCanLoop(true);
                bannerTop.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[] {
                            R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected
                        });
            } else {
                bannerTop.setCanLoop(false);
            }
            bannerTop.setPages(new CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    BannerViewHolder holder = new BannerViewHolder();
                    holder.setOnItemClickListener(new BannerViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            TodayNewBannerBean bean = bannerList.get(position);
                            // 埋点，轮播横幅点击
                            StatTracker.trackGoodsClick(activity, bean.getCi(), bean.getCn());
                            LogUtil.debug("NewsArrivalHeaderVH_setBannerTop_onItemClick-getCi-getCn-->" + bean.getCi() + "-" + bean.getCn());
                            onBannerItemClick(bean);
                        }
                    });
                    return holder;
                }
            }, bannerList);

        }
    }

    /**
     * Gives the background image and the grid the same height. rows is the item count divided by
     * four, so six items give 1.5. PriceFormatter.ceil of that value is multiplied by 90 dp and
     * converted to pixels. An empty list changes nothing.
     */
    private void loadNavigation(){
        if(navigationList.size() > 0){

            // This cast needs the image's parent to give it FrameLayout.LayoutParams; the grid's
            // cast below needs LinearLayout.LayoutParams.
            FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) image_index_today_news_arrival_navigation_bac.getLayoutParams();
            double rows = navigationList.size() / 4.0;
            headerParams.height = ScreenUtil.dpToPx(context, PriceFormatter.ceil(rows) * 90.0);
            headerParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            image_index_today_news_arrival_navigation_bac.setLayoutParams(headerParams);
            image_index_today_news_arrival_navigation_bac.setBackgroundColor(Color.parseColor("#ffffff"));

            LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) grid_news_arrival_navigation.getLayoutParams();
            gridParams.height = ScreenUtil.dpToPx(context, PriceFormatter.ceil(rows) * 90.0);
            gridParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            grid_news_arrival_navigation.setLayoutParams(gridParams);

            // Adapter
            navigationAdapter = new NavigationAdapter(context, navigationList);
            // A new adapter is made on every bind. The click listener reads the current
            // navigationAdapter, so positions always map through the latest list.
            grid_news_arrival_navigation.setAdapter(navigationAdapter);
            grid_news_arrival_navigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    onNavigationItemClick(navigationAdapter.getNavigationItem(position));
                }
            });
        }
    }

    /**
     * Nothing is touched when the response has no data or the data has no info, so the section
     * keeps its earlier visibility in those cases. Otherwise an empty list hides the section. A
     * non-empty list shows it with one title-and-content item per bean, in list order.
     */
    private void loadNewsFlash(){
        if(newsFlashResponse.getData() != null){
            // 新品快报初始化
            adPopularizeInfo = newsFlashResponse.getData().getInfo();
            if(adPopularizeInfo != null){
                newsFlashList = newsFlashResponse.getData().getList();
                LogUtil.debug("NewsArrivalHeaderVH_setNewsFlash--size-local->" + newsFlashList.size());
                if(newsFlashList.size() > 0){
                    header_news_arrival_newsflash_base.setVisibility(View.VISIBLE);
                    List<NewsFlashItem> items = new ArrayList<NewsFlashItem>();
                    for (AdNewsFlashBean bean : newsFlashList) {
                        NewsFlashItem item = new NewsFlashItem();
                        item.setTitle(bean.getFlash_title());
                        item.setContent(bean.getFlash_content());
                        items.add(item);
                    }
                    showNewsFlash(items);
                }else{
                    header_news_arrival_newsflash_base.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * AdDelayConfig.resetNoticeState runs on every bind, before the check. A null notice or empty
     * notice text hides the bar; any other text shows it.
     */
    private void loadNotice(){
        AdDelayConfig.resetNoticeState(context);
        if(null != notice){
            if(!notice.getNotice().equals("")){
                showNotice();
            }else{
                hideNotice();
            }
        }else{
            hideNotice();
        }
    }

    private void showNotice(){
        header_news_arrival_notice_base.setVisibility(View.VISIBLE);
        tv_notice_2.setText(notice.getNotice());
        // Closing hides the bar and saves the notice id through AdDelayConfig. The listener reads
        // the notice field at click time, so it saves the id of the most recently bound notice.
        linear_notice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header_news_arrival_notice_base.setVisibility(View.GONE);
                // 缓存已经关闭的通知公告
                AdDelayConfig.saveNoticeId(context, notice.getNotice_id());
            }
        });
    }

    private void hideNotice(){
        header_news_arrival_notice_base.setVisibility(View.GONE);
    }

    /**
     * Does nothing for an empty list. Otherwise the list gets nested scrolling off and a
     * horizontal layout, and its decoration is removed and then added so binds do not stack it.
     * The first bind with goods creates the adapter, its click listener and the touch listener.
     * Later binds only pass the new list to updateData, so the touch listener is added once.
     */
    private void loadHotGoods(){
        if (hotGoodsList.size() > 0) {
            mRecyclerViewHot.setNestedScrollingEnabled(false);
            hotLayoutManager = new LinearLayoutManager(activity);
            hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewHot.setLayoutManager(hotLayoutManager);
            mRecyclerViewHot.removeItemDecoration(itemDecoration);
            mRecyclerViewHot.addItemDecoration(itemDecoration);
            if (hotGoodsAdapter != null) {
                hotGoodsAdapter.updateData(hotGoodsList);
            } else {
                hotGoodsAdapter = new RecNewsArrivalHotGoodsAdapter(context, hotGoodsList);
                hotGoodsAdapter.setOnItemClickListener(new RecNewsArrivalHotGoodsAdapter.HotGoodsClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        LogUtil.debug("NewsArrivalHeaderVH_setGoodsHot_onItemClick-getCi-getCn-->" + hotGoodsAdapter.getItem(position).getCi() + "-" + hotGoodsAdapter.getItem(position).getCn());
                        // 埋点，热销推荐商品点击
                        StatTracker.trackGoodsClick(activity, hotGoodsAdapter.getItem(position).getCi(), hotGoodsAdapter.getItem(position).getCn());
                        // The detail screen receives the clicked goods' id, image, title, price,
                        // coupon value and sales count, with from type 20009.
                        IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                        intentBean.setId(hotGoodsAdapter.getItem(position).getId());
                        intentBean.setImage(hotGoodsAdapter.getItem(position).getImage());
                        intentBean.setFromType(20009);
                        intentBean.setGoodsName(hotGoodsAdapter.getItem(position).getTitle());
                        intentBean.setPrice(hotGoodsAdapter.getItem(position).getPrice());
                        intentBean.setCoupon_value(hotGoodsAdapter.getItem(position).getCoupon_value());
                        intentBean.setSell_num(hotGoodsAdapter.getItem(position).getSell_num());
                        GoodsDetailOpener.openGoodsDetail(activity, intentBean);
                    }
                });
                mRecyclerViewHot.setAdapter(hotGoodsAdapter);
                bindHotRecyclerTouch();
            }
        }
    }

    /**
     * Skipped entirely when the poster info is null, which leaves the section's visibility
     * unchanged. Otherwise getClose_btn sets the close button, where 1 shows it. Each server ad
     * then becomes a cached row of type 90003, these rows replace all cached rows of that type,
     * and they are read back. setRecPosterData then decides whether to show the poster.
     */
    private void loadAdPoster(){
        if(adPopularizeInfoCache != null){
            if (adPopularizeInfoCache.getClose_btn() == 1) {
                linear_poster_close.setVisibility(View.VISIBLE);
            } else {
                linear_poster_close.setVisibility(View.GONE);
            }
            // Closing hides the poster and saves poster status 0 through AdDelayConfig.
            linear_poster_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideAdPoster();
                    AdDelayConfig.savePosterStatus(context, 0);
                }
            });

            adDataList = new ArrayList<>();
            for (AdPopularizeListBean bean : adPopularizeList) {
                Ad_Popularize_Data adBean = new Ad_Popularize_Data();
                adBean.setAd_id(bean.getAd_id());
                adBean.setTitle(bean.getTitle());
                adBean.setImg_url(bean.getImg_url());
                adBean.setContent_type(bean.getContent_type());
                adBean.setContent(bean.getContent());
                adBean.setImg_width(bean.getImg_width());
                adBean.setImg_height(bean.getImg_height());
                adBean.setOpen_type(bean.getOpen_type());
                adBean.setAd_type(90003);
                // Carries over the show time and server time from a previously cached row with the
                // same ad id. If several rows match, the last one wins; an ad with no match keeps
                // the new row's defaults.
                for (Ad_Popularize_Data sBean : showTimeList) {
                    if (sBean.getAd_id() == bean.getAd_id()) {
                        adBean.setShow_time(sBean.getShow_time());
                        adBean.setServer_time(sBean.getServer_time());
                    }
                }
                adDataList.add(adBean);
            }
            // 先删除所有按栏目缓存的数据
            adPopularizeDao.deleteByType(90003);
            // 插入新数据
            adPopularizeDao.insertAll(adDataList);
            // 重新获取数据
            showTimeList = adPopularizeDao.queryByType(90003, "show_time");
            // Because the old rows are deleted before inserting, the cache holds only this bind's
            // ads. The re-read list, with its carried-over times, drives the show decision.
            setRecPosterData(showTimeList);
        }
    }

    /**
     * Content source 1, and any value other than 2, shows every cached ad; 2 picks one at random.
     * In the random case adShowList holds only the pick, and showTimeList must not be empty for
     * the random index to be valid.
     */
    private void loadAdPosterData(){
        // 1全部展示，2随机展示其中一条
        if (adPopularizeInfoCache.getContent_source() == 1) {
            // Shares the same list object as showTimeList rather than a copy.
            adShowList = showTimeList;
        } else if (adPopularizeInfoCache.getContent_source() == 2) {
            adShowList = new ArrayList<>();
            adShowList.add(showTimeList.get(PriceFormatter.randomIndex(0, showTimeList.size())));
        } else {
            adShowList = showTimeList;
        }

        showAdPoster();
    }

    /**
     * Shows the section before sizing it. With several ads, the size comes from the info bean and
     * the banner loops, turning pages every switch time. With one ad, its own width and height are
     * used and looping is off. get(0) is reached only with a non-empty list, because
     * setRecPosterData calls this path only when the cached list has rows.
     */
    private void showAdPoster(){
        LogUtil.debug("NewsArrivalHeaderVH_setAdPosterVisible-size--->" + adShowList.size());
        header_news_arrival_banner_ad_base.setVisibility(View.VISIBLE);
        if (adShowList.size() > 1) {
            setAdPosterParams(
                    adPopularizeInfoCache.getImg_width(),
                    adPopularizeInfoCache.getImg_height()
            );
            bannerAd.setCanLoop(true);
            bannerAd.startTurning(adPopularizeInfoCache.getSwitch_time());
        } else {
            setAdPosterParams(
                    adShowList.get(0).getImg_width(),
                    adShowList.get(0).getImg_height()
            );
            bannerAd.setCanLoop(false);
        }
        bannerAd.setPages(new CBViewHolderCreator<AdPosterViewHolder>() {
            @Override
            public AdPosterViewHolder createHolder() {
                AdPosterViewHolder holder = new AdPosterViewHolder();
                holder.setOnItemClickListener(new AdPosterViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Content type 2 opens goods detail with the content as id, and type 1
                        // opens the web view with the content as address. Any other type does
                        // nothing.
                        if (adShowList.get(position).getContent_type() == 2) {
                            // 跳转商品详情
                            IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                            intentBean.setId(adShowList.get(position).getContent());
                            intentBean.setFromType(20009);
                            GoodsDetailOpener.openGoodsDetail(activity, intentBean);
                        } else if (adShowList.get(position).getContent_type() == 1) {
                            // 跳转网页
                            Intent intent = new Intent(activity, WebViewAdActivity.class);
                            intent.putExtra("intent_webview_address", adShowList.get(position).getContent());
                            intent.putExtra("intent_type", 30000);
                            activity.startActivity(intent);
                        }
                    }
                });
                return holder;
            }
        }, adShowList);
    }

    private void hideAdPoster(){
        header_news_arrival_banner_ad_base.setVisibility(View.GONE);
    }

    private void openRecommend(){
        // 推荐界面暂未实现
    }

    /**
     * Each type uses getUrl as its target. It is read as a goods id for type 1, a router key for
     * 4, a web address for 5, part of the IndexActivity payload for 6 and a list tag for 7. Other
     * types do nothing.
     */
    private void onBannerItemClick(TodayNewBannerBean bean){
        switch (bean.getType()) {
            case 1:
                // 跳转商品详情
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(bean.getUrl());
                intentBean.setFromType(20009);
                GoodsDetailOpener.openGoodsDetail(activity, intentBean);
                break;
            case 4:
                // 判断应用内部跳转链接
                LinkRouter.openByKey(bean.getUrl(), activity);
                break;
            case 5:
                // 跳转外部h5
                Intent intent = new Intent(activity, WebViewAdActivity.class);
                intent.putExtra("intent_webview_address", bean.getUrl());
                intent.putExtra("intent_type", 30000);
                activity.startActivity(intent);
                break;
            case 6:
                // 直接跳转到对应的tab
                IntentDataBean dataBean = new IntentDataBean();
                // Passes the banner's own type, which is 6 on this path, inside the serialized
                // bean under the key intentBean.
                dataBean.setType(bean.getType());
                dataBean.setUrl(bean.getUrl());
                Intent intentTab = new Intent(activity, IndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentBean", dataBean);
                intentTab.putExtras(bundle);
                intentTab.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
                activity.startActivity(intentTab);
                break;
            case 7:
                // 跳转商品列表
                Intent intentGoods = new Intent(activity, GatherGoodsListActivity.class);
                intentGoods.putExtra("intent_tag", bean.getUrl());
                intentGoods.putExtra("intent_type", 7);
                intentGoods.putExtra("intent_title", bean.getTitle());
                activity.startActivity(intentGoods);
                break;
        }
    }

    /**
     * The click event is logged with the url before dispatch, even for types and urls that then do
     * nothing. Types 2 and 5 both open a web page, but in different activities, and add title
     * extras only when the title is non-empty.
     */
    private void onNavigationItemClick(TodayNewNavigationBean bean){
        // 统计事件
        StatTracker.onEvent(activity, "btn_click_navigation", bean.getUrl());
        switch (bean.getType()) {
            case 1:
                // 跳转商品详情
                IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                intentBean.setId(bean.getUrl());
                intentBean.setFromType(20009);
                GoodsDetailOpener.openGoodsDetail(activity, intentBean);
                break;
            case 2:
                // 跳转外部h5
                Intent intent = new Intent(activity, WebViewAdActivity.class);
                intent.putExtra("intent_webview_address", bean.getUrl());
                if (bean.getTitle() != null && !bean.getTitle().equals("")) {
                    intent.putExtra("intent_title", bean.getTitle());
                    intent.putExtra("intent_tag", bean.getTitle());
                }
                intent.putExtra("intent_type", 30000);
                activity.startActivity(intent);
                break;
            case 3:
                // 商品列表
                if (bean.getUrl().equals("Recommend-1")) {
                    openRecommend();
                    return;
                }
                // 跳转商品列表
                Intent intentGoods = new Intent(activity, GatherGoodsListActivity.class);
                intentGoods.putExtra("intent_tag", bean.getUrl());
                intentGoods.putExtra("intent_type", 3);
                intentGoods.putExtra("intent_title", bean.getName());
                activity.startActivity(intentGoods);
                break;
            case 4:
                // 应用内部栏目
                String url = bean.getUrl();
                if (url.equals("SnapUpList")) {
                    openSnapUpList(bean);
                } else if (url.equals("AdvanceList")) {
                    openForecastList(bean);
                } else if (url.equals("PriceRange")) {
                } else if (url.equals("DdqList")) {
                    openDdqIndex(bean);
                } else if (url.equals("EditorRecommend")) {
                    com.raldaro.shoppingguide.ui.widget.toast.ToastUtil.show("新版小编推荐即将上线");
                } else if (url.equals("Nine")) {
                    openIndexWithTab(bean);
                } else if (url.equals("HalfPrice")) {
                    openHalfFareList(bean);
                } else if (url.equals("Discount")) {
                    openDiscountList(bean);
                }
                break;
            case 5:
                // 跳转外部h5
                Intent intentNative = new Intent(activity, WebViewNativeActivity.class);
                intentNative.putExtra("intent_webview_address", bean.getUrl());
                intentNative.putExtra("intent_type", 30000);
                if (bean.getTitle() != null && !bean.getTitle().equals("")) {
                    intentNative.putExtra("intent_title", bean.getTitle());
                    intentNative.putExtra("intent_tag", bean.getTitle());
                }
                activity.startActivity(intentNative);
                break;
        }
    }

    /**
     * Needs adPopularizeInfo to be set, which loadNewsFlash guarantees before calling it. Clicks
     * follow the poster's content rules: type 2 opens goods detail, type 1 opens a web view, and
     * other types only log the event.
     */
    private void showNewsFlash(List<NewsFlashItem> items){
        // 设置切换时间
        header_news_arrival_newsflash.setInterval(adPopularizeInfo.getSwitch_time());
        header_news_arrival_newsflash.setItems(items);
        header_news_arrival_newsflash.setOnItemClickListener(new NewsFlashView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 统计点击事件
                StatTracker.onEvent(activity, "news_flash_click", newsFlashList.get(position).getContent());

                if (newsFlashList.get(position).getContent_type() == 2) {
                    // 跳转商品详情
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(newsFlashList.get(position).getContent());
                    intentBean.setFromType(20009);
                    GoodsDetailOpener.openGoodsDetail(activity, intentBean);
                } else if (newsFlashList.get(position).getContent_type() == 1) {
                    Intent intent = new Intent(activity, WebViewAdActivity.class);
                    intent.putExtra("intent_webview_address", newsFlashList.get(position).getContent());
                    intent.putExtra("intent_type", 30000);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Scales the poster to screen width while keeping the image's aspect ratio, and applies the
     * height to both the poster container and bannerAd. Poster mode 0 forces the height to 0, so
     * both collapse. For example, a screen width of 1080 and a 750 by 200 image give mul 1.44, and
     * 200 × 1.44 + 0.5 = 288.5, which rounds to 289 px.
     */
    private void setAdPosterParams(int img_width, int img_height){
        if (AdDelayConfig.getPosterMode(context) == 0) {
            img_height = 0;
        }
        LogUtil.debug("NewsArrivalHeaderVH_setAdPosterParams-api-width--height->" + img_width + "xxx" + img_height);
        // The width is divided as a float, so mul keeps its fraction instead of being cut by
        // integer division.
        double mul = ScreenUtil.getScreenWidth(context) / (float) img_width * 1.0f;
        LogUtil.debug("NewsArrivalHeaderVH_setAdPosterParams--img_height-mul->" + img_height + "xxx" + mul);
        // Adding 0.5 before Math.round gives the whole part plus one for positive values, so 288.0
        // and 288.9 both become 289.
        int scaledHeight = Long.valueOf(Math.round(img_height * mul + 0.5)).intValue();
        LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        posterParams.height = scaledHeight;
        relative_recommend_poster_base.setLayoutParams(posterParams);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bannerParams.height = scaledHeight;
        LogUtil.debug("NewsArrivalHeaderVH_setAdPosterParams--img_height--height-->" + img_height +"xxx" + scaledHeight);
        bannerAd.setLayoutParams(bannerParams);
    }

    /**
     * Opens the forecast list with intent type 20004. Title and tag extras are added only for a
     * non-empty title, as in the other open methods.
     */
    private void openForecastList(TodayNewNavigationBean bean) {
        Intent intent = new Intent(activity, ForecastGoodsListActivity.class);
        intent.putExtra("intent_type", 20004);
        if (bean.getTitle() != null && !bean.getTitle().equals("")) {
            intent.putExtra("intent_title", bean.getTitle());
            intent.putExtra("intent_tag", bean.getTitle());
        }
        activity.startActivity(intent);
    }

    /**
     * An empty cache hides the poster. When close-after is 1, the poster is shown only if it was
     * never shown or the cached server time is at least 24 hours before the current one, and that
     * time is stored for all 90003 rows. Otherwise, poster mode 1 clears the stored time to 0 and shows the poster.
     */
    private void setRecPosterData(List<Ad_Popularize_Data> list) {
        LogUtil.debug("NewsArrivalHeaderVH_setRecPosterData--size-->" + list.size());
        if (list.size() > 0) {
            LogUtil.debug("NewsArrivalHeaderVH_setRecPosterData-time-local-->" + list.get(0).getServer_time());
            LogUtil.debug("NewsArrivalHeaderVH_setRecPosterData-time-server-->" + adPopularizeInfoCache.getServer_time());
            LogUtil.debug("NewsArrivalHeaderVH_setRecPosterData--getClose_after-->" + adPopularizeInfoCache.getClose_after());
            if (adPopularizeInfoCache.getClose_after() == 1) {
                // Only the first cached row's server time is compared with the info's server time.
                if (CountdownUtil.isCycleDue(list.get(0).getServer_time(), adPopularizeInfoCache.getServer_time(), CountdownUtil.hoursToMillis(24))) {
                    ContentValues values = new ContentValues();
                    // Stored as a Long. The update writes it to every row of type 90003, so the
                    // next check sees this time on whichever row comes first.
                    values.put("server_time", Long.valueOf(adPopularizeInfoCache.getServer_time()));
                    adPopularizeDao.update(values, "ad_type=90003");
                    loadAdPosterData();
                } else {
                    hideAdPoster();
                }
            } else if (AdDelayConfig.getPosterMode(context) == 1) {
                ContentValues values = new ContentValues();
                values.put("server_time", Integer.valueOf(0));
                adPopularizeDao.update(values, "ad_type=90003");
                loadAdPosterData();
            } else {
                hideAdPoster();
            }
        } else {
            hideAdPoster();
        }
    }

    private void openHalfFareList(TodayNewNavigationBean bean) {
        Intent intent = new Intent(activity, HalfFareNewActivity.class);
        if (bean.getTitle() != null && !bean.getTitle().equals("")) {
            intent.putExtra("intent_title", bean.getTitle());
            intent.putExtra("intent_tag", bean.getTitle());
        }
        activity.startActivity(intent);
    }

    /**
     * Sends IndexActivity an IntentDataBean of type 3 with the navigation url.
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing IndexActivity instead of
     * stacking another one.
     */
    private void openIndexWithTab(TodayNewNavigationBean bean) {
        IntentDataBean intentBean = new IntentDataBean();
        intentBean.setType(3);
        intentBean.setUrl(bean.getUrl());
        Intent intentNine = new Intent(activity, IndexActivity.class);
        Bundle bundleNine = new Bundle();
        bundleNine.putSerializable("intentBean", intentBean);
        intentNine.putExtras(bundleNine);
        intentNine.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
        intentNine.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentNine);
    }

    /**
     * The snap-up and discount lists both send intent type 20002.
     */
    private void openSnapUpList(TodayNewNavigationBean bean) {
        Intent intent = new Intent(activity, SnapUpNewActivity.class);
        intent.putExtra("intent_type", 20002);
        if (bean.getTitle() != null && !bean.getTitle().equals("")) {
            intent.putExtra("intent_title", bean.getTitle());
            intent.putExtra("intent_tag", bean.getTitle());
        }
        activity.startActivity(intent);
    }

    private void openDiscountList(TodayNewNavigationBean bean) {
        Intent intent = new Intent(activity, DiscountActivity.class);
        intent.putExtra("intent_type", 20002);
        if (bean.getTitle() != null && !bean.getTitle().equals("")) {
            intent.putExtra("intent_title", bean.getTitle());
            intent.putExtra("intent_tag", bean.getTitle());
        }
        activity.startActivity(intent);
    }

    /**
     * Same payload and flags as openIndexWithTab.
     */
    private void openDdqIndex(TodayNewNavigationBean bean) {

        IntentDataBean intentBean = new IntentDataBean();
        intentBean.setType(3);
        intentBean.setUrl(bean.getUrl());
        Intent intentDdq = new Intent(activity, IndexActivity.class);
        Bundle bundleDdq = new Bundle();
        bundleDdq.putSerializable("intentBean", intentBean);
        intentDdq.putExtras(bundleDdq);
        intentDdq.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
        intentDdq.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentDdq);
    }

    /**
     * A null bean leaves the section unchanged. The bean is wrapped in a one-element list, so the
     * looping branch is not taken and a single page is shown; a null url hides the section. The
     * height uses the same width scaling and +0.5 rounding as setAdPosterParams, without the
     * poster-mode check.
     */
    private void loadDoubleEleven(){
        if(doubleElevenBean!= null){
            doubleElevenList = new ArrayList<>();
            doubleElevenList.add(doubleElevenBean);
            if (doubleElevenList.size() > 0 && doubleElevenList.get(0).getUrl() != null) {
                header_news_arrival_banner_ad_eleven.setVisibility(View.VISIBLE);
                int img_width = doubleElevenBean.getWidth();
                int img_height = doubleElevenBean.getHeight();
                double mul = ScreenUtil.getScreenWidth(context) / (float) img_width * 1.0f;
                LogUtil.debug("NewsArrivalHeaderVH_setAdPosterParams--img_height-mul->" + img_height + "xxx" + mul);
                int scaledHeight = Long.valueOf(Math.round(img_height * mul + 0.5)).intValue();
                LogUtil.debug("NewsArrivalHeaderVH_setBannerDoubleEleven--img_height--width-->" + ScreenUtil.getScreenWidth(context) + "xxx" + ScreenUtil.getScreenHeight(context));
                LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                bannerParams.height = scaledHeight;
                LogUtil.debug("NewsArrivalHeaderVH_setBannerDoubleEleven---->210xxx" + scaledHeight);
                bannerDoubleEleven.setLayoutParams(bannerParams);

                if (doubleElevenList.size() > 1) {
                    bannerDoubleEleven.setCanLoop(true);
                    bannerDoubleEleven.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .setPageIndicator(new int[] {
                                R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected
                            });
                } else {
                    bannerDoubleEleven.setCanLoop(false);
                }
                bannerDoubleEleven.setPages(new CBViewHolderCreator<DoubleElevenViewHolder>() {
                    @Override
                    public DoubleElevenViewHolder createHolder() {
                        DoubleElevenViewHolder holder = new DoubleElevenViewHolder();
                        holder.setOnItemClickListener(new DoubleElevenViewHolder.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Opens the goods list with the bean's url as tag and intent type
                                // 3.
                                Intent intentGoods = new Intent(activity, GatherGoodsListActivity.class);
                                intentGoods.putExtra("intent_tag", doubleElevenList.get(position).getUrl());
                                intentGoods.putExtra("intent_type", 3);
                                intentGoods.putExtra("intent_title", doubleElevenList.get(position).getTitle());
                                activity.startActivity(intentGoods);
                            }
                        });
                        return holder;
                    }
                }, doubleElevenList);
            } else {
                header_news_arrival_banner_ad_eleven.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set last in setData, from totalText.
     */
    @Bind(R.id.header_news_arrival_tv_total)
    TextView mTvTotal;

    /**
     * Entry point for each bind: stores every input, reloads the cached ad rows for type 90003
     * before anything reads showTimeList, then fills each section. bannerList, navigationList,
     * hotGoodsList, newsFlashResponse and posterList must not be null, because the loaders
     * call size() or getData() on them without a check.
     */
    public void setData(String totalText, List<TodayNewBannerBean> bannerList,
                        List<TodayNewNavigationBean> navigationList, ResponseAdNewsFlash newsFlashResponse,
                        ResponseToolsNotice.Notice notice, List<GoodsNormalBean> hotGoodsList,
                        List<AdPopularizeListBean> posterList,
                        AdPopularizeInfoBean posterInfo, CommonDoubleElevenBean doubleElevenBean){
        this.bannerList = bannerList;
        this.navigationList = navigationList;
        this.newsFlashResponse = newsFlashResponse;
        this.notice = notice;
        this.hotGoodsList = hotGoodsList;
        this.adPopularizeInfoCache = posterInfo;
        this.adPopularizeList = posterList;
        // Read before loadAdPoster runs, so the times cached by the previous bind can be carried
        // over to the new rows.
        this.showTimeList = adPopularizeDao.queryByType(90003, "show_time");
        this.doubleElevenBean = doubleElevenBean;

        // loadAdPoster depends on showTimeList being read above; each other loader reads only its
        // own fields.
        loadBanner();
        loadNavigation();
        loadNewsFlash();
        loadNotice();
        loadHotGoods();
        loadAdPoster();
        loadDoubleEleven();
        mTvTotal.setText(totalText);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Adds a touch listener that, on every intercept check, asks the static ViewPager of
     * IndexTodayNewsFragment, when present, not to intercept. This keeps horizontal drags with the
     * hot list. Returning false leaves normal handling to the RecyclerView. It is called only when
     * the adapter is first created, so each holder adds one listener.
     */
    public void bindHotRecyclerTouch(){
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                if(IndexTodayNewsFragment.viewPager != null)
                    IndexTodayNewsFragment.viewPager.requestDisallowInterceptTouchEvent(true);
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }
}
