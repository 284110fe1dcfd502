/*
 * Attaches the holder's frame_empty_base field to the frame_empty_base view in the source, failing
 * if that view is missing, and clears the field again in unbind.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class GoodsDetailModuleEmptyVH$$ViewBinder<T extends GoodsDetailModuleEmptyVH> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
    target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");
  }

  public void unbind(T target) {
    target.frame_empty_base = null;
  }
}
