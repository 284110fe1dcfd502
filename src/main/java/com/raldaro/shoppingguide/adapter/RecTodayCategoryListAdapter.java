/*
 * Shows one category's goods as a grid with a full-width sort-bar header at position 0 and a
 * full-width footer at the end, both present even when there are no goods. The sort bar shows the
 * presenter's saved order and, on change, saves the new one and asks the presenter to reload, so
 * fresh data comes back through refreshData. Every bound row carries its position as
 * contentDescription for the presenter to read.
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
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.db.Today_Classify;
import com.raldaro.shoppingguide.ui.index.home.presenter.TodayCategoryPresenter;
import com.raldaro.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类商品列表：头部（排序栏）、两列商品、底部加载条。
 * 每个条目的 contentDescription 是它的位置（头部为 "0"），presenter 据此判断头部是否已滑出。
 */
public class RecTodayCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final TodayCategoryPresenter presenter;
    private final String categoryId;
    private Today_Classify header;
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    /** 底部加载条状态：0 加载中，2 没有更多，3 可继续加载，4 加载失败，11 暂无更多 */
    private int loadStatus = 3;
    private RecyclerItemClickListener itemClickListener;

    public RecTodayCategoryListAdapter(Activity activity, TodayCategoryPresenter presenter, String categoryId,
                                       Today_Classify header, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.header = header;
        // Copied, so the caller's list can change without affecting the adapter.
        this.goodsList.addAll(goodsList);
    }

    public void refreshData(Today_Classify header, List<GoodsNormalBean> goodsList) {
        this.header = header;
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> goodsList) {
        // Position 0 is the header, so new goods begin right after the current last one: 10 goods
        // mean insertion at 11.
        int start = this.goodsList.size() + 1;
        this.goodsList.addAll(goodsList);
        notifyItemRangeInserted(start, goodsList.size());
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // The footer always exists here, so the last row is always it and can be refreshed
        // unconditionally.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * @param position 适配器位置（头部占 0）
     */
    public GoodsNormalBean getItem(int position) {
        // Position 0 and the footer position fall outside goodsList and throw.
        return goodsList.get(position - 1);
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Header and footer always count: 0 goods give 2 rows, 10 goods give 12.
        return goodsList.size() + 2;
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
                    // Goods take one span; header and footer take the whole row.
                    return getItemViewType(position) == TYPE_GOODS ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new HeaderVH(inflater.inflate(R.layout.item_header_today_category, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        return new GoodsListLinearVH(inflater.inflate(R.layout.item_home_goods_grid, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Set before the type branch, so every row, header and footer included, carries its
        // current position.
        holder.itemView.setContentDescription(String.valueOf(position));
        if (holder instanceof HeaderVH) {
            GoodsListOrderByView orderView = ((HeaderVH) holder).orderView;
            // Re-applies the presenter's saved order on each bind, so a recycled header shows the
            // current selection.
            orderView.setSelectedOrder(true, presenter.getOrderBy());
            // A new listener replaces the old one on each bind.
            orderView.setOnOrderByChangeListener(new GoodsListOrderByView.OrderByChangeListener() {
                @Override
                public void onOrderByChanged(String orderBy) {
                    // Saving comes first, so the new order is already stored when the reload
                    // starts.
                    presenter.saveOrderBy(orderBy);
                    presenter.loadData(70003);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindStatus(loadStatus, null);
        } else {
            ((GoodsListLinearVH) holder).bindData(goodsList.get(position - 1));
            // The listener is replaced on each bind; the position is read at click time.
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

    /**
     * Holds the sort bar, found once when the header row is created.
     */
    static class HeaderVH extends RecyclerView.ViewHolder {
        final GoodsListOrderByView orderView;

        HeaderVH(View itemView) {
            super(itemView);
            orderView = (GoodsListOrderByView) itemView.findViewById(R.id.order_view_header_today_category);
        }
    }
}
