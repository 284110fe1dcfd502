/*
 * Shows a goods detail picture list inside an item of an outer RecyclerView. The holder's nested
 * list is bound in the constructor; bindData then builds a non-scrolling vertical
 * LinearLayoutManager and a RecGoodsDetailPicListAdapter from the bean's pictures each time it
 * gets a non-empty list.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.adapter.RecGoodsDetailPicListAdapter;
import com.raldaro.shoppingguide.ui.detail.model.DetailPicsBean;
import com.raldaro.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.List;

public class GoodsDetailModule2 extends RecyclerView.ViewHolder {
    @Bind(R.id.recycler_goods_detail_graphic)
    BetterRecyclerView recyclerViewGraphic;


    private Activity activity;
    private Context context;

    private RecGoodsDetailPicListAdapter picAdapter;

    LinearLayoutManager layoutManager;

    private boolean initialized = false;

    public GoodsDetailModule2(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void bindData(DetailPicsBean detailPics) {

        // A null or empty picture list leaves whatever manager and adapter an earlier call set in
        // place.
        List picStr = detailPics.getPics();

        if (picStr != null) {

            LogUtil.debug("GoodsDetailModule2--->" + picStr.size());

            if (picStr.size() > 0) {
                // Vertical scrolling is turned off, so the nested list never scrolls by itself.
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                //设置布局管理器
                recyclerViewGraphic.setLayoutManager(layoutManager);

                //设置adapter
                picAdapter = new RecGoodsDetailPicListAdapter(activity, picStr);
                // Every non-empty bind replaces both manager and adapter, so no state carries over
                // from the previous pictures.
                recyclerViewGraphic.setAdapter(picAdapter);
            }
        }

    }
}
