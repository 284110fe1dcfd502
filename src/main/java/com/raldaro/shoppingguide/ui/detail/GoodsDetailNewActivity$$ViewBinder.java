/*
 * Connects GoodsDetailNewActivity's view fields to the views in its layout, and later disconnects
 * them. bind works through a fixed list of resource ids. For each id it asks the ButterKnife
 * Finder for the view in source, checks the type with castView when the field is narrower than
 * View, and stores the result on the target. unbind sets the same 33 fields back to null. Both
 * methods write package-private fields of the activity, so this class must stay in its package,
 * and both lists must stay in step with the @Bind fields declared there.
 */
package com.raldaro.shoppingguide.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * The bound T extends GoodsDetailNewActivity lets this binder fill the inherited fields of the
 * activity or of any subclass of it.
 */
public class GoodsDetailNewActivity$$ViewBinder<T extends GoodsDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView fails when source has no view with the id, and
     * castView fails when the view is not of the field's type; both failures carry a message built
     * from the quoted field description. Lookups run top to bottom, so if the lookup for
     * recycler_goods_detail fails, the 17 fields above it are already set and the later ones stay
     * untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused for every lookup; only its latest value matters before it is
        // copied into a field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'");
        target.linearTitleBac = (LinearLayout) finder.castView(view, R.id.linear_title_bac, "field 'linearTitleBac'");
        view = (View) finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
        // viewTitleCutLine is declared as a plain View, so it is assigned with no castView check.
        // The same holds for the three view_detail_indicator fields and the two title background
        // views.
        target.viewTitleCutLine = view;
        // The indicator lookups come in three groups of container, text and View, one group for
        // each index 1 to 3. A layout that lacks any one of these nine ids makes the whole bind
        // fail.
        view = (View) finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        target.linear_detail_indicator1 = (LinearLayout) finder.castView(view, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        target.tv_detail_indicator1 = (TextView) finder.castView(view, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        view = (View) finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");
        target.view_detail_indicator1 = view;
        view = (View) finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        target.linear_detail_indicator2 = (LinearLayout) finder.castView(view, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        target.tv_detail_indicator2 = (TextView) finder.castView(view, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        view = (View) finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");
        target.view_detail_indicator2 = view;
        view = (View) finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        target.linear_detail_indicator3 = (LinearLayout) finder.castView(view, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        target.tv_detail_indicator3 = (TextView) finder.castView(view, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        view = (View) finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");
        target.view_detail_indicator3 = view;
        // Each side of the title bar binds a background View, a LinearLayout container and an
        // ImageView. The two containers are the ones GoodsDetailNewActivity registers click
        // listeners on.
        view = (View) finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
        target.viewTitleLeftBac = view;
        view = (View) finder.findRequiredView(source, R.id.linear_title_left, "field 'linearTitleLeft'");
        target.linearTitleLeft = (LinearLayout) finder.castView(view, R.id.linear_title_left, "field 'linearTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'");
        target.imageTitleLeft = (ImageView) finder.castView(view, R.id.image_title_left, "field 'imageTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
        target.viewTitleRightBac = view;
        view = (View) finder.findRequiredView(source, R.id.linear_title_right, "field 'linearTitleRight'");
        target.linearTitleRight = (LinearLayout) finder.castView(view, R.id.linear_title_right, "field 'linearTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'");
        target.imageTitleRight = (ImageView) finder.castView(view, R.id.image_title_right, "field 'imageTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        // castView checks against BetterRecyclerView, so a plain RecyclerView under this id is
        // rejected, even though the activity hands the field out only as a RecyclerView.
        target.recycler_goods_detail = (BetterRecyclerView) finder.castView(view, R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        // The field name need not match the id: linearFloatBtnToTop is bound from
        // linear_float_to_top. The quoted description follows the field name, not the id.
        view = (View) finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView(view, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
        view = (View) finder.findRequiredView(source, R.id.linear_float_version_switch, "field 'linear_float_version_switch'");
        target.linear_float_version_switch = (LinearLayout) finder.castView(view, R.id.linear_float_version_switch, "field 'linear_float_version_switch'");
        // From here to relative_have_no_data the fields hold the error, loading and no-data views.
        // Each one that is narrower than View gets its own cast check.
        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linear_loading'");
        target.linear_loading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linear_loading'");
        view = (View) finder.findRequiredView(source, R.id.relative_have_no_data, "field 'relative_have_no_data'");
        target.relative_have_no_data = (RelativeLayout) finder.castView(view, R.id.relative_have_no_data, "field 'relative_have_no_data'");
        // The remaining lookups cover the bottom bar: containers for the share,
        // coupon-not-started, no-coupon and coupon-to-buy states, plus their text views.
        view = (View) finder.findRequiredView(source, R.id.linear_detail_bottom_share, "field 'linear_detail_bottom_share'");
        target.linear_detail_bottom_share = (LinearLayout) finder.castView(view, R.id.linear_detail_bottom_share, "field 'linear_detail_bottom_share'");
        view = (View) finder.findRequiredView(source, R.id.linear_detail_bottom_coupon_not_start, "field 'linear_detail_bottom_coupon_not_start'");
        target.linear_detail_bottom_coupon_not_start = (LinearLayout) finder.castView(view, R.id.linear_detail_bottom_coupon_not_start, "field 'linear_detail_bottom_coupon_not_start'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_bottom_coupon_not_start_remind, "field 'tv_detail_bottom_coupon_not_start_remind'");
        target.tv_detail_bottom_coupon_not_start_remind = (TextView) finder.castView(view, R.id.tv_detail_bottom_coupon_not_start_remind, "field 'tv_detail_bottom_coupon_not_start_remind'");
        view = (View) finder.findRequiredView(source, R.id.linear_detail_bottom_not_coupon, "field 'linear_detail_bottom_not_coupon'");
        target.linear_detail_bottom_not_coupon = (LinearLayout) finder.castView(view, R.id.linear_detail_bottom_not_coupon, "field 'linear_detail_bottom_not_coupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_bottom_goods_original_price, "field 'tv_detail_bottom_goods_original_price'");
        target.tv_detail_bottom_goods_original_price = (TextView) finder.castView(view, R.id.tv_detail_bottom_goods_original_price, "field 'tv_detail_bottom_goods_original_price'");
        view = (View) finder.findRequiredView(source, R.id.linear_detail_bottom_coupon_to_buy, "field 'linear_detail_bottom_coupon_to_buy'");
        target.linear_detail_bottom_coupon_to_buy = (LinearLayout) finder.castView(view, R.id.linear_detail_bottom_coupon_to_buy, "field 'linear_detail_bottom_coupon_to_buy'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_bottom_goods_price, "field 'tv_detail_bottom_goods_price'");
        target.tv_detail_bottom_goods_price = (TextView) finder.castView(view, R.id.tv_detail_bottom_goods_price, "field 'tv_detail_bottom_goods_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail_bottom_coupon_remind, "field 'tv_detail_bottom_coupon_remind'");
        target.tv_detail_bottom_coupon_remind = (TextView) finder.castView(view, R.id.tv_detail_bottom_coupon_remind, "field 'tv_detail_bottom_coupon_remind'");
    }

    /**
     * Clears the fields bind set, in the same order, dropping the activity's references to its
     * views. Source and the views themselves are not touched. After this runs, every view getter
     * on the activity returns null.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleBac = null;
        target.viewTitleCutLine = null;
        target.linear_detail_indicator1 = null;
        target.tv_detail_indicator1 = null;
        target.view_detail_indicator1 = null;
        target.linear_detail_indicator2 = null;
        target.tv_detail_indicator2 = null;
        target.view_detail_indicator2 = null;
        target.linear_detail_indicator3 = null;
        target.tv_detail_indicator3 = null;
        target.view_detail_indicator3 = null;
        target.viewTitleLeftBac = null;
        target.linearTitleLeft = null;
        target.imageTitleLeft = null;
        target.viewTitleRightBac = null;
        target.linearTitleRight = null;
        target.imageTitleRight = null;
        target.recycler_goods_detail = null;
        target.linearFloatBtnToTop = null;
        target.linear_float_version_switch = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linear_loading = null;
        target.relative_have_no_data = null;
        target.linear_detail_bottom_share = null;
        target.linear_detail_bottom_coupon_not_start = null;
        target.tv_detail_bottom_coupon_not_start_remind = null;
        target.linear_detail_bottom_not_coupon = null;
        target.tv_detail_bottom_goods_original_price = null;
        target.linear_detail_bottom_coupon_to_buy = null;
        target.tv_detail_bottom_goods_price = null;
        // This is the last of the 33 assignments. A field added to bind without a matching line
        // here keeps its view reference after unbind.
        target.tv_detail_bottom_coupon_remind = null;
    }
}
