/*
 * Attaches the holder's hotRecyclerView field to the recycler_goods_detail_hot_sale view found in
 * the source, requiring that view to exist, and clears the field again in unbind.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class GoodsDetailModule3$$ViewBinder<T extends GoodsDetailModule3> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
    target.hotRecyclerView = finder.castView(view, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
  }

  public void unbind(T target) {
    target.hotRecyclerView = null;
  }
}
