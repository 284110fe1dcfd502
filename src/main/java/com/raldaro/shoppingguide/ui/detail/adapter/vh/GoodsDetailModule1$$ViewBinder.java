/*
 * Fills each of the thirty-four @Bind view fields of a GoodsDetailModule1 holder from a view tree,
 * and clears them again. bind looks up every field by its resource id through the ButterKnife
 * Finder and casts the result to the field's declared type. unbind nulls the same fields so the
 * holder stops holding those views. Lookups run one after another, so the first id that is absent
 * or of the wrong widget type throws, and every field after it stays unassigned.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

/**
 * T is bounded by GoodsDetailModule1, so a subclass of the holder binds through the same code; the
 * fields are reached directly because they are package-private and this class shares their
 * package.
 */
public class GoodsDetailModule1$$ViewBinder<T extends GoodsDetailModule1> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the Finder searches for each id, such as the row view handed to
     * ButterKnife.bind; the Finder decides how that object is searched, which lets one binder
     * serve views, activities or dialogs.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every assignment has the same shape: findRequiredView returns the view or throws with
        // the "field '...'" text so the failure names the holder field, and castView then casts to
        // the field's type (HackyViewPager here), throwing with the same text if the layout holds
        // another widget.
        target.viewpager_goods_details_pic = finder.castView((View) finder.findRequiredView(source,
                R.id.viewpager_goods_details_pic, "field 'viewpager_goods_details_pic'"),
                R.id.viewpager_goods_details_pic, "field 'viewpager_goods_details_pic'");
        target.linear_goods_pic_indicator_base = finder.castView((View) finder.findRequiredView(source,
                R.id.linear_goods_pic_indicator_base, "field 'linear_goods_pic_indicator_base'"),
                R.id.linear_goods_pic_indicator_base, "field 'linear_goods_pic_indicator_base'");
        target.layout_goods_detail_lab = finder.castView((View) finder.findRequiredView(source,
                R.id.layout_goods_detail_lab, "field 'layout_goods_detail_lab'"), R.id.layout_goods_detail_lab,
                "field 'layout_goods_detail_lab'");
        target.relative_goods_detail_lab = finder.castView((View) finder.findRequiredView(source,
                R.id.relative_goods_detail_lab, "field 'relative_goods_detail_lab'"),
                R.id.relative_goods_detail_lab, "field 'relative_goods_detail_lab'");
        target.iv_goods_detail_lab_bac = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_lab_bac, "field 'iv_goods_detail_lab_bac'"), R.id.iv_goods_detail_lab_bac,
                "field 'iv_goods_detail_lab_bac'");
        target.iv_goods_detail_lab_icon = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_lab_icon, "field 'iv_goods_detail_lab_icon'"),
                R.id.iv_goods_detail_lab_icon, "field 'iv_goods_detail_lab_icon'");
        target.tv_goods_detail_lab_remind = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goods_detail_lab_remind, "field 'tv_goods_detail_lab_remind'"),
                R.id.tv_goods_detail_lab_remind, "field 'tv_goods_detail_lab_remind'");
        // This container must resolve to a LinearLayout, because the holder later empties it and
        // inflates a ranking or countdown widget into it.
        target.linear_goods_detail_lab_right_base = finder.castView((View) finder.findRequiredView(source,
                R.id.linear_goods_detail_lab_right_base, "field 'linear_goods_detail_lab_right_base'"),
                R.id.linear_goods_detail_lab_right_base, "field 'linear_goods_detail_lab_right_base'");
        target.linear_top_goods_from_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.linear_top_goods_from_tag, "field 'linear_top_goods_from_tag'"),
                R.id.linear_top_goods_from_tag, "field 'linear_top_goods_from_tag'");
        target.tv_top_goods_from_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_from_tag, "field 'tv_top_goods_from_tag'"), R.id.tv_top_goods_from_tag,
                "field 'tv_top_goods_from_tag'");
        target.tv_top_goods_name = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_name, "field 'tv_top_goods_name'"), R.id.tv_top_goods_name,
                "field 'tv_top_goods_name'");
        target.tv_top_goods_price_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_price_tag, "field 'tv_top_goods_price_tag'"), R.id.tv_top_goods_price_tag,
                "field 'tv_top_goods_price_tag'");
        target.tv_top_goods_price = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_price, "field 'tv_top_goods_price'"), R.id.tv_top_goods_price,
                "field 'tv_top_goods_price'");
        target.tv_top_sales_volume = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_sales_volume, "field 'tv_top_sales_volume'"), R.id.tv_top_sales_volume,
                "field 'tv_top_sales_volume'");
        target.tv_top_goods_original_price_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_original_price_tag, "field 'tv_top_goods_original_price_tag'"),
                R.id.tv_top_goods_original_price_tag, "field 'tv_top_goods_original_price_tag'");
        target.tv_top_goods_original_price = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_original_price, "field 'tv_top_goods_original_price'"),
                R.id.tv_top_goods_original_price, "field 'tv_top_goods_original_price'");
        // The view is cast to TagFlowLayout rather than a plain layout, since the holder gives it
        // a TagAdapter to build one tag view per string.
        target.flow_layout_top_goods_tag = finder.castView((View) finder.findRequiredView(source,
                R.id.flow_layout_top_goods_tag, "field 'flow_layout_top_goods_tag'"),
                R.id.flow_layout_top_goods_tag, "field 'flow_layout_top_goods_tag'");
        target.tv_top_goods_coupon = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_coupon, "field 'tv_top_goods_coupon'"), R.id.tv_top_goods_coupon,
                "field 'tv_top_goods_coupon'");
        target.tv_top_goods_coupon_deadline = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_goods_coupon_deadline, "field 'tv_top_goods_coupon_deadline'"),
                R.id.tv_top_goods_coupon_deadline, "field 'tv_top_goods_coupon_deadline'");
        target.tv_top_get_coupon = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_get_coupon, "field 'tv_top_get_coupon'"), R.id.tv_top_get_coupon,
                "field 'tv_top_get_coupon'");
        target.tv_top_editor = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_top_editor, "field 'tv_top_editor'"), R.id.tv_top_editor, "field 'tv_top_editor'");
        target.linear_goods_detail_store_base = finder.castView((View) finder.findRequiredView(source,
                R.id.linear_goods_detail_store_base, "field 'linear_goods_detail_store_base'"),
                R.id.linear_goods_detail_store_base, "field 'linear_goods_detail_store_base'");
        target.iv_goods_detail_store_icon = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_store_icon, "field 'iv_goods_detail_store_icon'"),
                R.id.iv_goods_detail_store_icon, "field 'iv_goods_detail_store_icon'");
        target.tv_goods_detail_store_name = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goods_detail_store_name, "field 'tv_goods_detail_store_name'"),
                R.id.tv_goods_detail_store_name, "field 'tv_goods_detail_store_name'");
        target.iv_goods_detail_store_type_icon = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_store_type_icon, "field 'iv_goods_detail_store_type_icon'"),
                R.id.iv_goods_detail_store_type_icon, "field 'iv_goods_detail_store_type_icon'");
        target.linear_goods_detail_to_store_goods_list = finder.castView((View) finder.findRequiredView(source,
                R.id.linear_goods_detail_to_store_goods_list, "field 'linear_goods_detail_to_store_goods_list'"),
                R.id.linear_goods_detail_to_store_goods_list, "field 'linear_goods_detail_to_store_goods_list'");
        target.tv_goods_detail_store_kps_describe = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goods_detail_store_kps_describe, "field 'tv_goods_detail_store_kps_describe'"),
                R.id.tv_goods_detail_store_kps_describe, "field 'tv_goods_detail_store_kps_describe'");
        target.iv_goods_detail_store_kps_describe_icon = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_store_kps_describe_icon, "field 'iv_goods_detail_store_kps_describe_icon'"),
                R.id.iv_goods_detail_store_kps_describe_icon, "field 'iv_goods_detail_store_kps_describe_icon'");
        target.tv_goods_detail_store_kps_service = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goods_detail_store_kps_service, "field 'tv_goods_detail_store_kps_service'"),
                R.id.tv_goods_detail_store_kps_service, "field 'tv_goods_detail_store_kps_service'");
        target.iv_goods_detail_store_kps_service_icon = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_store_kps_service_icon, "field 'iv_goods_detail_store_kps_service_icon'"),
                R.id.iv_goods_detail_store_kps_service_icon, "field 'iv_goods_detail_store_kps_service_icon'");
        target.tv_goods_detail_store_kps_logistics = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goods_detail_store_kps_logistics, "field 'tv_goods_detail_store_kps_logistics'"),
                R.id.tv_goods_detail_store_kps_logistics, "field 'tv_goods_detail_store_kps_logistics'");
        target.iv_goods_detail_store_kps_logistics_icon = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_goods_detail_store_kps_logistics_icon, "field 'iv_goods_detail_store_kps_logistics_icon'"),
                R.id.iv_goods_detail_store_kps_logistics_icon, "field 'iv_goods_detail_store_kps_logistics_icon'");
        target.linear_goods_detail_recommend_base = finder.castView((View) finder.findRequiredView(source,
                R.id.linear_goods_detail_recommend_base, "field 'linear_goods_detail_recommend_base'"),
                R.id.linear_goods_detail_recommend_base, "field 'linear_goods_detail_recommend_base'");
        // The field name differs from its id, recycler_goods_detail_recommend; the message text
        // uses the field name, so both must change together with the field's @Bind annotation.
        target.recommendRecycler = finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_goods_detail_recommend, "field 'recommendRecycler'"), R.id.recycler_goods_detail_recommend, "field 'recommendRecycler'");
    }

    /**
     * Nulls every field bind set; once this runs, any holder method that touches these views hits
     * a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind assigns them, so a field added to bind
        // needs a matching line here or it keeps its view.
        target.viewpager_goods_details_pic = null;
        target.linear_goods_pic_indicator_base = null;
        target.layout_goods_detail_lab = null;
        target.relative_goods_detail_lab = null;
        target.iv_goods_detail_lab_bac = null;
        target.iv_goods_detail_lab_icon = null;
        target.tv_goods_detail_lab_remind = null;
        target.linear_goods_detail_lab_right_base = null;
        target.linear_top_goods_from_tag = null;
        target.tv_top_goods_from_tag = null;
        target.tv_top_goods_name = null;
        target.tv_top_goods_price_tag = null;
        target.tv_top_goods_price = null;
        target.tv_top_sales_volume = null;
        target.tv_top_goods_original_price_tag = null;
        target.tv_top_goods_original_price = null;
        target.flow_layout_top_goods_tag = null;
        target.tv_top_goods_coupon = null;
        target.tv_top_goods_coupon_deadline = null;
        target.tv_top_get_coupon = null;
        target.tv_top_editor = null;
        target.linear_goods_detail_store_base = null;
        target.iv_goods_detail_store_icon = null;
        target.tv_goods_detail_store_name = null;
        target.iv_goods_detail_store_type_icon = null;
        target.linear_goods_detail_to_store_goods_list = null;
        target.tv_goods_detail_store_kps_describe = null;
        target.iv_goods_detail_store_kps_describe_icon = null;
        target.tv_goods_detail_store_kps_service = null;
        target.iv_goods_detail_store_kps_service_icon = null;
        target.tv_goods_detail_store_kps_logistics = null;
        target.iv_goods_detail_store_kps_logistics_icon = null;
        target.linear_goods_detail_recommend_base = null;
        target.recommendRecycler = null;
    }
}
