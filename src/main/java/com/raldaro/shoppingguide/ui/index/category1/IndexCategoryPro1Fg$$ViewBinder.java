/*
 * Connects the fragment's eight @Bind fields to their views in the inflated layout, and later
 * releases them. bind fills every field from the source view, and unbind sets the same eight
 * fields back to null. After unbind, the fragment's null checks on these fields tell it whether
 * its layout is still attached.
 */
package com.raldaro.shoppingguide.ui.index.category1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class IndexCategoryPro1Fg$$ViewBinder<T extends IndexCategoryPro1Fg>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by its resource id through findRequiredView, which is required to find it.
   * The description string names the field in the error raised when that id is absent. castView
   * then casts the view to the field's declared widget type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.relativeSearchKeywordBac = (RelativeLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.relative_search_keyword_bac,
            "field 'relativeSearchKeywordBac'"), R.id.relative_search_keyword_bac,
        "field 'relativeSearchKeywordBac'");
    target.tvSearch = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"),
        R.id.tv_search_keyword, "field 'tvSearch'");
    target.linearLoading = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
        R.id.linear_loading, "field 'linearLoading'");
    target.linearCategoryBase = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"),
        R.id.linear_category_base, "field 'linearCategoryBase'");
    target.imageErrorReminder = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
        R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.tvErrorReminder = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
        R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.btnErrorReload = (Button) finder.castView(
        (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
        R.id.btn_error_reload, "field 'btnErrorReload'");
    target.linearErrorReload = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
        R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Nulling the fields drops the fragment's references to a destroyed layout. The fragment's
   * network callback relies on linearLoading becoming null here, so that it stops updating views
   * that no longer exist.
   */
  @Override public void unbind(T target) {
    target.relativeSearchKeywordBac = null;
    target.tvSearch = null;
    target.linearLoading = null;
    target.linearCategoryBase = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
