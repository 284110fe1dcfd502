/*
 * Binds the store header row of the store goods list from the DetailStoreBean nested in a
 * StoreGoodsBean. The constructor looks up the logo, the name, the store-type icon and three
 * rating texts, each with a level icon. bind fills them, but returns early when the nested store
 * is null, leaving the row exactly as it was. Each rating value is formatted by PriceFormatter,
 * and its level is mapped to an icon by setLevelIcon. The store-type icon follows is_tmall on the
 * outer goods bean, not on the store bean.
 */
package com.raldaro.shoppingguide.ui.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.detail.bean.DetailStoreBean;
import com.raldaro.shoppingguide.ui.detail.bean.StoreGoodsBean;
import com.raldaro.shoppingguide.util.common.ScreenUtil;
import com.raldaro.shoppingguide.util.format.PriceFormatter;
import com.raldaro.shoppingguide.util.picload.PicLoader;
import com.raldaro.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * 店铺商品列表-店铺信息行：店铺 logo、名称、天猫/淘宝标识和描述、服务、物流三项评分（同详情页店铺卡片）
 */
public class ModuleStoreInfoVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    private ImageView iv_goods_detail_store_icon;
    private TextView tv_goods_detail_store_name;
    private ImageView iv_goods_detail_store_type_icon;
    private TextView tv_goods_detail_store_kps_describe;
    private ImageView iv_goods_detail_store_kps_describe_icon;
    private TextView tv_goods_detail_store_kps_service;
    private ImageView iv_goods_detail_store_kps_service_icon;
    private TextView tv_goods_detail_store_kps_logistics;
    private ImageView iv_goods_detail_store_kps_logistics_icon;

    /**
     * Row layout setup mirrors ModuleStoreGoodsVH, so both row types span the list width the same
     * way.
     */
    public ModuleStoreInfoVH(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        // The application context is what bind uses for image loading, resource-independent calls
        // and dp conversion.
        this.context = activity.getApplicationContext();
        // 以 null 为父布局加载的整行：铺满列表宽度
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_goods_detail_store_icon = (ImageView) itemView.findViewById(R.id.iv_goods_detail_store_icon);
        tv_goods_detail_store_name = (TextView) itemView.findViewById(R.id.tv_goods_detail_store_name);
        iv_goods_detail_store_type_icon = (ImageView) itemView.findViewById(R.id.iv_goods_detail_store_type_icon);
        tv_goods_detail_store_kps_describe = (TextView) itemView.findViewById(R.id.tv_goods_detail_store_kps_describe);
        iv_goods_detail_store_kps_describe_icon = (ImageView) itemView.findViewById(R.id.iv_goods_detail_store_kps_describe_icon);
        tv_goods_detail_store_kps_service = (TextView) itemView.findViewById(R.id.tv_goods_detail_store_kps_service);
        iv_goods_detail_store_kps_service_icon = (ImageView) itemView.findViewById(R.id.iv_goods_detail_store_kps_service_icon);
        tv_goods_detail_store_kps_logistics = (TextView) itemView.findViewById(R.id.tv_goods_detail_store_kps_logistics);
        iv_goods_detail_store_kps_logistics_icon = (ImageView) itemView.findViewById(R.id.iv_goods_detail_store_kps_logistics_icon);
    }

    /**
     * Maps a rating level to a background drawable: -1 low, 0 balanced, 1 high. Any other level
     * sets nothing, so a recycled row keeps the icon from its previous bind.
     */
    private void setLevelIcon(int level, ImageView imageView) {
        if (level == -1) {
            imageView.setBackgroundResource(R.drawable.icon_detail_point_low);
        } else if (level == 0) {
            imageView.setBackgroundResource(R.drawable.icon_detail_point_blance);
        } else if (level == 1) {
            imageView.setBackgroundResource(R.drawable.icon_detail_point_high);
        }
    }

    public void bind(StoreGoodsBean storeGoodsBean) {
        // The store data lives in the bean's dict. When it is null nothing is reset, so a reused
        // row keeps its earlier content.
        DetailStoreBean storeBean = storeGoodsBean.getDict();
        if (storeBean == null) {
            return;
        }
        // A null or empty logo URL skips loading, so the icon keeps whatever image it already had.
        if (!TextUtils.isEmpty(storeBean.getShop_logo())) {
            // The corner radius is 2 dp, converted to pixels for the current screen density before
            // it is passed to the loader.
            PicLoader.loadRound(context, ScreenUtil.dpToPx(context, 2.0), 0, GlideRoundTransform.ImageScaleType.ALL,
                    storeBean.getShop_logo(), iv_goods_detail_store_icon);
        }
        tv_goods_detail_store_name.setText(storeBean.getShop_name());
        // 1 天猫，否则淘宝
        if (storeGoodsBean.getIs_tmall() == 1) {
            // The store-type mark is set as a background, just as the level icons are, not as the
            // image source.
            iv_goods_detail_store_type_icon.setBackgroundResource(R.drawable.icon_detail_tmall);
        } else {
            iv_goods_detail_store_type_icon.setBackgroundResource(R.drawable.icon_detail_taobao);
        }
        // Describe, service and delivery each pair a formatted score with a level icon. The three
        // pairs are set independently of one another.
        tv_goods_detail_store_kps_describe.setText(PriceFormatter.format(storeBean.getDsr()));
        setLevelIcon(storeBean.getDsr_level(), iv_goods_detail_store_kps_describe_icon);
        tv_goods_detail_store_kps_service.setText(PriceFormatter.format(storeBean.getService()));
        setLevelIcon(storeBean.getService_level(), iv_goods_detail_store_kps_service_icon);
        tv_goods_detail_store_kps_logistics.setText(PriceFormatter.format(storeBean.getDelivery()));
        setLevelIcon(storeBean.getDelivery_level(), iv_goods_detail_store_kps_logistics_icon);
    }
}
