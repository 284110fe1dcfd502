/*
 * One goods item from ResponseGoodsList.data, filled by Gson by field name. price, coupon_value
 * and sell_num are held as text, so they can be shown exactly as received, and any arithmetic must
 * parse them first. is_video and is_new are integer flags.
 */
package com.raldaro.shoppingguide.model;

/**
 * 商品列表项
 */
public class GoodsNormalBean {
    /**
     * A String id, the same type as IntentGoodsDetailBean.id, so it can be copied across without
     * conversion.
     */
    private String id;
    private String image;
    private String title;
    private String price;
    private String coupon_value;
    private String sell_num;
    private String ci;
    private String cn;
    private int is_video;
    private int is_new;
    private String goods_tag_icon;
    private String price_tag;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getCi() {
        return ci;
    }

    public String getCn() {
        return cn;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getPrice_tag() {
        return price_tag;
    }
}
