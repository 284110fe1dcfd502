/*
 * Attaches the holder's recyclerViewGraphic field to the recycler_goods_detail_graphic view found
 * in the source, requiring that view to exist, and clears the field again in unbind.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class GoodsDetailModule2$$ViewBinder<T extends GoodsDetailModule2> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_goods_detail_graphic, "field 'recyclerViewGraphic'");
    target.recyclerViewGraphic = finder.castView(view, R.id.recycler_goods_detail_graphic, "field 'recyclerViewGraphic'");
  }

  public void unbind(T target) {
    target.recyclerViewGraphic = null;
  }
}
