/*
 * Shows a goods detail page as an Activity that holds the views and passes the work to a
 * GoodsDetailPresenterImpl. The @Bind fields must be filled before initViews runs. initViews then
 * wires three click targets and asks the presenter to load data, and the getters let the presenter
 * reach each view through the GoodsDetailView interface. Clicks, the back key and pause/resume
 * either finish the page or call the presenter. onPause and onResume also report the page to
 * Baidu's StatService.
 */
package com.raldaro.shoppingguide.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.detail.presenter.GoodsDetailPresenter;
import com.raldaro.shoppingguide.ui.detail.presenter.GoodsDetailPresenterImpl;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class GoodsDetailNewActivity extends BaseActivity implements GoodsDetailView {

    /**
     * Created in initPresenter with this activity as its view. initViews, onClick, onPause and
     * onResume all dereference it, so it must be set before any of them runs.
     */
    private GoodsDetailPresenter presenter;

    /**
     * The fields stay package-private because the binder in this package assigns them directly;
     * each one is set by bind and nulled by unbind.
     */
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;
    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;
    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.linear_title_left)
    LinearLayout linearTitleLeft;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.linear_title_right)
    LinearLayout linearTitleRight;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_float_version_switch)
    LinearLayout linear_float_version_switch;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linear_loading;

    @Bind(R.id.relative_have_no_data)
    RelativeLayout relative_have_no_data;

    @Bind(R.id.linear_detail_bottom_share)
    LinearLayout linear_detail_bottom_share;
    @Bind(R.id.linear_detail_bottom_coupon_not_start)
    LinearLayout linear_detail_bottom_coupon_not_start;
    @Bind(R.id.tv_detail_bottom_coupon_not_start_remind)
    TextView tv_detail_bottom_coupon_not_start_remind;
    @Bind(R.id.linear_detail_bottom_not_coupon)
    LinearLayout linear_detail_bottom_not_coupon;
    @Bind(R.id.tv_detail_bottom_goods_original_price)
    TextView tv_detail_bottom_goods_original_price;
    @Bind(R.id.linear_detail_bottom_coupon_to_buy)
    LinearLayout linear_detail_bottom_coupon_to_buy;
    @Bind(R.id.tv_detail_bottom_goods_price)
    TextView tv_detail_bottom_goods_price;
    @Bind(R.id.tv_detail_bottom_coupon_remind)
    TextView tv_detail_bottom_coupon_remind;

    @Override
    protected void initVariables() {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in the fields above, or binding fails.
        return R.layout.activity_goods_detail_new;
    }

    @Override
    protected void onInitFinished() {
    }

    @Override
    public void initPresenter() {
        // Passes this as the GoodsDetailView, which gives the presenter access to the views
        // through the getters below.
        presenter = new GoodsDetailPresenterImpl(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The activity itself listens on all three views, and onClick dispatches on the view id. A
        // listener set here on any other view would fall into the default branch and do nothing.
        linearTitleLeft.setOnClickListener(this);
        linearTitleRight.setOnClickListener(this);
        linear_float_version_switch.setOnClickListener(this);
        // Needs presenter, so initPresenter must have run first. Loading starts only after the
        // click listeners are in place.
        presenter.loadData();
    }

    public void closePage() {
        // finish ends the activity. Both the left title button and the hardware back key come
        // through here.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Switching on the id lets one listener serve every view registered in initViews.
        switch (v.getId()) {
            case R.id.linear_title_left:
                closePage();
                break;
            case R.id.linear_title_right:
                presenter.showMorePopup();
                break;
            case R.id.linear_float_version_switch:
                presenter.openGoodsSource();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: closePage runs and true is returned, so super.onKeyDown never
        // sees the key. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The label passed to onPageEnd matches the one in onPageStart, so the two calls pair up
        // as one page visit. Changing one label without the other breaks that pairing.
        StatService.onPageEnd(getApplicationContext(), "新版商品详情页");
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(getApplicationContext(), "新版商品详情页");
        presenter.onResume();
    }

    /**
     * The getters below hand views to the presenter through GoodsDetailView.
     */
    @Override
    public RecyclerView getRecyclerView() {
        // Returned as RecyclerView although the field is a BetterRecyclerView, so callers see only
        // the base type.
        return recycler_goods_detail;
    }

    @Override
    public LinearLayout getBottomShareLayout() {
        return linear_detail_bottom_share;
    }

    @Override
    public LinearLayout getCouponNotStartLayout() {
        return linear_detail_bottom_coupon_not_start;
    }

    @Override
    public TextView getCouponNotStartText() {
        return tv_detail_bottom_coupon_not_start_remind;
    }

    @Override
    public LinearLayout getNoCouponLayout() {
        return linear_detail_bottom_not_coupon;
    }

    @Override
    public TextView getOriginalPriceText() {
        return tv_detail_bottom_goods_original_price;
    }

    @Override
    public LinearLayout getCouponToBuyLayout() {
        return linear_detail_bottom_coupon_to_buy;
    }

    @Override
    public TextView getCouponPriceText() {
        return tv_detail_bottom_goods_price;
    }

    /**
     * Returns the error reload container.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linear_loading;
    }

    @Override
    public RelativeLayout getNoDataLayout() {
        return relative_have_no_data;
    }

    @Override
    public rx.subscriptions.CompositeSubscription getSubscriptions() {
        // helper, and intent in the next getter, are not declared in this class; they come from
        // BaseActivity.
        return helper;
    }

    @Override
    public Intent getLaunchIntent() {
        return intent;
    }

    @Override
    public LinearLayout getShareLayout() {
        // Hands out the title bar's right-hand container, the same view whose click calls
        // showMorePopup.
        return linearTitleRight;
    }

    @Override
    public LinearLayout getTitleBarLayout() {
        return linearTitleBac;
    }

    @Override
    public View getTitleDivider() {
        return viewTitleCutLine;
    }

    @Override
    public View getBackBackground() {
        return viewTitleLeftBac;
    }

    @Override
    public View getDetailTabIndicator() {
        // Returns the index 2 indicator; the goods and recommend tabs use indexes 1 and 3.
        return view_detail_indicator2;
    }

    @Override
    public View getShareBackground() {
        return viewTitleRightBac;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public ImageView getBackImage() {
        return imageTitleLeft;
    }

    @Override
    public ImageView getShareImage() {
        return imageTitleRight;
    }

    @Override
    public LinearLayout getGoodsTabLayout() {
        // The goods tab maps to the index 1 views, the detail tab to index 2 and the recommend tab
        // to index 3.
        return linear_detail_indicator1;
    }

    @Override
    public TextView getGoodsTabText() {
        return tv_detail_indicator1;
    }

    @Override
    public View getGoodsTabIndicator() {
        return view_detail_indicator1;
    }

    @Override
    public LinearLayout getDetailTabLayout() {
        return linear_detail_indicator2;
    }

    @Override
    public TextView getDetailTabText() {
        return tv_detail_indicator2;
    }

    @Override
    public LinearLayout getRecommendTabLayout() {
        return linear_detail_indicator3;
    }

    @Override
    public TextView getRecommendTabText() {
        return tv_detail_indicator3;
    }

    @Override
    public View getRecommendTabIndicator() {
        return view_detail_indicator3;
    }

}
