/*
 * Shows one browse-history entry in the failure style. bindData copies a Foot_Goods_Local's
 * picture, title, formatted coupon value and price, sales text and formatted browse time into
 * views bound through ButterKnife. It also hides the new-goods flag, always applies the plain
 * coupon background, and toggles the off-shelf and video markers from the entry's flags. Views are
 * bound once in the constructor and reused across binds, so each bind sets every visibility
 * explicitly.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.db.Foot_Goods_Local;
import com.raldaro.shoppingguide.util.format.CountdownUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * A recycled holder: each bindData call must overwrite everything the previous entry set.
 */
public class BrowseGoodsListFailureVH extends RecyclerView.ViewHolder {

    /**
     * Passed to PicLoader when loading the goods picture.
     */
    private Context context;

    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;         // 商品图片
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;         // 商品名称
    @Bind(R.id.item_recycler_goods_price_coupon)
    TextView item_recycler_goods_price_coupon; // 优惠券价格
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;       // 销量
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;       // 商品价格
    @Bind(R.id.item_recycler_browse_time)
    TextView item_recycler_browse_time;        // 浏览时间
    @Bind(R.id.item_linear_status_failure)
    LinearLayout item_linear_status_failure;   // 已下架
    @Bind(R.id.item_browse_recycler_linear_video_tag)
    LinearLayout item_browse_recycler_linear_video_tag;   // 视频标记
    @Bind(R.id.item_relative_name_price)
    LinearLayout item_relative_name_price;
    @Bind(R.id.item_recycler_linear_new_flag)
    LinearLayout item_recycler_linear_new_flag;// 新商品标记
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;// 脚印优惠券背景

    /**
     * ButterKnife.bind runs here, so the annotated fields are non-null before any bindData call.
     */
    public BrowseGoodsListFailureVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * foot_goods_local must be non-null, since its getters are called directly.
     */
    public void bindData(Foot_Goods_Local foot_goods_local) {
        // Hidden on every bind. This style never shows the new flag, whatever the entry's is_new
        // value.
        item_recycler_linear_new_flag.setVisibility(View.GONE);
        // 商品图片
        PicLoader.load(context, foot_goods_local.getPic(), item_recycler_goods_pic);
        // 商品名称
        item_recycler_goods_name.setText(foot_goods_local.getTitle());
        // 优惠券价格
        item_recycler_goods_price_coupon.setText(PriceFormatter.format(foot_goods_local.getCoupon_value()));
        // 商品价格
        item_recycler_goods_price1.setText(PriceFormatter.format(foot_goods_local.getPrice()));
        // 销量
        item_recycler_goods_volume.setText(foot_goods_local.getSell_num());
        // 时间日期格式化
        item_recycler_browse_time.setText(CountdownUtil.formatTime(foot_goods_local.getBrowsing_time()));
        // Set on every bind, matching the background BrowseGoodsListVH uses for entries that are
        // not new.
        item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        // 0下架  1在售
        if (foot_goods_local.getOverdue() == 0) {
            // An overdue value of 0 shows the off-shelf marker.
            item_linear_status_failure.setVisibility(View.VISIBLE);
        } else {
            // Any overdue value other than 0, not only 1, hides the marker.
            item_linear_status_failure.setVisibility(View.GONE);
        }
        // 1显示视频标记
        if (foot_goods_local.getIs_video() == 1) {
            // Only an is_video value of exactly 1 shows the video tag.
            item_browse_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility, so a recycled holder never keeps the previous entry's
            // tag.
            item_browse_recycler_linear_video_tag.setVisibility(View.GONE);
        }
    }

}
