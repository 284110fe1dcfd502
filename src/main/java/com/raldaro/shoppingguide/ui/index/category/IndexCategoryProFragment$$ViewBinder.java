/*
 * Fills the fragment's three ButterKnife-bound views from the inflated layout and clears them
 * again. bind looks up each id, failing with the quoted field name if it is missing, and casts the
 * view to the field's type; the swipe_target view becomes the grid field mErvLevel2. unbind is
 * reached through ButterKnife.unbind in onDestroyView and sets all three fields back to null.
 */
package com.raldaro.shoppingguide.ui.index.category;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class IndexCategoryProFragment$$ViewBinder<T extends IndexCategoryProFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ervLevel1, "field 'mErvLevel1'");
        target.mErvLevel1 = finder.castView(view, R.id.ervLevel1, "field 'mErvLevel1'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field " +
                "'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field " +
                "'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mErvLevel2'");
        target.mErvLevel2 = finder.castView(view, R.id.swipe_target, "field 'mErvLevel2'");
    }

    @Override
    public void unbind(T target) {
        target.mErvLevel1 = null;
        target.mSwipeToLoadLayout = null;
        target.mErvLevel2 = null;
    }
}
