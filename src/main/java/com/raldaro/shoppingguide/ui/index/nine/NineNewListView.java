/*
 * Gives a tab page's list presenter the widgets it drives for one NineNewListFragment: the list,
 * loading, error and scroll-status views, the shared floating buttons, the host activity and the
 * page's NineNewTabBean.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldaro.shoppingguide.ui.index.nine.bean.NineNewTabBean;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView   {

    LinearLayout getFloatToTopLayout();

    LinearLayout getLoadingLayout();

    BetterRecyclerView getRecyclerView();

    Activity getHostActivity();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    NestedScrollView getScrollView();

    NineNewTabBean getTabBean();
}
