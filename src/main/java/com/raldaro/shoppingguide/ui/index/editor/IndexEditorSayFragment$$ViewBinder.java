/*
 * Copies seven views from a layout into the matching fields of an IndexEditorSayFragment and
 * clears them again. bind looks each view up by its id and casts it to the field's type. unbind
 * sets the same seven fields back to null, so the fragment stops holding the view tree once its
 * view is torn down.
 */
package com.raldaro.shoppingguide.ui.index.editor;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dataoke.shoppingguide.app596485.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent instead
        // of returning null, so every field assigned here is non-null after bind returns.
        view = finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'");
        // castView converts the found View to the field's declared type; a layout view of the
        // wrong class fails here, naming the same field.
        target.tvWebTitle = finder.castView(view, R.id.index_editor_tv_title, "field 'tvWebTitle'");
        view = finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        target.progressBarWeb = finder.castView(view, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Must mirror the field list in bind; the fragment reaches this through ButterKnife.unbind
        // in onDestroyView.
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
