/*
 * Binds one goods entry to a list row: the image through PicLoader, the title, and price, coupon
 * and sales text formatted from string resources. The child views are looked up once in the
 * constructor, so each bindData call only sets values.
 */
package com.raldaro.shoppingguide.ui.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 商品列表行：图片、标题、券后价、券面额、销量
 */
public class NineGoodsListVH extends RecyclerView.ViewHolder {

    /**
     * Application context of the given Activity, used for image loading and string formatting; the
     * holder keeps no reference to the Activity itself.
     */
    private Context context;
    private ImageView imgPic;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvCoupon;
    private TextView tvSales;

    public NineGoodsListVH(View itemView, Activity activity) {
        super(itemView);
        context = activity.getApplicationContext();
        imgPic = (ImageView) itemView.findViewById(R.id.img_nine_goods_pic);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_nine_goods_title);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_nine_goods_price);
        tvCoupon = (TextView) itemView.findViewById(R.id.tv_nine_goods_coupon);
        tvSales = (TextView) itemView.findViewById(R.id.tv_nine_goods_sales);
    }

    public void bindData(GoodsNormalBean goods) {
        PicLoader.load(context, goods.getImage(), imgPic);
        tvTitle.setText(goods.getTitle());
        tvPrice.setText(context.getString(R.string.nine_goods_price, goods.getPrice()));
        // Rows are recycled, so visibility is set in both branches. An empty or null coupon value
        // hides the coupon text instead of showing a formatted empty value.
        if (TextUtils.isEmpty(goods.getCoupon_value())) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(context.getString(R.string.nine_goods_coupon, goods.getCoupon_value()));
        }
        tvSales.setText(context.getString(R.string.nine_goods_sales, goods.getSell_num()));
    }
}
