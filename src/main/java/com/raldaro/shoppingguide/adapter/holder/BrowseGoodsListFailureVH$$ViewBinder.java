/*
 * Fills the view fields of a BrowseGoodsListFailureVH from its item view and clears them again.
 * bind looks up each required view by resource id and casts it to its field's type. unbind sets
 * the same eleven fields back to null. It pairs with the @Bind annotations in
 * BrowseGoodsListFailureVH, so every annotated field there has a matching lookup and cast here,
 * and a matching reset in unbind.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

/**
 * The type bound lets this binder also fill subclasses of the holder. The holder's fields are
 * package-private, so this class in the same package can assign them.
 */
public class BrowseGoodsListFailureVH$$ViewBinder<T extends BrowseGoodsListFailureVH> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item view handed to ButterKnife.bind, and finder performs the lookups in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is only needed until it is
    // cast into its field.
    View view;
    // findRequiredView fails with an error built from the quoted field description when the id is
    // absent. Every id listed here must therefore exist in the item layout.
    view = finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
    // castView converts to the field's declared type, here ImageView. A view of another type makes
    // binding fail, naming the same field.
    target.item_recycler_goods_pic = finder.castView(view, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
    target.item_recycler_goods_name = finder.castView(view, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
    view = finder.findRequiredView(source, R.id.item_recycler_goods_price_coupon, "field 'item_recycler_goods_price_coupon'");
    target.item_recycler_goods_price_coupon = finder.castView(view, R.id.item_recycler_goods_price_coupon, "field 'item_recycler_goods_price_coupon'");
    view = finder.findRequiredView(source, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
    target.item_recycler_goods_volume = finder.castView(view, R.id.item_recycler_goods_volume, "field 'item_recycler_goods_volume'");
    view = finder.findRequiredView(source, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
    target.item_recycler_goods_price1 = finder.castView(view, R.id.item_recycler_goods_price1, "field 'item_recycler_goods_price1'");
    view = finder.findRequiredView(source, R.id.item_recycler_browse_time, "field 'item_recycler_browse_time'");
    target.item_recycler_browse_time = finder.castView(view, R.id.item_recycler_browse_time, "field 'item_recycler_browse_time'");
    view = finder.findRequiredView(source, R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
    target.item_linear_status_failure = finder.castView(view, R.id.item_linear_status_failure, "field 'item_linear_status_failure'");
    view = finder.findRequiredView(source, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
    target.item_browse_recycler_linear_video_tag = finder.castView(view, R.id.item_browse_recycler_linear_video_tag, "field 'item_browse_recycler_linear_video_tag'");
    // This field is bound only in this binder. The BrowseGoodsListVH binder fills ten fields and
    // leaves this one out.
    view = finder.findRequiredView(source, R.id.item_relative_name_price, "field 'item_relative_name_price'");
    target.item_relative_name_price = finder.castView(view, R.id.item_relative_name_price, "field 'item_relative_name_price'");
    view = finder.findRequiredView(source, R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'");
    target.item_recycler_linear_new_flag = finder.castView(view, R.id.item_recycler_linear_new_flag, "field 'item_recycler_linear_new_flag'");
    view = finder.findRequiredView(source, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
    target.item_recycler_linear_coupon_bac = finder.castView(view, R.id.item_recycler_linear_coupon_bac, "field 'item_recycler_linear_coupon_bac'");
  }

  /**
   * Nulls every field set in bind, so the holder drops its references to the item's views. Each
   * field must appear in both methods.
   */
  @Override public void unbind(T target) {
    target.item_recycler_goods_pic = null;
    target.item_recycler_goods_name = null;
    target.item_recycler_goods_price_coupon = null;
    target.item_recycler_goods_volume = null;
    target.item_recycler_goods_price1 = null;
    target.item_recycler_browse_time = null;
    target.item_linear_status_failure = null;
    target.item_browse_recycler_linear_video_tag = null;
    target.item_relative_name_price = null;
    target.item_recycler_linear_new_flag = null;
    target.item_recycler_linear_coupon_bac = null;
  }
}
