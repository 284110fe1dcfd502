/*
 * Butter Knife view binder for GoodsListLinearVH. bind looks up each of ten views by id inside
 * source, casts it to the type of the matching holder field and assigns it, and unbind sets the
 * same ten fields back to null. Each field's name string is passed with its id so that a failed
 * lookup or cast can name the field in its error.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

/**
 * The type bound lets this binder fill any GoodsListLinearVH or subclass, since it only writes
 * fields declared on that class.
 */
public class GoodsListLinearVH$$ViewBinder<T extends com.raldaro.shoppingguide.adapter.holder.GoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from source, and castView fails if the view's
    // class does not match the field type, so the row layout must supply every one of these ids
    // with compatible view types.
    target.item_recycler_goods_pic = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'"), R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
    target.item_normal_double_eleven_tag = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_double_eleven_tag, "field 'item_normal_double_eleven_tag'"), R.id.item_normal_double_eleven_tag, "field 'item_normal_double_eleven_tag'");
    target.item_recycler_goods_price_youhui = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'"), R.id.item_recycler_goods_price_youhui, "field 'item_recycler_goods_price_youhui'");
    target.item_recycler_goods_name = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'"), R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
    target.item_normal_recycler_linear_video_tag = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'"), R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
    target.item_recycler_goods_price1 = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'"), R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
    target.item_normal_recycler_tv_goods_price_tag = finder.castView((View) finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'"), R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
    target.item_recycler_goods_volume = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'"), R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
    target.item_recycler_linear_new_flag = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'"), R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'");
    target.item_recycler_linear_coupon_bac = finder.castView((View) finder.findRequiredView(source, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'"), R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
  }

  /**
   * Clears exactly the fields bind assigned, so a field added to bind needs a matching null here
   * to release its view.
   */
  @Override
  public void unbind(T target) {
    target.item_recycler_goods_pic = null;
    target.item_normal_double_eleven_tag = null;
    target.item_recycler_goods_price_youhui = null;
    target.item_recycler_goods_name = null;
    target.item_normal_recycler_linear_video_tag = null;
    target.item_recycler_goods_price1 = null;
    target.item_normal_recycler_tv_goods_price_tag = null;
    target.item_recycler_goods_volume = null;
    target.item_recycler_linear_new_flag = null;
    target.item_recycler_linear_coupon_bac = null;
  }
}
