/*
 * One recommended goods item on the detail page. Every field, including prices and counts, arrives
 * and stays as a string, so any formatting is left to the code that displays it.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

/**
 * 描述：详情页-为你推荐商品实体类
 */
public class DetailRecommendBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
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
}
