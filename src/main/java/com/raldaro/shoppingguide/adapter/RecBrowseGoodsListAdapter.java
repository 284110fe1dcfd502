/*
 * Lays out browsing history as one flat list: rows 0 to n-1 are on-sale items, row n is the clear
 * row, and the rest are off-sale items. getItemViewType, getItem and getItemCount all derive from
 * the two list sizes, so they stay in step only because setData replaces both lists together. Taps
 * on goods rows reach the single listener with the adapter position; the clear row's holder is
 * handed the off-sale list and the listener when bound.
 */
package com.raldaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.holder.BrowseGoodsListClearVH;
import com.raldaro.shoppingguide.adapter.holder.BrowseGoodsListFailureVH;
import com.raldaro.shoppingguide.adapter.holder.BrowseGoodsListVH;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览足迹列表：在售的商品，然后是“清空已下架商品”一行（没有已下架商品时隐藏），然后是已下架的商品。
 * 商品行和清空按钮的点击都交给 OnItemClickListener：清空按钮的 view 是 item_browse_btn_clear_failure。
 */
public class RecBrowseGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * View types are chosen by position relative to onSaleList.size().
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CLEAR = 1;
    private static final int TYPE_FAILURE = 2;

    private final Activity activity;
    /**
     * Own copies filled by setData, so the caller's lists can change without affecting the
     * adapter.
     */
    private final List<Foot_Goods_Local> onSaleList = new ArrayList<>();
    private final List<Foot_Goods_Local> failureList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecBrowseGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * @param onSaleList  在售的足迹
     * @param failureList 已下架的足迹
     */
    public void setData(List<Foot_Goods_Local> onSaleList, List<Foot_Goods_Local> failureList) {
        this.onSaleList.clear();
        this.onSaleList.addAll(onSaleList);
        this.failureList.clear();
        this.failureList.addAll(failureList);
        notifyDataSetChanged();
    }

    /**
     * @param position 适配器位置；清空按钮那一行返回 null
     */
    public Foot_Goods_Local getItem(int position) {
        // Example: 3 on-sale and 2 off-sale give positions 0-2 on-sale, 3 the clear row, and 4 and
        // 5 mapping to failureList indexes 0 and 1.
        if (position < onSaleList.size()) {
            return onSaleList.get(position);
        }
        if (position == onSaleList.size()) {
            return null;
        }
        return failureList.get(position - onSaleList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < onSaleList.size()) {
            return TYPE_NORMAL;
        }
        return position == onSaleList.size() ? TYPE_CLEAR : TYPE_FAILURE;
    }

    @Override
    public int getItemCount() {
        // The clear row always counts, so an empty history still has one row.
        return onSaleList.size() + 1 + failureList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_CLEAR) {
            return new BrowseGoodsListClearVH(inflater.inflate(R.layout.item_recycler_browse_goods_clear, parent, false), activity);
        }
        // The clear holder returns above and gets no row click here; it receives the listener in
        // onBindViewHolder instead.
        final RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FAILURE) {
            holder = new BrowseGoodsListFailureVH(inflater.inflate(R.layout.item_recycler_browse_goods_failure, parent, false), activity);
        } else {
            holder = new BrowseGoodsListVH(inflater.inflate(R.layout.item_recycler_browse_goods, parent, false), activity);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the row may have moved since binding;
                // NO_POSITION means it is being removed or the data just changed.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class mirrors the view type, so goods holders never get the null that
        // getItem returns for the clear row.
        if (holder instanceof BrowseGoodsListClearVH) {
            ((BrowseGoodsListClearVH) holder).bindData(failureList, onItemClickListener);
        } else if (holder instanceof BrowseGoodsListFailureVH) {
            ((BrowseGoodsListFailureVH) holder).bindData(getItem(position));
        } else {
            ((BrowseGoodsListVH) holder).bindData(getItem(position));
        }
    }
}
