/*
 * Drives the new-arrivals page as a grid: one full-width header holding all the page modules,
 * goods cells one span wide, and a full-width footer. Nothing is shown until refreshData first
 * supplies data; after that the header and footer rows always exist, even with zero goods. Header
 * data sits in fields and is pushed into the header holder only when that holder differs from
 * boundHeader, which refreshData clears so the next bind refills it. Goods positions are list
 * index plus one throughout.
 */
package com.raldaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldaro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.raldaro.shoppingguide.adapter.holder.NewsArrivalHeaderVH;
import com.raldaro.shoppingguide.model.AdPopularizeInfoBean;
import com.raldaro.shoppingguide.model.AdPopularizeListBean;
import com.raldaro.shoppingguide.model.CommonDoubleElevenBean;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.TodayNewBannerBean;
import com.raldaro.shoppingguide.model.TodayNewNavigationBean;
import com.raldaro.shoppingguide.model.response.ResponseAdNewsFlash;
import com.raldaro.shoppingguide.model.response.ResponseToolsNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日上新列表：头部（NewsArrivalHeaderVH 的各模块）、两列商品、底部加载条。数据到达前列表为空。
 */
public class RecNewsArrivalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * False until the first refreshData; while false, getItemCount is 0 and setLoadStatus skips
     * the footer refresh.
     */
    private boolean hasData;
    /** 底部加载条状态，同 RecTodayCategoryListAdapter */
    private int loadStatus = 3;
    private RecyclerItemClickListener itemClickListener;

    // 头部各模块
    private String totalText;
    private List<TodayNewBannerBean> bannerList;
    private List<TodayNewNavigationBean> navigationList;
    private ResponseAdNewsFlash newsFlashResponse;
    private ResponseToolsNotice.Notice notice;
    private List<GoodsNormalBean> hotGoodsList;
    private List<AdPopularizeListBean> posterList;
    private AdPopularizeInfoBean posterInfo;
    private CommonDoubleElevenBean doubleElevenBean;
    /** 已填过当前头部数据的头部 holder；同一 holder 再次绑定时不重填（广告位的展示周期只按新数据算） */
    private RecyclerView.ViewHolder boundHeader;

    public RecNewsArrivalListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 换上新的头部数据和第一页商品
     */
    public void refreshData(String totalText, List<TodayNewBannerBean> bannerList,
                            List<TodayNewNavigationBean> navigationList, ResponseAdNewsFlash newsFlashResponse,
                            ResponseToolsNotice.Notice notice, List<GoodsNormalBean> hotGoodsList,
                            List<AdPopularizeListBean> posterList, AdPopularizeInfoBean posterInfo,
                            CommonDoubleElevenBean doubleElevenBean, List<GoodsNormalBean> goodsList) {
        this.totalText = totalText;
        this.bannerList = bannerList;
        this.navigationList = navigationList;
        this.newsFlashResponse = newsFlashResponse;
        this.notice = notice;
        this.hotGoodsList = hotGoodsList;
        this.posterList = posterList;
        this.posterInfo = posterInfo;
        this.doubleElevenBean = doubleElevenBean;
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        hasData = true;
        // Clearing this forces the header holder to take the new module data on the rebind that
        // notifyDataSetChanged triggers.
        boundHeader = null;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goodsList) {
        // Example: 20 goods already shown occupy positions 1-20, so new ones start at 21 and push
        // the footer down.
        int start = this.goodsList.size() + 1;
        this.goodsList.addAll(goodsList);
        notifyItemRangeInserted(start, goodsList.size());
    }

    public boolean hasData() {
        return hasData;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // Before data arrives there are no rows, so getItemCount() - 1 would be -1.
        if (hasData) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * @param position 适配器位置（头部占 0）
     */
    public GoodsNormalBean getItem(int position) {
        // Position 0 is the header; passing it or the footer position throws.
        return goodsList.get(position - 1);
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 20 goods give 22 rows: header 0, goods 1-20, footer 21.
        return hasData ? goodsList.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_GOODS;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The layout manager is read when the adapter is attached, so it must already be set then
        // for the span lookup to be installed.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Goods take one span; header and footer take the whole row. Example: with
                    // span count 2, goods pair up while header and footer fill the width.
                    return getItemViewType(position) == TYPE_GOODS ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new NewsArrivalHeaderVH(inflater.inflate(R.layout.layout_header_news_arrival, parent, false), activity);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        // Goods use the shared GoodsListLinearVH holder with the grid item layout.
        return new GoodsListLinearVH(inflater.inflate(R.layout.item_home_goods_grid, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsArrivalHeaderVH) {
            // A rebind of the same header holder, such as after scrolling back to the top, does
            // not refill it; a different holder instance does.
            if (holder != boundHeader) {
                ((NewsArrivalHeaderVH) holder).setData(totalText, bannerList, navigationList, newsFlashResponse, notice,
                        hotGoodsList, posterList, posterInfo, doubleElevenBean);
                boundHeader = holder;
            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindStatus(loadStatus, null);
        } else {
            ((GoodsListLinearVH) holder).bindData(goodsList.get(position - 1));
            // The listener is replaced on each bind; the position is read at click time so later
            // inserts don't skew it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
