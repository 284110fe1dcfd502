/*
 * Runs the home "today" screen: a view pager of category pages under a tab strip, a drop-down grid
 * for jumping to a category, a search entry, an error and reload view, a draggable floating ad and
 * a floating page counter. Views arrive two ways: ButterKnife fields bound in onCreateView, and
 * static fields that inflateLayout fills with findViewById so that static methods and other
 * classes can reach them. The static HomeDataCache presenter reads views back through the
 * IndexTodayNewsView methods and fills the title, tabs, pages, grid and ad. togglePop opens and
 * closes the drop-down, and the deploy row, the close areas, grid taps, search, the back key and
 * push navigation all go through it.
 */
package com.raldaro.shoppingguide.ui.index.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.config.prefs.PushNotifier;
import com.raldaro.shoppingguide.model.db.Today_Classify;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.IndexActivity;
import com.raldaro.shoppingguide.ui.index.home.presenter.HomeDataCache;
import com.raldaro.shoppingguide.ui.widget.DragFloatView;
import com.raldaro.shoppingguide.ui.widget.HackyViewPager;
import com.raldaro.shoppingguide.ui.widget.MyGridView;
import com.raldaro.shoppingguide.ui.widget.XWebView;
import com.raldaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import java.util.ArrayList;
import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayNewsView {

    /**
     * Static and replaced on every initPresenter call; refreshData and initData throw if called
     * before the first one.
     */
    private static HomeDataCache presenter;

    /**
     * handlePushNavigation sets this to whether a push jump is due, and onDestroyView clears it.
     */
    public static boolean pendingPush = false;

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * 悬浮按钮AD
     */
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Static and public, so other classes and the static methods here share the pager from the
     * latest inflateLayout call.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    /**
     * togglePop(true) calls reset on this, and that method is only reached from the deploy click
     * handler, which loads the animation first.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation popLayoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 means the drop-down is closed and 1 means it is open; the deploy click handler switches on
     * it.
     */
    private static int popState;

    private CustomTabLayout tabLayout;
    private static LinearLayout linearTitleTodayNew;
    private static TextView textCurrentNum;
    private static TextView textTotalNum;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;

    /**
     * These static getters return the views from the latest inflateLayout call, or null if no
     * layout has been inflated yet.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatCurrentNumText() {
        return textCurrentNum;
    }

    public static TextView getFloatTotalNumText() {
        return textTotalNum;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearToTop;
    }

    @Override
    public void initPresenter() {
        // A new fragment instance replaces the shared presenter, so the static methods work with
        // whichever fragment called this last.
        presenter = new HomeDataCache(this);
    }

    /**
     * Reloads only the category data through the presenter.
     */
    public static void refreshData() {
        presenter.loadClassifyData();
    }

    /**
     * Repeats the presenter setup from initViews without loading the float ad.
     */
    public static void initData() {
        presenter.initTitle();
        presenter.loadClassifyData();
        presenter.loadClassifyData();
        presenter.setupIndicator();
    }

    @Override
    public TextView getTvTitleHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class's field; each later findViewById fills a static field, so a
        // new inflation replaces the views of any earlier instance.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        textCurrentNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textTotalNum = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        // The custom tab is inflated with attachToRoot false and then added by hand, so the tab
        // FrameLayout's layout params are applied without attaching the view twice.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(13.0F, 13.0F);
        // These presenter calls need initPresenter to have run first, and they need tabLayout to
        // be set above so that getTabLayout returns the tab strip.
        presenter.initTitle();
        presenter.loadClassifyData();
        presenter.setupIndicator();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        // Each new view starts with the drop-down closed.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation is loaded before the switch, which ensures togglePop(true) can
                // reset it on the first open.
                rotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim); // 启动动画
                switch (popState) {
                    case 0:
                        initPopGrid();
                        togglePop(true);
                        break;
                    case 1:
                        togglePop(false);
                        // After closing, the pager is also made unfocusable.
                        viewPager.setFocusable(false);
                        break;
                }
            }
        });
        // A transparent background lets the layout behind the web view show through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ImageView getImageTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds only after the base class has returned the view, because the Finder
        // looks up ids inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * When show is true, the arrow turns 0 to 180 degrees, the drop-down and grid animate in, the
     * chosen-type text appears, popState becomes 1 and the floating button hides. When show is
     * false, the reverse animations run and popState is set to 0 at once, while the layout hides
     * only when the grid's dismiss animation ends.
     */
    private static void togglePop(boolean show) {
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim); // 启动动画
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(gridTodayDeploy.getContext(), R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // isShown also requires every ancestor to be visible; if the drop-down is not on
            // screen, closing does nothing and popState is left unchanged.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim); // 启动动画
                popAnim = AnimationUtils.loadAnimation(gridTodayDeploy.getContext(), R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popLayoutDismissAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_layout_dismiss);

                // Hiding waits for the end of the grid animation so that the dismiss animation
                // stays visible while it plays.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                popState = 0;
            }
        }
    }

    /**
     * Returns true for keys other than back, and true when back closed the drop-down. It returns
     * false when back arrives with the drop-down hidden, which leaves the key to the caller.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (layoutTodayPop.isShown()) {
                    togglePop(false);
                    return flag;
                }
                flag = false;
                return flag;
            default:
                return flag;
        }
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored in the arguments bundle under the key "tag".
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        //设置参数
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 初始化分类弹窗布局（GridView数据填充等）
     */
    private void initPopGrid(){
        // The grid data is reloaded on each open, and its item listener is replaced each time.
        presenter.loadPopGridData();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped grid position is passed unchanged as the pager index.
                showPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 关闭弹窗并切换ViewPager到对应页面
     * @param position pager索引
     */
    private void showPage(int position){
        // The drop-down closes before the pager smooth-scrolls to the chosen page.
        togglePop(false);
        viewPager.setCurrentItem(position,true);
    }

    /**
     * 搜索小图标点击响应事件
     */
    private void openSearch() {
        // Records the search click with StatTracker before closing the drop-down and opening
        // search.
        StatTracker.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        presenter.openSearchPage();
    }

    public static void handlePushNavigation() {
        // Acts only when this fragment's drop-down view exists and IndexActivity marked the launch
        // as coming from a push.
        pendingPush = layoutTodayPop != null && IndexActivity.fromPushNews;
        if (pendingPush) {
            togglePop(false);
            List<Today_Classify> todayClassifyList = new ArrayList<>();
            // The new list is discarded right away; the shared static list from HomeDataCache is
            // used, and it may be null.
            todayClassifyList = HomeDataCache.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + (todayClassifyList == null ? null : todayClassifyList.size()));
            // Page 0 stays selected when the list is empty or when no cid matches the pushed one.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = PushNotifier.getPushCid(layoutTodayPop.getContext().getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a string so it can be compared with the stored push
                    // cid. The page is i + 1, so with cids [11, 22, 33] and a pushed cid of "22",
                    // the match at i = 1 selects page 2. When cids repeat, the last match wins.
                    if ((todayClassifyList.get(i).getCid()+"").equals(currentCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Clearing the flag makes one push navigate only once.
            IndexActivity.fromPushNews = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;

    /**
     * Left empty; visibility work for this page is in dispatchUserVisible and dispatchUserHidden.
     */
    @Override
    protected void onUserVisible() {
        //super override
    }

    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();

        // Starts StatTracker page timing under the class name plus the suffix "_首页";
        // dispatchUserHidden ends it.
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_首页");

        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        // The listener is optional; it is notified only when one has been set.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // hasBeenVisible ensures onPageEnd only follows a page that became visible.
        if (hasBeenVisible) {
            StatTracker.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the bound fields, so the getters backed by those fields return
        // null afterwards.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Overwrites the saved push cid that handlePushNavigation reads with
        // PushNotifier.getPushCid.
        PushNotifier.save(hostActivity.getApplicationContext(), "-1");
        pendingPush = false;
        // a push that starts IndexActivity anew waits for this layout again (HomeDataCache calls handlePushNavigation)
        layoutTodayPop = null;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getGridDeploy() {
        return gridTodayDeploy;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Only the search row registers this fragment as its click listener, so other ids fall through
     * to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;
        }
    }

}
