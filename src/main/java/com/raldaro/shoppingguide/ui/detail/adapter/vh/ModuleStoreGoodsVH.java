/*
 * Binds one goods row of the store goods list. The constructor looks up every child view once, and
 * bind fills them from a StoreGoodsBean each time the row is reused. Prices, the coupon value and
 * the sold count are formatted through PriceFormatter. The picture is loaded through PicLoader
 * with the application context.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.bean.StoreGoodsBean;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 店铺商品列表-商品行：图片、标题、券后价、天猫/淘宝价、销量、优惠券面值
 */
public class ModuleStoreGoodsVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    private ImageView iv_store_goods_pic;
    private TextView tv_store_goods_title;
    private TextView tv_store_goods_price_tag;
    private TextView tv_store_goods_price;
    private TextView tv_store_goods_original_price_remind;
    private TextView tv_store_goods_original_price;
    private TextView tv_store_goods_sell_num;
    private TextView tv_store_goods_coupon_value;

    /**
     * The activity is stored, but bind only uses the context derived from it.
     */
    public ModuleStoreGoodsVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // bind hands the application context, not the activity, to PicLoader.
        this.context = activity.getApplicationContext();
        // 以 null 为父布局加载的整行：铺满列表宽度
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // All lookups happen here once, so bind does no findViewById while the list scrolls.
        iv_store_goods_pic = (ImageView) itemView.findViewById(R.id.iv_store_goods_pic);
        tv_store_goods_title = (TextView) itemView.findViewById(R.id.tv_store_goods_title);
        tv_store_goods_price_tag = (TextView) itemView.findViewById(R.id.tv_store_goods_price_tag);
        tv_store_goods_price = (TextView) itemView.findViewById(R.id.tv_store_goods_price);
        tv_store_goods_original_price_remind = (TextView) itemView.findViewById(R.id.tv_store_goods_original_price_remind);
        tv_store_goods_original_price = (TextView) itemView.findViewById(R.id.tv_store_goods_original_price);
        tv_store_goods_sell_num = (TextView) itemView.findViewById(R.id.tv_store_goods_sell_num);
        tv_store_goods_coupon_value = (TextView) itemView.findViewById(R.id.tv_store_goods_coupon_value);
    }

    public void bind(StoreGoodsBean bean) {
        // Every field is set on every bind, so a recycled row never keeps text from its previous
        // item.
        PicLoader.load(context, bean.getImage(), iv_store_goods_pic);
        tv_store_goods_title.setText(bean.getTitle());
        tv_store_goods_price_tag.setText(bean.getPrice_tag());
        // The coupon price, original price and coupon value all go through the same
        // PriceFormatter.format.
        tv_store_goods_price.setText(PriceFormatter.format(bean.getPrice()));
        // An is_tmall value of exactly 1 selects the first original-price label. Every other
        // value, 0 or unexpected, falls back to the second label.
        tv_store_goods_original_price_remind.setText(bean.getIs_tmall() == 1 ? "天猫价" : "淘宝价");
        tv_store_goods_original_price.setText(PriceFormatter.format(bean.getOriginal_price()));
        // The sold count is passed through PriceFormatter.normalizeCount and then prefixed with
        // the sold label.
        tv_store_goods_sell_num.setText("已售" + PriceFormatter.normalizeCount(bean.getSell_num()));
        tv_store_goods_coupon_value.setText(PriceFormatter.format(bean.getCoupon_value()));
    }
}
