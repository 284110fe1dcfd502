/*
 * Backs a RecyclerView with an optional block of header rows supplied by subclasses, then one row
 * per goods item, then a single footer row that shows the load status. Because the order is
 * headers, goods, footer, getItemCount is headers plus goods plus one, and getItem subtracts the
 * header count. The presenter fills it by calling refreshData for page 1 and addData for each
 * later page. It then calls setLoadStatus, which rebinds only the footer row.
 */
package com.raldaro.shoppingguide.ui.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.ui.index.nine.adapter.vh.NineGoodsListVH;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（九块九分类、咚咚抢场次、半价场次、商品集合列表共用）：可选的头部行、商品行和底部加载状态行。
 * 加载状态：0 加载中，2 没有更多，3 可继续加载，4 加载失败（滑到底部重试）
 */
public class RecNineNewGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types come from getItemViewType, but onBindViewHolder picks its branch by holder class,
     * not by these values.
     */
    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_GOODS = 2;
    protected static final int TYPE_FOOTER = 3;

    protected Activity activity;
    private List<GoodsNormalBean> goodsList;
    /**
     * Footer status starts at 3 (can load more). The presenter's loadMoreAtEnd also requires at
     * least one goods item, so this starting value alone never triggers a request.
     */
    private int loadStatus = 3;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecNineNewGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        // A null list becomes an empty one, so counting and binding never meet null. A non-null
        // list is kept as given, so addData appends to the caller's list until refreshData
        // replaces it with a copy.
        this.goodsList = goodsList == null ? new ArrayList<GoodsNormalBean>() : goodsList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 头部行数，子类有头部时覆写
     */
    public int getHeaderCount() {
        return 0;
    }

    /**
     * Returns null by default. getItemViewType yields TYPE_HEADER only when getHeaderCount is
     * above 0, so a subclass that overrides getHeaderCount must override this and bindHeaderHolder
     * too.
     */
    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        return null;
    }

    protected void bindHeaderHolder(RecyclerView.ViewHolder holder) {
    }

    /**
     * 按列表位置取商品（头部行之后的位置）
     */
    public GoodsNormalBean getItem(int position) {
        // With 1 header row, list position 3 maps to goodsList index 2. A header or footer
        // position falls outside the list and throws.
        return goodsList.get(position - getHeaderCount());
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public void refreshData(List<GoodsNormalBean> list) {
        // Copies the incoming list, so later addData calls never change the caller's list. The
        // argument must not be null.
        goodsList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsNormalBean> list) {
        // The insert position is taken before appending. With 1 header and 20 goods, 20 new items
        // are reported at positions 21 to 40, and the footer moves to 41.
        int start = getHeaderCount() + goodsList.size();
        goodsList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        // The footer is always the last position, so only that row is rebound to show the new
        // status.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are checked first. With no headers and no goods, position 0 is the footer.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return createHeaderHolder(parent);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        return new NineGoodsListVH(inflater.inflate(R.layout.item_recycler_nine_goods, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Goods rows and the footer are recognised by holder class, and any other holder is
        // treated as a header.
        if (holder instanceof NineGoodsListVH) {
            ((NineGoodsListVH) holder).bindData(getItem(position));
            // The listener is set on every bind and reads getAdapterPosition at click time, so the
            // position stays right after rows are inserted above.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            // 没有商品时底部行不显示（列表的空状态另有视图）
            ((FooterViewHolder) holder).bindStatus(goodsList.isEmpty() ? -1 : loadStatus, null);
        } else {
            bindHeaderHolder(holder);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row, present even when there are no goods.
        return getHeaderCount() + goodsList.size() + 1;
    }
}
