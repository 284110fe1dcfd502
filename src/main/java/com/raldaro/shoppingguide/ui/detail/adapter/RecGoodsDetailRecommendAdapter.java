/*
 * Lists recommended goods for the goods detail screen in a RecyclerView, one row per
 * DetailRecommendBean. Every position is created and bound as a RecommendGoodsListViewHolder,
 * whose bind loads the picture and writes coupon value, title and price into the row. Positions
 * map straight to list indexes because headerCount stays 0, and a row click reports its current
 * adapter position to the listener, which getItem can turn back into a bean.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.bean.DetailRecommendBean;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.common.LogUtil;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 商品详情-为你推荐
 */
public class RecGoodsDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DetailRecommendBean> recommendBeans;


    /**
     * Offset subtracted from adapter positions to reach list indexes; it is never changed here, so
     * position 3 reads list index 3.
     */
    private int headerCount = 0;

    /**
     * Leaves recommendBeans null, so setData has to supply a list before getItemCount or any bind
     * runs.
     */
    public RecGoodsDetailRecommendAdapter() {
    }

    public RecGoodsDetailRecommendAdapter(Activity activity, List<DetailRecommendBean> recommendBeans) {
        this.activity = activity;
        // The application context, not the activity, is what the holder passes to PicLoader.
        this.context = activity.getApplicationContext();
        this.recommendBeans = recommendBeans;
    }


    @Override
    public int getItemCount() {
        return recommendBeans.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecommendGoodsListViewHolder) {
            DetailRecommendBean recommendBean = recommendBeans.get(position - headerCount);
            ((RecommendGoodsListViewHolder) holder).bind(recommendBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than using the captured position, so the index
                    // stays right after rows shift; a listener must have been set before any
                    // click.
                    int clickPosition = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, clickPosition);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<DetailRecommendBean> recommendBeans) {
        this.recommendBeans = recommendBeans;
        // Full refresh, since the whole list reference is swapped.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Inside the list the type is 1; outside it the position itself is returned, e.g. 4 for
        // position 4 of a four-item list, though getItemCount never exposes such a position.
        if (0 <= position && position < recommendBeans.size()) {
            viewType = 1;
        } else {
            viewType = position;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Both branches inflate the same layout, so every view type ends up as a goods row.
        if (viewType == 1) {
            //商品
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_detail_module_recommend_gird_horizontal, null);
            holder = new RecommendGoodsListViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_goods_detail_module_recommend_gird_horizontal, null);
            holder = new RecommendGoodsListViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public DetailRecommendBean getItem(int position) {
        return recommendBeans.get(position - headerCount);
    }

    // item点击监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Non-static inner class so bind can use the adapter's context for picture loading.
     */
    class RecommendGoodsListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_news_hot_image_goods_pic)
        ImageView imageGoodsPic;
        @Bind(R.id.item_news_tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_recycler_goods_coupon_value)
        TextView tv_recycler_goods_coupon_value;
        @Bind(R.id.tv_recycler_money_flag)
        TextView tv_recycler_money_flag;
        @Bind(R.id.item_news_goods_price)
        TextView tvGoodsPrice;

        public RecommendGoodsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void bind(final DetailRecommendBean item) {
            PicLoader.load(context, item.getImage(), imageGoodsPic);

            // The sell count is parsed and formatted only for this debug line; no view shows it.
            LogUtil.debug("RecNineNewListHotNewAdapter--bindItem--saleNumStr->" + PriceFormatter.format(PriceFormatter.parse(item.getSell_num())));

            tv_recycler_goods_coupon_value.setText(PriceFormatter.format(item.getCoupon_value()));

            tvGoodsName.setText(item.getTitle());
            tvGoodsPrice.setText(PriceFormatter.format(item.getPrice()));

        }
    }
}
