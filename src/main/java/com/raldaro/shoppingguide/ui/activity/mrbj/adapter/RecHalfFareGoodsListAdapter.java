/*
 * Extends the nine list adapter with an optional header row. getHeaderCount returns 1 when at
 * least one banner is set and 0 otherwise. The header hooks inflate layout_half_fare_header_banner
 * into a HalfFareHeaderVH and bind the whole banner list to it.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.holder.HalfFareHeaderVH;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.HalfFareNewBannerBean;
import com.raldaro.shoppingguide.ui.index.nine.adapter.RecNineNewGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 半价商品列表：有 banner 时第一行是 banner 头部（HalfFareHeaderVH），其后是商品行
 */
public class RecHalfFareGoodsListAdapter extends RecNineNewGoodsListAdapter {

    private List<HalfFareNewBannerBean> banners = new ArrayList<>();

    public RecHalfFareGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        super(activity, goodsList);
    }

    public void setBanners(List<HalfFareNewBannerBean> banners) {
        // A null list becomes an empty one, so getHeaderCount never reads null and the header is
        // dropped. notifyDataSetChanged redraws every row because the row count may change by one.
        this.banners = banners == null ? new ArrayList<HalfFareNewBannerBean>() : banners;
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderCount() {
        return banners.size() > 0 ? 1 : 0;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        return new HalfFareHeaderVH(LayoutInflater.from(activity).inflate(R.layout.layout_half_fare_header_banner, parent, false), activity);
    }

    @Override
    protected void bindHeaderHolder(RecyclerView.ViewHolder holder) {
        ((HalfFareHeaderVH) holder).bindBanners(banners);
    }
}
