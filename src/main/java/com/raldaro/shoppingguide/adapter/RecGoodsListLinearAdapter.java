/*
 * Shows a single-column goods list with an optional banner header at position 0 and a load-more
 * footer after the last item. headerCount offsets every goods position, so getItem,
 * getItemViewType and addData all shift by one when withHeader is true. The banner view is
 * captured when the header holder is created, and its auto-turning is re-evaluated on each header
 * bind and each setTurning call. Load state lives in loadStatus and reaches the footer through
 * notifyItemChanged on the last row.
 */
package com.raldaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.holder.DiscountHeaderVH;
import com.raldaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldaro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.RushBuyBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 特惠推荐 / 抢购 / 搜索结果的商品列表：可选的横幅头部（DiscountHeaderVH）、单列商品、底部加载条。
 */
public class RecGoodsListLinearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    // 是否有横幅头部
    private final boolean withHeader;
    /**
     * Replaced by reference in setBanners, unlike goodsList, which is copied.
     */
    private List<RushBuyBannerBean> banners = new ArrayList<>();
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    /** 底部加载条状态（见 FooterViewHolder）：0 加载中，2 没有更多，3 可继续加载，4 加载失败 */
    private int loadStatus = 3;
    // 横幅是否轮播（页面可见时）
    private boolean turning = true;
    /**
     * Set in onCreateViewHolder for the header; stays null without a header, which makes
     * updateTurning do nothing.
     */
    private ConvenientBanner banner;
    private OnItemClickListener itemClickListener;

    public RecGoodsListLinearAdapter(Activity activity, boolean withHeader) {
        this.activity = activity;
        this.withHeader = withHeader;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBanners(List<RushBuyBannerBean> banners) {
        this.banners = banners;
        if (withHeader) {
            notifyItemChanged(0);
        }
    }

    /**
     * 页面可见时横幅轮播，不可见时停止
     */
    public void setTurning(boolean turning) {
        this.turning = turning;
        updateTurning();
    }

    private void updateTurning() {
        if (banner == null) {
            return;
        }
        // Turning needs at least two pages; with 0 or 1 banners it is stopped. Pages advance at a
        // 3000 ms interval.
        if (turning && banners.size() > 1) {
            banner.startTurning(3000);
        } else {
            banner.stopTurning();
        }
    }

    public void setData(List<GoodsNormalBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goodsList) {
        // Example: with a header and 10 goods, new items start at position 11, where the footer
        // was.
        int start = headerCount() + this.goodsList.size();
        this.goodsList.addAll(goodsList);
        notifyItemRangeInserted(start, goodsList.size());
        // Rebinds the footer, now at the new last position, with the current loadStatus.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // With no goods there is no footer row to refresh; the status is still stored for when
        // goods arrive.
        if (!goodsList.isEmpty()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * @param position 适配器位置
     */
    public GoodsNormalBean getItem(int position) {
        // Throws for the header or footer position; callers pass only goods positions.
        return goodsList.get(position - headerCount());
    }

    private int headerCount() {
        return withHeader ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (withHeader && position == 0) {
            return TYPE_HEADER;
        }
        // The footer sits right after the last goods item; with no goods this position equals
        // getItemCount and is never requested.
        if (position == headerCount() + goodsList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // 有商品时才显示底部加载条
        return headerCount() + goodsList.size() + (goodsList.isEmpty() ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            View header = inflater.inflate(R.layout.item_recycler_discount_header, parent, false);
            banner = (ConvenientBanner) header.findViewById(R.id.convenient_banner_discount);
            return new DiscountHeaderVH(header, activity);
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        final GoodsListLinearVH holder = new GoodsListLinearVH(
                inflater.inflate(R.layout.item_recycler_goods_list_linear, parent, false), activity);
        // The click listener is set once per holder and reads the live adapter position, so it
        // stays correct after inserts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DiscountHeaderVH) {
            ((DiscountHeaderVH) holder).setBanners(banners);
            // The banner may have just been created or its pages replaced, so turning is
            // re-checked here.
            updateTurning();
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindStatus(loadStatus, null);
        } else if (holder instanceof GoodsListLinearVH) {
            ((GoodsListLinearVH) holder).bindData(getItem(position));
        }
    }
}
