/*
 * Row model for the browsing-history table. Each row is one viewed item: its id, picture, title,
 * coupon, price, sales count, the time it was viewed, and three integer flags. The string fields
 * match GoodsNormalBean, whose image appears here as pic, so a list item can be copied in with
 * setters.
 */
package com.raldaro.shoppingguide.model.db;

/**
 * 浏览足迹（表 foot_goods_local；id 为商品id，browsing_time 为毫秒；is_new 0 为新品，overdue 0 为已下架）
 */
public class Foot_Goods_Local {
    private String id;
    private String pic;
    private String title;
    private String coupon_value;
    private String price;
    private String sell_num;
    /**
     * A long because millisecond times exceed the int range.
     */
    private long browsing_time;
    /**
     * Java sets an unassigned int to 0, so a row built without setIs_new reads as new.
     */
    private int is_new;
    /**
     * Likewise, a row built without setOverdue keeps 0 and reads as delisted.
     */
    private int overdue;
    private int is_video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public long getBrowsing_time() {
        return browsing_time;
    }

    public void setBrowsing_time(long browsing_time) {
        this.browsing_time = browsing_time;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }
}
