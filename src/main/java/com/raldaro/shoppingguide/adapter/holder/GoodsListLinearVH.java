/*
 * RecyclerView holder for one goods row in a linear list. The constructor keeps a context and lets
 * Butter Knife fill the @Bind fields through the generated GoodsListLinearVH$$ViewBinder, so it
 * must run before bindData touches any view. bindData copies one GoodsNormalBean into the row: the
 * picture through PicLoader, coupon value and price through PriceFormatter, and title and sales as
 * plain text. Flags in the bean choose which tag views are shown and which coupon background is
 * used.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/*
 * 商品列表_列表列表——VH
 */
public class GoodsListLinearVH extends RecyclerView.ViewHolder {

    /* 上下文 */
    private Context context;
    /**
     * Fields stay package-private so the generated binder in this package can assign them
     * directly; each field name must match the one that binder writes.
     */
    @Bind(R.id.item_recycler_goods_pic)
    ImageView               item_recycler_goods_pic;
    @Bind(R.id.item_normal_double_eleven_tag)
    ImageView               item_normal_double_eleven_tag;
    @Bind(R.id.item_recycler_goods_price_youhui)
    TextView                item_recycler_goods_price_youhui;
    @Bind(R.id.item_recycler_goods_name)
    TextView                item_recycler_goods_name;
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;
    @Bind(R.id.item_recycler_goods_price1)
    TextView                item_recycler_goods_price1;
    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView                item_normal_recycler_tv_goods_price_tag;
    @Bind(R.id.item_recycler_goods_volume)
    TextView                item_recycler_goods_volume;
    @Bind(R.id.item_recycler_linear_new_flag)
    LinearLayout            item_recycler_linear_new_flag;
    /**
     * Container whose background drawable bindData switches on the bean's is_new flag.
     */
    @Bind(R.id.item_recycler_linear_coupon_bac) LinearLayout            item_recycler_linear_coupon_bac;

    /**
     * Every branch that hides a view also has a branch that shows it again, and the price tag text
     * is cleared when the new item has none, so a recycled holder does not keep the previous row's
     * state.
     */
    public void bindData(GoodsNormalBean goodsNormalBean) {

        // Uses the context stored by the constructor.
        PicLoader.load(context, goodsNormalBean.getImage(), item_recycler_goods_pic);

        // 优惠券金额
        item_recycler_goods_price_youhui.setText(PriceFormatter.format(goodsNormalBean.getCoupon_value()));

        // 价格
        item_recycler_goods_price1.setText(PriceFormatter.format(goodsNormalBean.getPrice()));

        // 销量
        item_recycler_goods_volume.setText(goodsNormalBean.getSell_num());

        // 是否显示视频标签
        if (goodsNormalBean.getIs_video() == 1) {
            // Only an is_video value of exactly 1 shows the video tag; 0 or any other number hides
            // it.
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }

        // An is_new of 0 shows the new flag and picks the coupon1 gradient background; any other
        // value hides the flag and uses the plain coupon gradient.
        if (goodsNormalBean.getIs_new() == 0) {
            item_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }

        // 标题
        item_recycler_goods_name.setText(goodsNormalBean.getTitle());

        // 辅助图标
        String goods_tag_icon = goodsNormalBean.getGoods_tag_icon();
        // TextUtils.isEmpty is true for both null and "", so a missing icon URL hides the tag view
        // instead of being handed to Glide.
        if (!TextUtils.isEmpty(goods_tag_icon)) {
            item_normal_double_eleven_tag.setVisibility(View.VISIBLE);
            // Glide loads the tag icon from its URL straight into the ImageView, separately from
            // the PicLoader path used for the main picture.
            Glide.with(context).load(goods_tag_icon).into(item_normal_double_eleven_tag);
        } else {
            item_normal_double_eleven_tag.setVisibility(View.GONE);
        }
        // 价格标记文案
        if (!TextUtils.isEmpty(goodsNormalBean.getPrice_tag())) {
            item_normal_recycler_tv_goods_price_tag.setText(goodsNormalBean.getPrice_tag());
        } else {
            item_normal_recycler_tv_goods_price_tag.setText("");
        }
    }

    /**
     * Binds the item view's fields and keeps the context that bindData loads pictures with.
     */
    public GoodsListLinearVH(View itemView, Context context) {
        // The superclass stores itemView, which the Butter Knife lookups below search.
        super(itemView);
        this.context = context;
        // Runs after the context is stored; a layout lacking any bound id fails here, not later in
        // bindData.
        ButterKnife.bind(this, itemView);
    }
}
