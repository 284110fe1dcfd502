/*
 * Placeholder row holder that RecStoreGoodsListAdapter creates for unmatched view types; it only
 * binds its frame_empty_base container and keeps the activity and the activity's application
 * context, with nothing filled in on bind.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;

public class GoodsDetailModuleEmptyVH extends RecyclerView.ViewHolder {

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context context;

    public GoodsDetailModuleEmptyVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }
}
