/*
 * Finds the required item_graphic_pic view in the item layout and assigns it to the picture
 * holder's ImageView field; unbind sets that field back to null.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class RecGoodsDetailPicListAdapter$PicListViewHolder$$ViewBinder<T extends RecGoodsDetailPicListAdapter.PicListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_graphic_pic, "field 'item_graphic_pic'");
    target.item_graphic_pic = (ImageView) finder.castView(view, R.id.item_graphic_pic, "field 'item_graphic_pic'");
  }

  @Override
  public void unbind(T target) {
    target.item_graphic_pic = null;
  }
}
