/*
 * Connects IndexActivity's views to its fields and detaches them again, using ButterKnife's
 * Finder. bind looks up each view id in source with findRequiredView, passing a field description
 * that appears in the error raised when the id is absent. castView then casts the found view to
 * the field's type before it is stored on target. unbind sets the same thirteen fields back to
 * null, so bind and unbind must list the same fields whenever the layout or the activity's
 * annotated fields change.
 */
package com.raldaro.shoppingguide.ui.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.widget.NoScrollViewPager;
import com.raldaro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * @Note 首页
 */
public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Fields are assigned one after another, so if an id is missing or a view has the wrong class,
     * binding stops at that field with an error and the fields bound before it stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each block passes the id and field description twice, once for the lookup and once for
        // the cast, so both possible error messages name the same field.
        target.btnRemoveTest = (Button) finder.castView((View) finder.findRequiredView(
                source, R.id.btn_test_remove, "field 'btnRemoveTest'"),
                R.id.btn_test_remove, "field 'btnRemoveTest'");

        target.btnAddTest = (Button) finder.castView((View) finder.findRequiredView(
                source, R.id.btn_test_add, "field 'btnAddTest'"),
                R.id.btn_test_add, "field 'btnAddTest'");

        // The pager is cast to NoScrollViewPager, so the layout's view at index_view_pager must be
        // that class or a subclass.
        target.indexViewPager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(
                source, R.id.index_view_pager, "field 'indexViewPager'"),
                R.id.index_view_pager, "field 'indexViewPager'");

        target.frameTabBac = (FrameLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.frame_index_indicator_base, "field 'frameTabBac'"),
                R.id.frame_index_indicator_base, "field 'frameTabBac'");

        target.recIndicator = (RecyclerIndicatorView) finder.castView((View) finder.findRequiredView(
                source, R.id.recycler_indicator, "field 'recIndicator'"),
                R.id.recycler_indicator, "field 'recIndicator'");

        //嵌套广告模块
        target.imageIndexAdReminder = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'"),
                R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");

        target.imageIndexAdClose = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.image_index_ad_close, "field 'imageIndexAdClose'"),
                R.id.image_index_ad_close, "field 'imageIndexAdClose'");

        target.linearIndexAdClose = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.linear_index_ad_close, "field 'linearIndexAdClose'"),
                R.id.linear_index_ad_close, "field 'linearIndexAdClose'");

        target.relativeIndexAdBase = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'"),
                R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");

        target.relativeIndexWelcomeBase = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.relative_index_welcome_base, "field 'relativeIndexWelcomeBase'"),
                R.id.relative_index_welcome_base, "field 'relativeIndexWelcomeBase'");

        target.imageIndexWelcomeReminder = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.imageIndexWelcomeReminder, "field 'imageIndexWelcomeReminder'"),
                R.id.imageIndexWelcomeReminder, "field 'imageIndexWelcomeReminder'");

        target.linearIndexWelcomeClose = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.linearIndexWelcomeClose, "field 'linearIndexWelcomeClose'"),
                R.id.linearIndexWelcomeClose, "field 'linearIndexWelcomeClose'");

        target.imageIndexWelcomeClose = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.imageIndexWelcomeClose, "field 'imageIndexWelcomeClose'"),
                R.id.imageIndexWelcomeClose, "field 'imageIndexWelcomeClose'");

    }

    /**
     * Unbind only drops the references the target holds and leaves the views themselves alone;
     * after it, any access to these fields on target sees null.
     */
    @Override
    public void unbind(T target) {

        target.btnRemoveTest = null;
        target.btnAddTest = null;
        target.indexViewPager = null;
        target.frameTabBac = null;

        target.recIndicator = null;
        //嵌套广告模块
        target.imageIndexAdReminder = null;

        target.imageIndexAdClose = null;

        target.linearIndexAdClose = null;

        target.relativeIndexAdBase = null;

        target.relativeIndexWelcomeBase = null;

        target.imageIndexWelcomeReminder = null;

        target.linearIndexWelcomeClose = null;

        target.imageIndexWelcomeClose = null;

    }
}
