/*
 * Connects the hot-sale item holder's twelve view fields to the views in its item layout. bind
 * looks up each id in the source view and casts the result to the field's declared type before
 * assigning it. unbind sets the same twelve fields back to null so the holder no longer refers to
 * those views. The id and field pairs match the @Bind annotations on
 * RecGoodsDetailHotSaleAdapter.HotSaleGoodsListViewHolder, so a change to either side must be made
 * in both.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class RecGoodsDetailHotSaleAdapter$HotSaleGoodsListViewHolder$$ViewBinder<T extends RecGoodsDetailHotSaleAdapter.HotSaleGoodsListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the id here: the goods picture id fills item_recycler_goods_pic.
    view = finder.findRequiredView(source, R.id.item_normal_recycler_image_goods_pic, "field 'item_recycler_goods_pic'");
    target.item_recycler_goods_pic = (ImageView) finder.castView(view, R.id.item_normal_recycler_image_goods_pic, "field 'item_recycler_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
    target.item_normal_recycler_linear_video_tag = (LinearLayout) finder.castView(view, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
    // The goods name id fills item_recycler_goods_name, another pair whose field name is not the
    // id.
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_name, "field 'item_recycler_goods_name'");
    target.item_recycler_goods_name = (TextView) finder.castView(view, R.id.item_normal_recycler_tv_goods_name, "field 'item_recycler_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
    target.tv_recycler_goods_price_original_remind = (TextView) finder.castView(view, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
    target.tv_recycler_goods_price_original = (TextView) finder.castView(view, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
    target.item_normal_recycler_tv_sale_num = (TextView) finder.castView(view, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
    target.item_normal_recycler_tv_goods_price_tag = (TextView) finder.castView(view, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
    view = finder.findRequiredView(source, R.id.tv_recycler_money_flag, "field 'tv_recycler_money_flag'");
    target.tv_recycler_money_flag = (TextView) finder.castView(view, R.id.tv_recycler_money_flag, "field 'tv_recycler_money_flag'");
    // The price id item_normal_recycler_tv_goods_price fills the field tv_recycler_goods_price_1,
    // so look the view up by this id, not by the field name.
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price, "field 'tv_recycler_goods_price_1'");
    target.tv_recycler_goods_price_1 = (TextView) finder.castView(view, R.id.item_normal_recycler_tv_goods_price, "field 'tv_recycler_goods_price_1'");
    // The coupon container is cast to LinearLayout; the layout must declare it as one, or castView
    // fails.
    view = finder.findRequiredView(source, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
    target.linear_recycler_goods_coupon_base = (LinearLayout) finder.castView(view, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
    target.tv_recycler_goods_coupon_value = (TextView) finder.castView(view, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
    view = finder.findRequiredView(source, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
    target.tv_recycler_coupon = (TextView) finder.castView(view, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
  }

  @Override
  public void unbind(T target) {
    target.item_recycler_goods_pic = null;
    target.item_normal_recycler_linear_video_tag = null;
    target.item_recycler_goods_name = null;
    target.tv_recycler_goods_price_original_remind = null;
    target.tv_recycler_goods_price_original = null;
    target.item_normal_recycler_tv_sale_num = null;
    target.item_normal_recycler_tv_goods_price_tag = null;
    target.tv_recycler_money_flag = null;
    target.tv_recycler_goods_price_1 = null;
    target.linear_recycler_goods_coupon_base = null;
    target.tv_recycler_goods_coupon_value = null;
    target.tv_recycler_coupon = null;
  }
}
