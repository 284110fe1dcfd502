/*
 * Declares the widgets and launch data a hosting screen exposes to its controller: the activity
 * and its intent, a swipe-refresh list with a header, empty, error and content areas, a retry
 * button, and the title, subtitle and message text.
 */
package com.raldaro.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineNewHostView {

    Activity getActivity();

    LinearLayout getFloatToTopLayout();

    RecyclerView getRecyclerView();

    LinearLayout getHeaderLayout();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyView();

    Intent getIntent();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getErrorLayout();

    Button getRetryButton();

    LinearLayout getContentLayout();

    TextView getMessageView();
}
