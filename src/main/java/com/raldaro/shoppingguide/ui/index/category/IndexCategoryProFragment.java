/*
 * Shows a two-pane category browser: a narrow left list of top-level categories, and on the right
 * a three-column grid. For each category the grid holds a title row, an optional banner and its
 * sub-categories. loadCategories fetches the data off the main thread, flattens it into both
 * lists, and tags each grid row with the index of its left-hand parent. Tapping a left item
 * selects it and smooth-scrolls the grid to that category, while user scrolling of the grid keeps
 * the left selection in step; level2ScrollTarget turns that syncing off while a tap-driven scroll
 * runs. Tapping a grid row opens a page chosen by the row's jump type.
 */
package com.raldaro.shoppingguide.ui.index.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.aapush.bean.IntentDataBean;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.model.IntentGoodsDetailBean;
import com.raldaro.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.raldaro.shoppingguide.ui.activity.WebViewAdActivity;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.category.util.CategoryStringUtil;
import com.raldaro.shoppingguide.ui.index.category.util.ScreenSize;
import com.raldaro.shoppingguide.ui.index.category.adapter.CategoryLevel1Adapter;
import com.raldaro.shoppingguide.ui.index.category.adapter.CategoryLevel2Adapter;
import com.raldaro.shoppingguide.ui.index.category.base.OnItemClickListener;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel1;
import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.raldaro.shoppingguide.ui.index.category.bean.ResponseCategoryPro;
import com.raldaro.shoppingguide.ui.index.category.decoration.CategoryIndexDecoration;
import com.raldaro.shoppingguide.ui.index.category.manager.TopSnappedLayoutManager;
import com.raldaro.shoppingguide.util.launch.GoodsDetailOpener;
import com.raldaro.shoppingguide.util.launch.LinkRouter;
import com.raldaro.shoppingguide.util.common.LogUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级分类页面：左侧一级分类，右侧二级分类
 */

public class IndexCategoryProFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    public LinearLayoutManager level1LayoutManager;
    public TopSnappedLayoutManager level2LayoutManager;

    public CategoryLevel1Adapter level1Adapter;
    public CategoryLevel2Adapter level2Adapter;

    @Bind(R.id.ervLevel1)
    RecyclerView mErvLevel1;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * The grid is bound to swipe_target, and its pane width is set on mSwipeToLoadLayout rather
     * than on the grid itself.
     */
    @Bind(R.id.swipe_target)
    RecyclerView mErvLevel2;

    /**
     * Last left index applied by scroll syncing. It starts at 0, so a first sync that lands on
     * index 0 neither re-centers nor re-selects.
     */
    private int lastLevel1Position;
    /**
     * Half the grid's height, taken on first use; -1 means it has not been measured yet.
     */
    private float topThreshold = -1;
    /**
     * Marks that no tap-driven grid scroll is running; -1024 lies outside adapter positions and
     * differs from the -1 not-found result.
     */
    private final int noPosition = -1024;
    /**
     * Grid position a left tap is scrolling to, or noPosition. While it differs from noPosition,
     * onScrolled skips syncing the left list.
     */
    private int level2ScrollTarget = noPosition;
    // 分类请求，视图销毁时取消
    private Subscription categoriesSubscription;

    private void initEmptyState() {

    }

    /**
     * 初始化一级、二级分类并加载数据
     */
    private void initCategoryLists() {

        // Both adapters must exist before loadCategories, because the response callback hands data
        // to both of them.
        initLevel1();
        initLevel2();
        loadCategories();
    }

    /**
     * 故事：初始化一级分类
     */
    private void initLevel1() {
        level1Adapter = new CategoryLevel1Adapter();
        level1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onLevel1Clicked(position);
            }
        });
        //初始化一级分类LayoutManager
        level1LayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager
                .VERTICAL, false);
        //为一级分类递归视图设置LayoutManager
        mErvLevel1.setLayoutManager(level1LayoutManager);
        //为一级分类递归视图设置Adapter
        mErvLevel1.setAdapter(level1Adapter);
        //设置一级分类递归视图的分割线
        mErvLevel1.addItemDecoration(new CategoryIndexDecoration(0));
        //一级分类递归视图占据的宽度为屏幕得1/4
        mErvLevel1.getLayoutParams().width = (int) (ScreenSize.width * 0.25);
    }

    /**
     * 故事：初始化二级分类
     */
    private void initLevel2() {
        //初始化二级分类的Adapter
        level2Adapter = new CategoryLevel2Adapter();
        //二级分类的点击回调，传递点击的序号
        level2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onLevel2Clicked(position);
            }
        });
        //初始化LayoutManager，Span值为3
        level2LayoutManager = new TopSnappedLayoutManager(getActivity().getApplicationContext(), 3, LinearLayoutManager
                .VERTICAL, false);
        level2LayoutManager.setSmoothScrollbarEnabled(true);
        // View type 0 (category title) and type 2 (banner) take all three columns, and any other
        // type takes one, so sub-categories sit three per row. Example: a title, a banner and four
        // sub-categories fill four rows: the title, the banner, three subs, then one sub alone
        // before the next full-width title.
        level2LayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = level2Adapter.getItemViewType(position);
                int spanSize = 1;//默认占据一列
                switch (viewType) {
                    case 0://分类标题占满一行
                        spanSize = 3;
                        break;
                    case 2://banner占满一行
                        spanSize = 3;
                        break;
                }
                return spanSize;
            }
        });
        //为二级分类的递归视图设置LayoutManager
        mErvLevel2.setLayoutManager(level2LayoutManager);
        // 设置最大缓存数量为10
        mErvLevel2.setItemViewCacheSize(10);

        //为二级分类递归视图设置分割线
        mErvLevel2.addItemDecoration(new CategoryIndexDecoration(1));

        //为二级分类的递归视图设置适配器
        mErvLevel2.setAdapter(level2Adapter);
        //为二级分类的递归视图监听滑动
        mErvLevel2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止或拖动时取消点击一级分类记录的滚动目标
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView
                        .SCROLL_STATE_DRAGGING) {
                    // A tap-driven smooth scroll ends in the idle state, and a user drag starts in
                    // the dragging state, so either one re-enables syncing. The settling state
                    // leaves the target in place.
                    level2ScrollTarget = noPosition;
                }
            }

            /**
             * 滑动过程中同步一级分类
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (level2ScrollTarget == noPosition) { // 不点击一级分类导致的滚动
                    syncLevel1WithScroll();
                }
            }
        });
        //获取二级分类递归视图的缓存池
        RecyclerView.RecycledViewPool viewPool = mErvLevel2.getRecycledViewPool();
        //次级分类类型（1）的View最多缓存20个
        viewPool.setMaxRecycledViews(1, 20);
        //设置二级分类递归视图得宽度
        mSwipeToLoadLayout.getLayoutParams().width = (int) (ScreenSize.width * 0.75);

    }

    private void loadCategories() {


        // Each value is encoded by RequestSigner, and RequestSigner.buildParams builds the final
        // request parameters from this map and the activity.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("r", RequestSigner.encodeValue("home/agg-class"));//转化URL接口地址
        maps.put("type", RequestSigner.encodeValue("0"));

        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the views are touched. The Subscription is kept so onDestroyView can cancel a response
        // that arrives after the view is gone.
        categoriesSubscription = ApiClient.getService("https://mapi.guide-host.example/").getCategories(RequestSigner.buildParams(maps,getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                        new Action1<ResponseCategoryPro>() {
                            @Override
                            public void call(ResponseCategoryPro responseCategories) {

                                // ButterKnife.unbind sets this field to null in onDestroyView,
                                // hence the check. Stopping the spinner here ends a
                                // pull-to-refresh.
                                if (mSwipeToLoadLayout != null) {
                                    mSwipeToLoadLayout.setRefreshing(false);
                                }

                                LogUtil.debug("IndexCategoryProFragment--call---->"

                                        + (responseCategories == null ? null : responseCategories.getStatus())
                                );

                                // A null response leaves both lists as they were.
                                if (responseCategories != null) {
                                    //从接口中获取分类得数据
                                    List<ResponseCategoryPro.DataBean> data = responseCategories.getData();
                                    //创建一级分类集合
                                    List<CategoryLevel1> level1List = new ArrayList<>();
                                    //创建二级分类集合
                                    List<CategoryLevel2> level2List = new ArrayList<>();
                                    //for循环分类集合
                                    for (int i = 0; i < data.size(); i++) {
                                        // Each top-level entry i adds one left item. On the right
                                        // it adds a title row (type 0) if it has a name, a banner
                                        // row (type 2) if it has a banner, then one type 1 row per
                                        // sub-category, each tagged with parent position i.
                                        // Example: A with a banner and two subs, then B with one
                                        // sub, gives left [A, B] and right [A title, A banner, A
                                        // sub, A sub, B title, B sub] with parents [0,0,0,0,1,1].
                                        ResponseCategoryPro.DataBean datum = data.get(i);

                                        // The left item keeps the cid, which scrollLevel2To later
                                        // looks up in the grid.
                                        CategoryLevel1 category = new CategoryLevel1();
                                        category.setC_id(datum.getCid());
                                        category.setTitle(datum.getName());
                                        level1List.add(category);
                                        //分类名称
                                        String name = datum.getName();
                                        // The title row stores the name as its pic too, and jump
                                        // type 0, which openLevel2 does not handle, so tapping a
                                        // title opens nothing.
                                        if (!CategoryStringUtil.isEmpty(name)) {
                                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                            categoryLevel2.setParentPosition(i);
                                            categoryLevel2.setC_id(datum.getCid());
                                            categoryLevel2.setItem_type(0);
                                            categoryLevel2.setTitle(datum.getName());
                                            categoryLevel2.setPic(name);
                                            categoryLevel2.setJump_type(0);
                                            categoryLevel2.setJump_value("");
                                            level2List.add(categoryLevel2);//设置为分类标题
                                        }
                                        //banner图片
                                        String banner = datum.getBanner();
                                        // The banner row takes the parent entry's own jump type
                                        // and value.
                                        if (!CategoryStringUtil.isEmpty(banner)) {
                                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                            categoryLevel2.setParentPosition(i);
                                            categoryLevel2.setC_id(datum.getCid());
                                            categoryLevel2.setItem_type(2);
                                            categoryLevel2.setTitle(datum.getName());
                                            categoryLevel2.setPic(banner);
                                            categoryLevel2.setJump_type(datum.getJump_type());
                                            categoryLevel2.setJump_value(datum.getJump_value());
                                            level2List.add(categoryLevel2);//设置为Banner图片内容
                                        }
                                        //次级分类（名字+图片+链接）
                                        List<ResponseCategoryPro.DataBean.SubClassBean> subClass = new
                                                ArrayList<ResponseCategoryPro.DataBean.SubClassBean>();
                                        subClass = datum.getSub_class();
                                        // Sub-category rows take name, icon and jump data from the
                                        // sub-class entry, but the parent's cid and position.
                                        for (ResponseCategoryPro.DataBean.SubClassBean subClassX : subClass) {
                                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                            categoryLevel2.setParentPosition(i);
                                            categoryLevel2.setC_id(datum.getCid());
                                            categoryLevel2.setItem_type(1);
                                            categoryLevel2.setTitle(subClassX.getName());
                                            categoryLevel2.setPic(subClassX.getIcon());
                                            categoryLevel2.setJump_type(subClassX.getJump_type());
                                            categoryLevel2.setJump_value(subClassX.getJump_value());
                                            level2List.add(categoryLevel2);//设置为次级分类图标+名字
                                        }
                                    }

                                    // Both adapters receive whole new lists, replacing any earlier
                                    // load.
                                    showLevel1(level1List);//显示一级分类，使用适配器刷新数据
                                    showLevel2(level2List);//显示二级分类，使用适配器刷新数据
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the error is only logged; the lists already shown
                                // stay unchanged.
                                LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable
                                        .toString());
                                throwable.printStackTrace();
                                // 结束下拉刷新，可以再次下拉重试
                                if (mSwipeToLoadLayout != null) {
                                    mSwipeToLoadLayout.setRefreshing(false);
                                }
                            }
                        });

    }

    /**
     * Keeps the left selection in step with the grid during user scrolls. It finds the category
     * that governs the top of the grid, and switches to the last left item once the grid cannot
     * scroll further down. It then brings that item into view, and re-centers and selects it only
     * when the index changed. Any exception is printed and ignored.
     */
    private void syncLevel1WithScroll() {
        try {
            int position = findVisibleCategoryPosition();
            if (position != -1) {
                // At the bottom of the grid the last left item is chosen whichever title is
                // visible, so the final category gets selected at the end of the list.
                if (!mErvLevel2.canScrollVertically(1)) {//如果不可以滚动
                    position = level1Adapter.getLastPosition();
                }
                // smoothScrollToPosition only brings an off-screen left item into view; centering
                // it is left to scrollLevel1To.
                if (level1LayoutManager.findFirstVisibleItemPosition() > position) {//一级分类可见首个Item得position
                    mErvLevel1.smoothScrollToPosition(position);
                } else if (level1LayoutManager.findLastVisibleItemPosition() < position) {
                    mErvLevel1.smoothScrollToPosition(position);
                }
                // Re-centering and selection run only on a change, so scrolling within one
                // category does not restart the left list's animation.
                if (lastLevel1Position != position) {
                    // 滚动一级分类到对应位置
                    scrollLevel1To(position);
                    lastLevel1Position = position;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Scans visible grid rows from the top for the first title row (type 0). If that title's top
     * lies below half the grid's height, the category above still fills the top, so the parent
     * index minus one is returned; otherwise the title's own parent index is returned. Example: in
     * a 1000 px grid the threshold is 500, so category 3's title at top 620 gives 2, and at top
     * 120 gives 3. No visible title gives -1, and so does category 0's title low on screen; the
     * caller skips both.
     */
    private int findVisibleCategoryPosition() {//根据可见的二级分类标题计算一级分类位置
        int firstVisible = level2LayoutManager.findFirstVisibleItemPosition();
        int lastVisible = level2LayoutManager.findLastVisibleItemPosition();
        // The threshold comes from the height at the first sync and is kept afterwards.
        if (topThreshold == -1) {
            topThreshold = mErvLevel2.getHeight() * 0.5f;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            Object o = level2Adapter.getItem(i);
            if (o instanceof CategoryLevel2) {
                CategoryLevel2 category = (CategoryLevel2) o;
                if (category.getItem_type() == 0) {
                    // getChildAt counts from the first laid-out child, so the adapter position is
                    // shifted by firstVisible.
                    return (mErvLevel2.getChildAt(i - firstVisible).getTop() > topThreshold)
                            ?
                            category.getParentPosition() - 1 : category.getParentPosition();
                }
            }
        }
        return -1;
    }

    /**
     * A left tap selects and centers the item, then scrolls the grid. scrollLevel2To records its
     * target so onScrolled does not move the selection elsewhere while the scroll runs.
     */
    private void onLevel1Clicked(int position) {
        scrollLevel1To(position);
        scrollLevel2To(position);
    }

    private void showLevel1(List<CategoryLevel1> pairs) {
        LogUtil.debug("IndexCategoryProFragment_invalidateLevel1View---->"
                + pairs.size());
        // setData replaces the list, and the notify call redraws every item.
        level1Adapter.setData(pairs);
        level1Adapter.notifyDataSetChanged();
    }

    private void onLevel2Clicked(int position) {

        // Only CategoryLevel2 items open a page; anything else getItem returns is ignored.
        Object o = level2Adapter.getItem(position);
        if (o instanceof CategoryLevel2) {
            CategoryLevel2 category = (CategoryLevel2) o;
            openLevel2(getActivity(), category);
        }
    }

    /**
     * 按二级分类的跳转类型打开对应页面（分类页的二级分页也用它）
     */
    public static void openLevel2(Activity activity, CategoryLevel2 category) {
            // Jump types 1, 4, 5, 6 and 7 are handled, and any other value, including 0 on title
            // rows, does nothing. In every handled case the jump value is the payload: a goods id,
            // a key for LinkRouter, the intent_tag extra, the web view address, or the URL in an
            // IntentDataBean.
            switch (category.getJump_type()) {
                case 1://打开商品详情
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(category.getJump_value());
                    bean.setFromType(20009);

                    GoodsDetailOpener.openGoodsDetail(activity, bean);

                    break;

                case 4://按跳转值打开对应页面
                    LinkRouter.openByKey(category.getJump_value(),activity);


                    break;

                case 7://打开专辑，新打开一个活动GatherGoodsListActivity

                    Intent intent = new Intent(activity, GatherGoodsListActivity.class);
                    intent.putExtra("intent_tag", category.getJump_value());
                    intent.putExtra("intent_type", 7);
                    intent.putExtra("intent_title", category.getTitle());
                    activity.startActivity(intent);

                    break;

                case 5://进入WebviewActivity

                    Intent intentWebView = new Intent(activity, WebViewAdActivity
                            .class);

                    intentWebView.putExtra("intent_webview_address", category
                            .getJump_value());
                    intentWebView.putExtra("intent_type", 30000);
                    activity.startActivity(intentWebView);

                    break;

                case 6://以推送启动的方式打开IndexActivity

                    IntentDataBean intentDataBean = new IntentDataBean();
                    // Within this case the bean's type is always 6.
                    intentDataBean.setType(category.getJump_type());
                    intentDataBean.setUrl(category.getJump_value());

                    Intent intentPush = new Intent(activity, IndexActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intentBean", intentDataBean);
                    intentPush.putExtras(bundle);
                    intentPush.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
                    activity.startActivity(intentPush);

                    break;
            }
    }

    private void showLevel2(List<CategoryLevel2> pairs) {
        LogUtil.debug("IndexCategoryProFragment_invalidateLevel2View---->"
                + pairs.size());
        level2Adapter.setData(pairs);
        level2Adapter.notifyDataSetChanged();
    }

    /**
     * Centers a left item. The child index is the adapter position minus the first visible
     * position, and dy moves the item's top to half the list's height. Example: a top at 820 in a
     * 1000 px list scrolls by 320. If the item is not laid out, getChildAt returns null and
     * nothing scrolls, but the finally block still marks it selected.
     */
    private void scrollLevel1To(int level1Position) {
        try {
            // 滚动一级分类到指定位置
            View moveView = mErvLevel1.getChildAt(level1Position - level1LayoutManager.findFirstVisibleItemPosition());
            if (moveView != null) {
                int moveTop = moveView.getTop();
                int dy = moveTop - mErvLevel1.getHeight() / 2;
                mErvLevel1.smoothScrollBy(0, dy);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // 更新一级分类选中状态
            level1Adapter.setSelectedPosition(level1Position);
        }
    }

    /**
     * Stores the grid position that findPositionByCid returns for the left item's cid, then
     * smooth-scrolls there. Storing it first makes onScrolled skip syncing until the scroll goes
     * idle or the user drags. A -1 result also differs from noPosition, so syncing stays off until
     * the next idle or drag state as well.
     */
    private void scrollLevel2To(int level1Position) {
        Object o = level1Adapter.getItem(level1Position);
        if (o instanceof CategoryLevel1) {
            CategoryLevel1 category = (CategoryLevel1) o;
            level2ScrollTarget = level2Adapter.findPositionByCid(category.getC_id());
            if (level2ScrollTarget > -1) {
                // 滚动二级分类到指定位置
                mErvLevel2.smoothScrollToPosition(level2ScrollTarget);
            }
        }
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        // Page-end tracking is sent only when hasBeenVisible is set, so it pairs with the
        // onPageStart call in dispatchUserVisible under the same page name.
        if (hasBeenVisible) {
            //baidu
            StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
        }
    }

    @Override
    protected void onUserVisible() {
        if (userVisible && !viewReady) {
        }

    }

    /**
     * Registers this fragment for pull-to-refresh, then builds both lists and starts the first
     * load.
     */
    @Override
    protected void initViews() {
        //为当前的下拉刷新，设置监听，到当前的Fragment
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initEmptyState();
        initCategoryLists();

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        StatService.onPageStart(getActivity(), "超级分类");
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro, container, false);
        viewReady = true;
        onUserVisible();
    }
    
    /**
     * 下拉刷新时重新加载分类数据
     */
    @Override
    public void onRefresh() {
        // Each pull reloads the whole tree, and both callbacks clear the refreshing state. The new
        // Subscription replaces the stored one, so onDestroyView cancels only the latest request.
        loadCategories();
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first keeps a late response from reaching the views. ButterKnife.unbind then
        // sets the three bound fields to null, as the binder's unbind shows.
        if (categoriesSubscription != null) {
            categoriesSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
