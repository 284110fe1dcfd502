/*
 * Shows a two-level category screen: a vertical tab list of top-level categories beside a vertical
 * pager whose pages hold each category's title row, banner and sub-category icons. The page must
 * be both visible and view-ready before onUserVisible does anything. It then binds the hot search
 * keyword and, if the pager has no adapter yet, calls loadCategories, which fetches the data off
 * the main thread and splits it into tab entries and page contents. Listeners on both widgets keep
 * tab selection and page selection in step. The activity, tab layout, pager and adapter are static
 * fields shared with the static helpers showTabs and setSubItems, and onDestroyView clears them.
 */
package com.raldaro.shoppingguide.ui.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldaro.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.category.util.CategoryDimenUtil;
import com.raldaro.shoppingguide.ui.index.category.util.CategoryStringUtil;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.raldaro.shoppingguide.ui.index.category.bean.ResponseCategoryPro;
import com.raldaro.shoppingguide.ui.index.category1.adapter.CategoryLevel1TabAdapter;
import com.raldaro.shoppingguide.ui.index.category1.adapter.CategoryLevel2FgAdapter;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel1;
import com.raldaro.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;
import com.raldaro.shoppingguide.ui.index.category1.widget.VerticalViewPager;
import com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout.TabView;
import com.raldaro.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.raldaro.shoppingguide.ui.index.home.presenter.HomeDataCache;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.xckj.stat.sdk.core.StatTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级分类：一级类目与二级类目联动
 */
public class IndexCategoryPro1Fg extends BaseFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    /**
     * Static so the static helpers can reach it. It is set in inflateLayout and used to start the
     * search activity, build the tab adapter and supply the fragment manager for the page
     * fragments.
     */
    static FragmentActivity activity;
    @Bind(R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;        // 加载视图
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;              // 分类视图
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;         // 错误提醒视图
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;            // 错误提醒内容
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;               // 重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;      // 重新加载视图
    /**
     * Keyword shown in the search bar and passed to the search page. When its name is empty at
     * click time, it is replaced by a fallback.
     */
    Goods_Search_Hot_New hotSearch;         // 热搜词
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    /**
     * Replaced on every loadCategories call, so a reload always starts from an empty page list
     * until the response fills it.
     */
    static CategoryLevel2FgAdapter adapter;

    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the last entry in the cached hot search list whose assign flag is 1; for flags [0, 1,
     * 1], the third entry wins. With no match, the freshly created entry stays, and an empty name
     * falls back to the fixed search label. Nothing happens while tvSearch is unbound.
     */
    private void bindSearchKeyword() {
        if (null != tvSearch) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // 查找推荐热门搜索词
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotSearchData : hotSearchList) {
                if (hotSearchData.getAssign() == 1) {
                    hotSearch = hotSearchData;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Keeps the tab list and the pager in step both ways. Picking tab 2 moves the pager to page 2,
     * and swiping to page 2 marks tab 2 selected. This relies on tab i and page i coming from the
     * same response entry, as loadCategories builds them.
     */
    private void initListeners() {
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    private void loadCategories() {

        // The category area is made INVISIBLE rather than GONE, so it keeps its layout space until
        // the response arrives.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> subItems = new ArrayList<>();
        // 初始化适配器
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), subItems);
        viewPager.setAdapter(adapter);
        // Pages are separated by an 80 dp gap painted white.
        viewPager.setPageMargin(ScreenUtil.dpToPx(activity.getApplicationContext(), 80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // Each parameter value is encoded on its own, then buildParams produces the final request
        // parameters from the map and the activity. The call runs on an io thread and delivers its
        // result on the main thread, so the callback can update views directly.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeValue("home/agg-class"));
        map.put("type",RequestSigner.encodeValue("0"));
        ApiClient.getService("https://mapi.shop.example/")
                .getCategories(RequestSigner.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategory) {
                        if (linearLoading == null) {
                            return; // the page's views were destroyed (the app closed while loading)
                        }
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategory.getStatus());
                        if (null != responseCategory) {
                            List<ResponseCategoryPro.DataBean> listDatas = responseCategory.getData();

                            // Index i of both lists always comes from response entry i, which
                            // keeps tab i matched with page i.
                            List<CategoryLevel1> categoryLevel1s = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2s = new ArrayList<>();
                            // 分解服务器数据，适配格式
                            for (int i = 0; i < listDatas.size(); i++) {

                                ResponseCategoryPro.DataBean bean = listDatas.get(i);

                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(bean.getCid());
                                categoryLevel1.setTitle(bean.getName());
                                categoryLevel1s.add(categoryLevel1);

                                // 获取分类
                                String catName = bean.getName();
                                // Each entry becomes one page whose items are added in this order.
                                // A title row (item_type 4) comes first if the name is non-empty,
                                // then a banner (item_type 2) if the banner is non-empty, then one
                                // icon (item_type 1) per sub class. An entry with a name, a banner
                                // and three sub classes yields types [4, 2, 1, 1, 1], all with
                                // parentPosition i. With an empty name, the page's own id and name
                                // stay unset.
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categorys = new ArrayList<>();
                                if (!CategoryStringUtil.isEmpty(catName)) {
                                    categoryLevel2Base.setC_id(bean.getCid());
                                    categoryLevel2Base.setC_name(catName);
                                    CategoryLevel2 category = new CategoryLevel2();
                                    category.setParentPosition(i);
                                    category.setC_id(bean.getCid());
                                    category.setItem_type(4);
                                    category.setTitle(bean.getName());
                                    category.setJump_type(bean.getJump_type());
                                    category.setJump_value(bean.getJump_value());
                                    categorys.add(category);
                                }

                                // 获取轮播图
                                String banner = bean.getBanner();
                                if (!CategoryStringUtil.isEmpty(banner)) {
                                    CategoryLevel2 category = new CategoryLevel2();
                                    category.setParentPosition(i);
                                    category.setC_id(bean.getCid());
                                    category.setItem_type(2);
                                    category.setTitle(bean.getName());
                                    category.setPic(banner);
                                    category.setJump_type(bean.getJump_type());
                                    category.setJump_value(bean.getJump_value());
                                    categorys.add(category);
                                }

                                // 获取子类目图标
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeans = new ArrayList<>();
                                subClassBeans = bean.getSub_class();

                                for (int j = 0; j < subClassBeans.size(); j++) {
                                    ResponseCategoryPro.DataBean.SubClassBean subItemsBean = subClassBeans.get(j);
                                    CategoryLevel2 category = new CategoryLevel2();
                                    category.setParentPosition(i);
                                    category.setC_id(bean.getCid());
                                    category.setItem_type(1);
                                    category.setTitle(subItemsBean.getName());
                                    category.setPic(subItemsBean.getIcon());
                                    // Sub-category items take their jump settings from the sub
                                    // class, while the title and banner items take theirs from the
                                    // parent entry.
                                    category.setJump_type(subItemsBean.getJump_type());
                                    category.setJump_value(subItemsBean.getJump_value());
                                    categorys.add(category);
                                }

                                categoryLevel2Base.setCategoryLevel2(categorys);
                                categoryLevel2s.add(categoryLevel2Base);
                            }
                            // Tabs and pages are filled only after every entry is converted, so
                            // the adapter receives one complete list.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            showTabs(categoryLevel1s);
                            setSubItems(categoryLevel2s);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures end here and offer a retry instead of leaving the
                        // loading view up.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();

                    }
                });

    }

    /**
     * The null check skips everything once the layout has been unbound. Each call sets a fresh
     * click listener, and a retry runs loadCategories again, which shows the loading view and a
     * new empty adapter before the next request.
     */
    private void showErrorReload() {
        if (null != linearErrorReload) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Each tab is 45 dp high. The tab adapter is built from the static activity, so this must run
     * while inflateLayout's values are still set.
     */
    public static void showTabs(List<CategoryLevel1> categoryLevel1s) {

        tabLayout.setTabHeight(CategoryDimenUtil.dpToPx(45.0F));
        tabLayout.setTabAdapter(new CategoryLevel1TabAdapter(activity, categoryLevel1s));
    }

    /**
     * Returns true for every key code except back; the event itself is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Does nothing once onDestroyView has cleared the adapter.
     */
    public static void setSubItems(List<CategoryLevel2Base> categoryLevel2s) {

        if (adapter != null) {
            adapter.setData(categoryLevel2s);
        }
    }

    /**
     * Ends page tracking in both statistics services, but only if the page was shown before,
     * pairing with the start calls in dispatchUserVisible. Any exception is logged and dropped.
     */
    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        if (hasBeenVisible) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onUserVisible() {
        // Both flags are needed: the fragment can become visible before its view is inflated, and
        // initViews calls this again once the views are bound.
        if (userVisible && viewReady) {
            bindSearchKeyword();
            try {
                // Loads only while the pager has no adapter. The categories are therefore fetched
                // on the first visible pass, and later visits only refresh the search keyword.
                if (null == viewPager.getAdapter()) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initViews() {
        // Opens the search page with the current hot keyword when it has a name. Otherwise it uses
        // a fallback keyword (name and description set to the search label, type 0, assign 1),
        // which also replaces hotSearch for later clicks.
        relativeSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // 判断热门搜索词
                if (null != hotSearch && null != hotSearch.getName() && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });
        // Needs the static tabLayout and viewPager already set by inflateLayout. Setting viewReady
        // and then calling onUserVisible here starts the first load if the page is already
        // visible.
        initListeners();
        viewReady = true;
        onUserVisible();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        // Starts page tracking in both services; the second uses the class's simple name joined to
        // the page label as its page name.
        StatService.onPageStart(getActivity(), "超级分类");
        StatTracker.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are looked up directly in the new root view and stored
        // statically, replacing whatever an earlier instance stored.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        activity = getActivity();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads everything, rebuilding the adapter from scratch.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after destruction, and the static activity, tab layout, pager and
        // adapter while they still belong to this page.
        ButterKnife.unbind(this);
        // The identity comparison with this instance's own pager view means that a later instance
        // which re-inflated keeps its static values when this one is destroyed.
        if (viewPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            activity = null;
            tabLayout = null;
            viewPager = null;
            adapter = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
