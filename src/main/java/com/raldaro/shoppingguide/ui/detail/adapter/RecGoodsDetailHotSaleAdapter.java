/*
 * A list of hot-selling goods, drawn with one item layout whose views ButterKnife binds into the
 * inner holder. The constructor stores the list and works out a square image size from the screen
 * width. Each bind takes the bean at the position, fills the image, video tag, title, price
 * labels, sales count, price and coupon value, and sets a click handler that passes the position
 * to the registered listener. replaceSales refills the same list in place and redraws every row.
 */
package com.raldaro.shoppingguide.ui.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.bean.DetailSalesBean;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

public class RecGoodsDetailHotSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context context;

    private List<DetailSalesBean> salesList;
    //HasHead
    private int headerCount = 0;

    private int itemImageSize;

    /**
     * Must be set before a row can be clicked, because the click handler calls it without a null
     * check.
     */
    private HotSaleItemClickListener itemClickListener;

    public void setOnItemClickListener(HotSaleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RecGoodsDetailHotSaleAdapter() {
    }


    /**
     * 构造方法
     */
    public RecGoodsDetailHotSaleAdapter(Activity activity, List<DetailSalesBean> salesList) {
        this.activity = activity;
        this.salesList = salesList;
        this.context = activity.getApplicationContext();
        // Each item image is a square of half the screen width, using integer division. For
        // example, a 1080 px wide screen with the 0 dp margin converting to 0 px gives 540 px per
        // side, and a 1081 px screen also gives 540.
        itemImageSize = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dpToPx(context, 0.0)) / 2;

        // salesList must not be null; it is read here and again in getItemCount.
        System.out.println(salesList.size());
    }

    @Override
    public int getItemCount() {
        return salesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HotSaleGoodsListViewHolder) {
            final DetailSalesBean bean = salesList.get(position - headerCount);
            HotSaleGoodsListViewHolder goodsHolder = (HotSaleGoodsListViewHolder) holder;
            // Keeps RecyclerView from reusing this holder for another position while it is bound.
            goodsHolder.setIsRecyclable(false);
            goodsHolder.bindSalesData(bean);

            // A new listener replaces the old one on every bind. It reports the position captured
            // at this bind, not the current adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * 刷新数据
     */
    public void replaceSales(List<DetailSalesBean> otherSales) {
        // Clears and refills the same list instance in place, so a caller still holding that list
        // sees the new contents too. The new items are copied first, since they may be that list.
        otherSales = new ArrayList<>(otherSales);
        salesList.clear();
        salesList.addAll(otherSales);
        // A full refresh, because the item count and every item may have changed.
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position inside the list gets type 1; for example, position 5 of 10 items gives 1.
        // Any other position is returned unchanged, and onCreateViewHolder builds the same holder
        // for it anyway.
        if (position >= 0 && position < salesList.size()) {
            return 1;

        }

        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_nine_new_module_goods_normal, null);
            holder = new HotSaleGoodsListViewHolder(view);

        } else {
            // 其他类型暂用同一布局
            View view = View.inflate(parent.getContext(), R.layout.item_recycler_nine_new_module_goods_normal, null);
            holder = new HotSaleGoodsListViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    public DetailSalesBean getItem(int position) {
        // Uses the same header offset as onBindViewHolder, so with headerCount at 0 the position
        // is the list index.
        return salesList.get(position - headerCount);
    }

    class HotSaleGoodsListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_normal_recycler_image_goods_pic) ImageView item_recycler_goods_pic;
        @Bind(R.id.item_normal_recycler_linear_video_tag) LinearLayout item_normal_recycler_linear_video_tag;
        @Bind(R.id.item_normal_recycler_tv_goods_name) TextView item_recycler_goods_name;
        @Bind(R.id.tv_recycler_goods_price_original_remind) TextView tv_recycler_goods_price_original_remind;
        @Bind(R.id.tv_recycler_goods_price_original) TextView tv_recycler_goods_price_original;
        @Bind(R.id.item_normal_recycler_tv_sale_num) TextView item_normal_recycler_tv_sale_num;
        @Bind(R.id.item_normal_recycler_tv_goods_price_tag) TextView item_normal_recycler_tv_goods_price_tag;
        @Bind(R.id.tv_recycler_money_flag) TextView tv_recycler_money_flag;
        @Bind(R.id.item_normal_recycler_tv_goods_price) TextView tv_recycler_goods_price_1;
        @Bind(R.id.linear_recycler_goods_coupon_base) LinearLayout linear_recycler_goods_coupon_base;
        @Bind(R.id.tv_recycler_goods_coupon_value) TextView tv_recycler_goods_coupon_value;
        @Bind(R.id.tv_recycler_coupon) TextView tv_recycler_coupon;

        public HotSaleGoodsListViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void bindSalesData(DetailSalesBean bean) {

            //1.Item图片处理
            ViewGroup.LayoutParams imgLayoutParams = item_recycler_goods_pic.getLayoutParams();
            // The cast requires the picture's parent in the item layout to be a RelativeLayout;
            // any other parent makes it fail.
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imgLayoutParams;
            imageParams.height = itemImageSize;
            imageParams.width = itemImageSize;
            item_recycler_goods_pic.setLayoutParams(imageParams);

            PicLoader.load(context, bean.getImage(), item_recycler_goods_pic);

            //2.商品是不是视频
            if (bean.getIs_video() == 1) {//1==是视频，0==没有视频
                item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
            } else {
                item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
            }

            //3.商品名称
            String title = bean.getTitle();
            item_recycler_goods_name.setText(title);

            //4.商品吊牌价格
            if (bean.getIs_tmall() == 1) {
                // An is_tmall value of 1 selects the first label; any other value selects the
                // second.
                tv_recycler_goods_price_original_remind.setText("天猫价");
            } else {
                tv_recycler_goods_price_original_remind.setText("淘宝价");
            }
            tv_recycler_goods_price_original.setText(PriceFormatter.format(bean.getOriginal_price()));

            //5.商品月销量
            String sellNum_R = PriceFormatter.format(PriceFormatter.normalizeCount(bean.getSell_num()));
            item_normal_recycler_tv_sale_num.setText(sellNum_R);

            //6.商品价格
            tv_recycler_goods_price_1.setText(PriceFormatter.format(bean.getPrice()));

            //7.优惠券面值
            tv_recycler_goods_coupon_value.setText(PriceFormatter.format(bean.getCoupon_value()));
        }
    }

    /**
     * item的点击事件接口
     */
    public interface HotSaleItemClickListener {
        /**
         * Called with the adapter position captured when the row was last bound.
         */
        void onItemClick(View view, int position);
    }

}
