/*
 * One hot-selling goods item on the detail page. Prices, the coupon value and the sold count are
 * kept as strings. is_video and is_tmall are int flags, where 1 means yes. Values are only read
 * through getters, and nothing here checks or converts them.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

/**
 * 描述：详情页-热销商品实体类
 */
public class DetailSalesBean {

    private String id;
    private String title;
    private String image;
    private int is_video; // 1 有视频
    private int is_tmall; // 1 天猫
    private String original_price;
    private String sell_num;
    private String price;
    private String coupon_value;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }
}
