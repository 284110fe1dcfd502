/*
 * Binds a horizontal strip of hot goods, each with image, title and formatted price, from the
 * adapter's own copy of the list. updateData swaps that copy wholesale, and clicks report the
 * holder's current adapter position to one optional listener.
 */
package com.raldaro.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日上新头部的热销推荐（横向）：图片、标题、券后价
 */
public class RecNewsArrivalHotGoodsAdapter extends RecyclerView.Adapter<RecNewsArrivalHotGoodsAdapter.HotGoodsVH> {

    public interface HotGoodsClickListener {
        void onItemClick(View itemView, int position);
    }

    private final Context context;
    /**
     * Copied in the constructor and in updateData, so later changes to the caller's list are not
     * seen.
     */
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    private HotGoodsClickListener hotGoodsClickListener;

    public RecNewsArrivalHotGoodsAdapter(Context context, List<GoodsNormalBean> goodsList) {
        this.context = context;
        this.goodsList.addAll(goodsList);
    }

    public void updateData(List<GoodsNormalBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Position is the list index directly; this list has no header or footer.
     */
    public GoodsNormalBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(HotGoodsClickListener listener) {
        this.hotGoodsClickListener = listener;
    }

    @Override
    public HotGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotGoodsVH(LayoutInflater.from(context).inflate(R.layout.item_news_arrival_hot_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final HotGoodsVH holder, int position) {
        GoodsNormalBean bean = goodsList.get(position);
        PicLoader.load(context, bean.getImage(), holder.pic);
        holder.name.setText(bean.getTitle());
        holder.price.setText(PriceFormatter.format(bean.getPrice()));
        // A new listener is attached on every bind, replacing the one from the previous bind of
        // this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotGoodsClickListener != null) {
                    // The position is read at click time, so it reflects moves since this bind.
                    hotGoodsClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the goods; an empty list shows no rows.
        return goodsList.size();
    }

    /**
     * Finds the three child views once per created row so binds skip findViewById.
     */
    static class HotGoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        final TextView price;

        HotGoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_hot_goods_pic);
            name = (TextView) itemView.findViewById(R.id.item_hot_goods_name);
            price = (TextView) itemView.findViewById(R.id.item_hot_goods_price);
        }
    }
}
