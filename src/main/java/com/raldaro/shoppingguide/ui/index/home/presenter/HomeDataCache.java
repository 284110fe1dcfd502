/*
 * Drives the home screen. Each public method starts one request or builds one piece of UI, and
 * network results are handled on the main thread. loadClassifyData builds the pager once from
 * classifies cached in the database. It then fetches the server list and, when cids or names
 * differ, replaces the database rows, the pager's list and the tab bar. setupIndicator and
 * loadPopGridData read pagerAdapter, so loadClassifyData must run before them. The two public
 * static lists are shared state: initTitle replaces hotSearchList, and showHotSearch picks from it
 * the word that openSearchPage later passes on.
 */
package com.raldaro.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.dao.ClassifyDaoImpl;
import com.raldaro.shoppingguide.dao.api.ClassifyDao;
import com.raldaro.shoppingguide.model.AdPopularizeInfoBean;
import com.raldaro.shoppingguide.model.AdPopularizeListBean;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.model.db.Today_Classify;
import com.raldaro.shoppingguide.model.response.ResponseAdPopularize;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewAdActivity;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.raldaro.shoppingguide.ui.index.home.IndexTodayNewsView;
import com.raldaro.shoppingguide.ui.index.home.bean.ResponseTodayClassify;
import com.raldaro.shoppingguide.ui.index.home.bean.ResponseTodayTitle;
import com.raldaro.shoppingguide.ui.widget.tablayout.TabItem;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页（IndexTodayNewsFragment）的 presenter：标题栏 logo 和热门搜索词、分类栏和分页（第 0 页今日上新，
 * 之后每个分类一页，分类缓存在数据库）、分类弹窗、悬浮广告、打开搜索页。
 */
public class HomeDataCache {

    /**
     * Every request here goes to this base address; the endpoint is chosen by the route in the r
     * parameter built by routeParams.
     */
    private static final String BASE_URL = "https://api.shop.example/";

    /** 当前的分类（服务端返回或数据库缓存），分页下标 = 下标 + 1 */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /** 热门搜索词，assign 为 1 的是搜索框里显示的词（分类页也读它） */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private IndexTodayNewsView view;
    private Activity activity;
    private Context context;
    private ClassifyDao classifyDao;
    /**
     * Null until the first loadClassifyData, which relies on that to build the pager only once.
     */
    private TodayPagerAdapter pagerAdapter;
    /**
     * The word chosen by showHotSearch. It is null when no word qualifies, and openSearchPage then
     * builds its own bean.
     */
    private Goods_Search_Hot_New hotSearch;

    public HomeDataCache(IndexTodayNewsView view) {
        this.view = view;
        this.activity = view.getHostActivity();
        // The application context outlives the activity and is used for image loading and strings.
        this.context = activity.getApplicationContext();
        classifyDao = new ClassifyDaoImpl();
    }

    /**
     * 标题栏：logo（有地址时显示）和搜索框里的热门搜索词
     */
    public void initTitle() {
        ApiClient.getService(BASE_URL)
                .fetchTodayTitle(routeParams("home/today-title"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayTitle>() {
                    @Override
                    public void call(ResponseTodayTitle response) {
                        // Only status 0 with data counts as success; anything else leaves the
                        // title bar unchanged and logs nothing.
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            String logo = response.getData().getLogo();
                            // An empty logo address leaves the logo layout as it was.
                            if (!TextUtils.isEmpty(logo)) {
                                view.getLinearIndexTitleLogo().setVisibility(View.VISIBLE);
                                PicLoader.load(context, logo, view.getImageTitleLogo());
                            }
                            // A null list keeps the previous words, but the search box is still
                            // refreshed.
                            if (response.getData().getHot_search() != null) {
                                hotSearchList = response.getData().getHot_search();
                            }
                            showHotSearch();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexTodayFgPresenter_initTitle--HTTP_ERROR-->" + throwable);
                    }
                });
    }

    /**
     * 搜索框显示最后一个 assign 为 1 的热门搜索词，没有时显示"搜索"
     */
    private void showHotSearch() {
        // Reset first, so a word from an earlier list cannot survive. Later matches overwrite
        // earlier ones, so assign 1 at indices 0 and 4 picks index 4.
        hotSearch = null;
        for (Goods_Search_Hot_New hot : hotSearchList) {
            if (hot.getAssign() == 1) {
                hotSearch = hot;
            }
        }
        if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
            view.getTvTitleHotSearchDesc().setText(hotSearch.getName());
        } else {
            // Also used when the chosen word has an empty name.
            view.getTvTitleHotSearchDesc().setText(R.string.home_search_hint);
        }
    }

    /**
     * 第一次先用数据库里缓存的分类建好分页，再向服务端取分类；分类有变化时存进数据库并更新分页和分类栏。
     * 今日上新页（第 0 页）不会重建。
     */
    public void loadClassifyData() {
        if (pagerAdapter == null) {
            // The cached rows become the current list, and the adapter holds this same list until
            // the server's list replaces it.
            todayClassifyList = classifyDao.query("", "id");
            pagerAdapter = new TodayPagerAdapter(view.getFragment().getChildFragmentManager(),
                    context.getString(R.string.home_tab_news_arrival), view.getFragment(), todayClassifyList);
            // Runs only on the first call; later calls, such as from the reload button, reuse the
            // adapter and only fetch again.
            view.getViewPager().setAdapter(pagerAdapter);
        }
        ApiClient.getService(BASE_URL)
                .fetchTodayClassify(routeParams("home/today-classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            // Hides any error layout left from an earlier failure.
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            List<Today_Classify> classifyList = response.getData();
                            // When the server list matches the cache, pages and tabs are left
                            // alone, so setupIndicator runs here only after a change.
                            if (!isSameClassify(classifyList, todayClassifyList)) {
                                // The cache is replaced as a whole: old rows are deleted before
                                // the new list is inserted.
                                classifyDao.delete("");
                                classifyDao.insertAll(classifyList);
                                todayClassifyList = classifyList;
                                // The list reference is swapped, not mutated, and the adapter then
                                // re-checks each existing page through getItemPosition.
                                pagerAdapter.setClassifyList(classifyList);
                                setupIndicator();
                            }
                            LogUtil.debug("IndexTodayFgPresenter_loadClassifyData--size-->" + todayClassifyList.size());
                            // 推送要打开的分类页在分页建好后才能选中
                            IndexTodayNewsFragment.handlePushNavigation();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexTodayFgPresenter_loadClassifyData--HTTP_ERROR-->" + throwable);
                        // With classifies already cached the pages still work, so only the pending
                        // push navigation runs. With none, the error layout offers a retry.
                        if (todayClassifyList.isEmpty()) {
                            showErrorView();
                        } else {
                            IndexTodayNewsFragment.handlePushNavigation();
                        }
                    }
                });
    }

    private void showErrorView() {
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // Each time the layout is shown, a fresh listener is set; a click hides the layout and
        // repeats the whole load.
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getLinearErrorReload().setVisibility(View.GONE);
                loadClassifyData();
            }
        });
    }

    /**
     * Order-sensitive: the lists match only if they have the same length and, index by index, the
     * same cid and name. Example: cached [3 A, 5 B] against server [5 B, 3 A] differs at index 0.
     * TextUtils.equals counts two null names as equal, and two empty lists match.
     */
    private static boolean isSameClassify(List<Today_Classify> a, List<Today_Classify> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getCid() != b.get(i).getCid() || !TextUtils.equals(a.get(i).getName(), b.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 分类栏：每页一个标签，与分页联动
     */
    public void setupIndicator() {
        List<TabItem> tabItems = new ArrayList<>();
        // One tab per page in pager order, including page 0, whose id from getItemId is -1.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(String.valueOf(pagerAdapter.getPageTitle(i)));
            tabItem.setId(String.valueOf(pagerAdapter.getItemId(i)));
            tabItems.add(tabItem);
        }
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
        // 与 9.9 和主页分页一样保留所有分页，远处的分页回来时不会在视图重建前显示
        view.getViewPager().setOffscreenPageLimit(pagerAdapter.getCount());
    }

    /**
     * 悬浮广告：有广告时显示图片，点击打开商品详情（content_type 2）或网页（content_type 1）；
     * close_btn 为 1 时显示关闭按钮
     */
    public void loadFloatAd() {
        ApiClient.getService(BASE_URL)
                .adPopularize(routeParams("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAdPopularize>() {
                    @Override
                    public void call(ResponseAdPopularize response) {
                        // Only the first ad in the list is shown; an empty list or a failed
                        // request hides the float view.
                        if (response != null && response.getStatus() == 0 && response.getData() != null
                                && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            showFloatAd(response.getData().getInfo(), response.getData().getList().get(0));
                        } else {
                            view.getDragFloatView().setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexTodayFgPresenter_loadFloatAd--HTTP_ERROR-->" + throwable);
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
    }

    private void showFloatAd(AdPopularizeInfoBean info, final AdPopularizeListBean ad) {
        view.getDragFloatView().setVisibility(View.VISIBLE);
        PicLoader.load(context, ad.getImg_url(), view.getImageFloatContent());
        // The close button needs info to be present with close_btn set to 1; the ad itself shows
        // either way.
        view.getLinearFloatClose().setVisibility(info != null && info.getClose_btn() == 1 ? View.VISIBLE : View.GONE);
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any content_type other than 1 or 2 makes the click do nothing.
                if (ad.getContent_type() == 2) {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    // content carries the goods id for type 2 and the web address for type 1.
                    intentBean.setId(ad.getContent());
                    intentBean.setFromType(20009);
                    GoodsDetailOpener.openGoodsDetail(activity, intentBean);
                } else if (ad.getContent_type() == 1) {
                    Intent intent = new Intent(activity, WebViewAdActivity.class);
                    intent.putExtra("intent_webview_address", ad.getContent());
                    intent.putExtra("intent_type", 30000);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 分类弹窗的格子：与分页一一对应（第 0 格是今日上新），当前页标出
     */
    public void loadPopGridData() {
        // Names are collected in page order, so grid cell i matches pager page i, and the current
        // page index marks the right cell.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            names.add(String.valueOf(pagerAdapter.getPageTitle(i)));
        }
        // A new adapter is built on each call, since the marked cell is fixed when the adapter is
        // constructed.
        view.getGridDeploy().setAdapter(new PopGridAdapter(context, names, view.getViewPager().getCurrentItem()));
    }

    /**
     * 打开搜索页，带上搜索框里的热门搜索词
     */
    public void openSearchPage() {
        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
        Bundle bundle = new Bundle();
        Goods_Search_Hot_New searchData = hotSearch;
        // If no chosen word has a name, a new bean carries the hint text as both name and
        // description, with type 0 and assign 1, so the search page always receives data.
        if (searchData == null || TextUtils.isEmpty(searchData.getName())) {
            searchData = new Goods_Search_Hot_New();
            searchData.setDescribe(context.getString(R.string.home_search_hint));
            searchData.setName(context.getString(R.string.home_search_hint));
            searchData.setType(0);
            searchData.setAssign(1);
        }
        bundle.putSerializable("intent_search_data_from", searchData);
        intent.putExtras(bundle);
        LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + searchData.getName());
        activity.startActivity(intent);
    }

    /**
     * The route is encoded into the r parameter, and RequestSigner.buildParams then produces the
     * final map sent with every request.
     */
    private Map<String, String> routeParams(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue(route));
        return RequestSigner.buildParams(params, activity);
    }

    /**
     * 首页分页：第 0 页今日上新，之后每个分类一页。分类变化时今日上新页保留，
     * 分类页按 cid 保留或移除。
     */
    private static class TodayPagerAdapter extends FragmentPagerAdapter {

        private final String arrivalTitle;
        /**
         * Passed to every arrival-page instance that getItem creates.
         */
        private final BaseFragment parent;
        /**
         * Replaced, never mutated, by setClassifyList; page i maps to classifyList index i - 1.
         */
        private List<Today_Classify> classifyList;

        TodayPagerAdapter(FragmentManager fm, String arrivalTitle, BaseFragment parent,
                          List<Today_Classify> classifyList) {
            super(fm);
            this.arrivalTitle = arrivalTitle;
            this.parent = parent;
            this.classifyList = classifyList;
        }

        void setClassifyList(List<Today_Classify> classifyList) {
            this.classifyList = classifyList;
            // Makes ViewPager ask getItemPosition again for each existing page and call getItem
            // for new positions.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return IndexTodayNewsArrivalFragment.newInstance(arrivalTitle, parent);
            }
            Today_Classify classify = classifyList.get(position - 1);
            // Page positions are offset by one for the arrival page; for example, position 3 shows
            // classifyList index 2.
            return IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid());
        }

        @Override
        public int getCount() {
            return classifyList.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments by this id, so a cid still finds its existing
            // fragment after moving to another position. -1 marks the arrival page.
            return position == 0 ? -1 : classifyList.get(position - 1).getCid();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof IndexTodayNewsArrivalFragment) {
                // The arrival page is never moved or rebuilt.
                return POSITION_UNCHANGED;
            }
            // Expects category fragments to keep their cid as a string under categoryLevel2Str.
            // Example: changing [7, 9] to [9, 12] keeps the fragment for cid 9 and moves it to
            // position 1. It returns POSITION_NONE for cid 7, so that fragment is removed, and
            // getItem builds the page for 12.
            String cid = ((Fragment) object).getArguments().getString("categoryLevel2Str");
            for (int i = 0; i < classifyList.size(); i++) {
                if (String.valueOf(classifyList.get(i).getCid()).equals(cid)) {
                    return i + 1;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? arrivalTitle : classifyList.get(position - 1).getName();
        }
    }

    /**
     * 分类弹窗格子的适配器，selectedPosition 这一格标出
     */
    private static class PopGridAdapter extends BaseAdapter {

        private final Context context;
        private final List<String> names;
        private final int selectedPosition;

        PopGridAdapter(Context context, List<String> names, int selectedPosition) {
            this.context = context;
            this.names = names;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so text and selected state are set on every call and a
            // recycled row never keeps an old mark.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_today_deploy_pop, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.tv_today_deploy_pop_name);
            name.setText(names.get(position));
            name.setSelected(position == selectedPosition);
            return convertView;
        }
    }
}
