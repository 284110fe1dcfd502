/*
 * Shows a store's info and goods as RecyclerView rows followed by one footer row, or a single
 * empty-state row when the list is empty. getItemViewType turns each bean's type string into a
 * view type (store 1, goods 2, anything else 4), gives the last position type -2 and an empty list
 * type -3, and onCreateViewHolder picks the holder and layout for each type. Only goods rows
 * forward clicks to the listener; footerStatus feeds the footer and is changed through
 * setFooterStatus, while appendGoods grows the list in place for load-more.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.adapter.holder.EmptyNormalVH;
import com.raldaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.GoodsDetailModuleEmptyVH;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.ModuleStoreGoodsVH;
import com.raldaro.shoppingguide.ui.detail.adapter.vh.ModuleStoreInfoVH;
import com.raldaro.shoppingguide.ui.detail.bean.StoreGoodsBean;

import java.util.List;

public class RecStoreGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<StoreGoodsBean> storeGoods;

    /**
     * Status handed to FooterViewHolder.bindStatus; starts at 5 until setFooterStatus changes it.
     */
    private int footerStatus = 5;

    private int headerCount = 0;
    /**
     * Set to 1 on every getItemViewType call, which makes position plus it equal to the item count
     * only at the footer row.
     */
    private int emptyFlag = 0;

    public RecStoreGoodsListAdapter() {
    }

    public RecStoreGoodsListAdapter(Activity activity, List<StoreGoodsBean> storeGoods) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.storeGoods = storeGoods;
    }


    /**
     * A null type throws NullPointerException at the string switch; any other unmatched string
     * falls to 4, which onCreateViewHolder turns into the placeholder module holder.
     */
    private int resolveViewType(StoreGoodsBean item) {
        String type = item.getType();

        int flag;
        switch (type) {
            case "store":
                flag = 1;
                break;
            case "goods":
                flag = 2;
                break;
            default:
                flag = 4;
                break;
        }
        return flag;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, or for the empty-state row when the list is empty: three
        // beans give four rows, no beans give one.
        return storeGoods.size() + headerCount + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ModuleStoreGoodsVH) {
            StoreGoodsBean storeGoodsBean = storeGoods.get(position - headerCount);
            ((ModuleStoreGoodsVH) holder).bind(storeGoodsBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only goods rows report clicks; getAdapterPosition is read at click time so
                    // inserts made by appendGoods do not leave it stale, and the listener must be
                    // set first.
                    int clickPosition = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, clickPosition);
                }
            });
        } else if (holder instanceof ModuleStoreInfoVH) {
            StoreGoodsBean storeGoodsBean = storeGoods.get(position - headerCount);
            ((ModuleStoreInfoVH) holder).bind(storeGoodsBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = holder.getAdapterPosition();
                }
            });
        } else if (holder instanceof EmptyNormalVH) {
            ((EmptyNormalVH) holder).bindRemind(storeGoods, "店铺商品数据不足(｡･∀･)ﾉ");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = holder.getAdapterPosition();
                }
            });
        } else if (holder instanceof GoodsDetailModuleEmptyVH) {
            GoodsDetailModuleEmptyVH vh = (GoodsDetailModuleEmptyVH) holder;
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindStatus(footerStatus, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // load more
    public void appendGoods(List<StoreGoodsBean> moreGoods) {
        // moreGoods must not be null and storeGoods must accept add; each item is announced
        // separately, so with three beans, appending two inserts at positions 3 and 4 and moves
        // the footer from 3 to 5.
        for (StoreGoodsBean goods : moreGoods) {
            int itemPosition = storeGoods.size();
            storeGoods.add(goods);
            notifyItemInserted(itemPosition + headerCount);
        }
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = position;
        emptyFlag = 1;

        // Example with three beans: positions 0 to 2 take the bean's type, and position 3 meets 3
        // + 1 == 3 + 0 + 1 and becomes the footer.
        if (storeGoods.size() > 0) {
            if (0 <= position && position < storeGoods.size()) {
                // Reset to 0 here, so positions inside the list index storeGoods directly.
                headerCount = 0;
                viewType = resolveViewType(storeGoods.get(position - headerCount));
            } else if (position + emptyFlag == storeGoods.size() + headerCount + 1) {
                viewType = -2;
            }
        } else {
            // With no beans every position is the empty-state row; getItemCount then reports one.
            viewType = -3;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.layout_goods_detail_new_1_top3_goods_store1, null);
            holder = new ModuleStoreInfoVH(view, activity);
        } else if (viewType == 2) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_detail_store_goods_list, null);
            holder = new ModuleStoreGoodsVH(view, activity);
        } else if (viewType == -3) {
            View view = View.inflate(parent.getContext(), R.layout.layout_status_empty_normal_goods_list, null);
            holder = new EmptyNormalVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // Type 4 and any other unmatched type land here, giving the placeholder module row.
            View view = View.inflate(parent.getContext(), R.layout.layout_goods_detail_new_module_empty, null);
            holder = new GoodsDetailModuleEmptyVH(view, activity);
        }
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setData(List<StoreGoodsBean> storeGoods) {
        // Swapping the list triggers a full refresh; the footer or empty row is recomputed from
        // the new size.
        this.storeGoods = storeGoods;
        notifyDataSetChanged();
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
        // Redraws every row, not just the footer, because notifyDataSetChanged is used.
        notifyDataSetChanged();
    }

    /**
     * Valid only for bean rows; the footer position equals storeGoods.size() and would throw
     * IndexOutOfBoundsException.
     */
    public StoreGoodsBean getItem(int position) {
        return storeGoods.get(position - headerCount);
    }

    // item点击监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
