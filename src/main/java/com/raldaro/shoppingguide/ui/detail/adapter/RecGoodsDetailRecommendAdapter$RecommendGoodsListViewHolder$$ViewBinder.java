/*
 * Connects a recommended-goods row's five views to the holder's fields and releases them again.
 * bind looks each id up in the source view through the ButterKnife finder and casts the found view
 * to the field's type; unbind nulls the same five fields so the holder no longer keeps the row's
 * views.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class RecGoodsDetailRecommendAdapter$RecommendGoodsListViewHolder$$ViewBinder<T extends RecGoodsDetailRecommendAdapter.RecommendGoodsListViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated row, and the quoted field
    // name is what that error reports; castView then checks the view against the field type.
    view = finder.findRequiredView(source, R.id.item_news_hot_image_goods_pic, "field 'imageGoodsPic'");
    target.imageGoodsPic = finder.castView(view, R.id.item_news_hot_image_goods_pic, "field 'imageGoodsPic'");
    view = finder.findRequiredView(source, R.id.item_news_tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.item_news_tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
    target.tv_recycler_goods_coupon_value = finder.castView(view, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
    view = finder.findRequiredView(source, R.id.tv_recycler_money_flag, "field 'tv_recycler_money_flag'");
    target.tv_recycler_money_flag = finder.castView(view, R.id.tv_recycler_money_flag, "field 'tv_recycler_money_flag'");
    view = finder.findRequiredView(source, R.id.item_news_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.item_news_goods_price, "field 'tvGoodsPrice'");
  }

  public void unbind(T target) {
    target.imageGoodsPic = null;
    target.tvGoodsName = null;
    target.tv_recycler_goods_coupon_value = null;
    target.tv_recycler_money_flag = null;
    target.tvGoodsPrice = null;
  }
}
