/*
 * Store data for the detail page and the store goods list: the seller, the logo and name, a flag
 * for the store-goods entry, and three scores for describe, service and delivery. Each score is a
 * string that is formatted for display. Each is paired with an int level, which ModuleStoreInfoVH
 * maps to an icon. Levels outside -1 to 1 get no icon there.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

/**
 * 描述：详情页-店铺信息实体类（等级 -1 低，0 持平，1 高）
 */
public class DetailStoreBean {

    private String seller_id;
    private String shop_logo;
    private String shop_name;
    private int show_button; // 1 显示店铺商品入口
    private String dsr; // 描述
    private int dsr_level;
    private String service; // 服务
    private int service_level;
    private String delivery; // 物流
    private int delivery_level;

    public String getSeller_id() {
        return seller_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getShow_button() {
        return show_button;
    }

    public String getDsr() {
        return dsr;
    }

    public int getDsr_level() {
        return dsr_level;
    }

    public String getService() {
        return service;
    }

    public int getService_level() {
        return service_level;
    }

    public String getDelivery() {
        return delivery;
    }

    public int getDelivery_level() {
        return delivery_level;
    }
}
