/*
 * Shows the personal page: a pull-to-zoom header, trade shortcuts, settings rows and two update
 * sections, with clicks and data loading handed to a presenter that receives this fragment as its
 * IIndexPersonalView. Widgets are bound after the base onCreateView returns and unbound in
 * onDestroyView. initViews sizes the header, wires clicks, asks the presenter to initialise and
 * then marks the view ready, so refreshData runs only when the page is visible and laid out.
 * Visibility changes also start and end page timing in two statistics trackers.
 */
package com.raldaro.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldaro.shoppingguide.ui.index.personal.presenter.IIndexPersonalPresenter;
import com.raldaro.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenter;
import com.raldaro.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IIndexPersonalView {

    /**
     * Bound fields stay package-private so the binder in this package can assign them; they are
     * null before binding and again after onDestroyView.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;

    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;

    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;

    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;

    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;

    @Bind(R.id.tv_personal_app_update_download_status)//下载状态
    TextView tv_personal_app_update_download_status;

    /**
     * Created in initPresenter; onClick, initViews and onUserVisible forward to it.
     */
    private IIndexPersonalPresenter presenter;

    /**
     * 对返回键进行监听
     */
    public static boolean isNotBackKey(int keycode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for every other key code, so a caller can
        // gate non-back keys on it.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Stores the tag in the arguments bundle under the key "tag"; arguments set this way survive
     * the framework recreating the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends page timing in both trackers only when hasBeenVisible is true; an exception is logged
     * and swallowed, so hiding never fails because of statistics, though a throw from the first
     * call skips the second.
     */
    @Override
    protected void dispatchUserHidden() {
        super.dispatchUserHidden();
        if (hasBeenVisible) {
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.info("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    /**
     * Starts page timing each time the page becomes visible; the second tracker's key joins the
     * class simple name, "_" and the page name, which for this class begins
     * IndexPersonalFragment_.
     */
    @Override
    protected void dispatchUserVisible() {
        super.dispatchUserVisible();
        StatService.onPageStart(getActivity(), "我的页面");
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_" + "我的页面");
    }

    /**
     * Refreshes only when the page is both visible and laid out, and logs instead of rethrowing
     * any failure from refreshData.
     */
    @Override
    protected void onUserVisible() {
        if (userVisible && viewReady) {
            try {
                presenter.refreshData();
                userVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Sizes the zoom header to full width and 150 dp high, wires the twelve clickable rows to
     * onClick, then initialises the presenter before allowing refreshes.
     */
    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = imagePersonalTopLogo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtil.dpToPx(getActivity(), 150.0D);
        // The object came from the logo's getLayoutParams, so the logo's own params are changed as
        // well as the header's.
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // initData runs before viewReady is set here, so the refresh below always follows it.
        presenter.initData();
        viewReady = true;
        // Runs the refresh now if userVisible was already true while the views were still being
        // set up.
        onUserVisible();
    }

    /**
     * Must run before initViews, which calls presenter.initData without a null check.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Fields are looked up in the view the base onCreateView returns, so on first creation they
     * are still null during that call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params and the new view is
        // kept in rootView, not added to the container here.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    /**
     * Unbinding after the base call nulls every bound field, so the presenter's view getters
     * return null from then on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }


    /**
     * Dispatches on the clicked view's id: four trade shortcuts pass their codes to openTradePage,
     * four personal rows pass codes to openPersonalPage, and the remaining four call clearCache,
     * share, checkUpdateOld or checkUpdatePro.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            // Any other id does nothing, so a row given this listener without a case is silently
            // ignored.
            default:
        }
    }

    /**
     * The getters hand out the bound widgets themselves, so callers change the on-screen views
     * directly.
     */
    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }
}
