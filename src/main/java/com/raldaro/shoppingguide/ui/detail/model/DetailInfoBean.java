/*
 * Holds one goods detail record as plain fields: texts, image strings, price and coupon values, a
 * time window, shop and store data, recommendations and server-sent tags. Values move in and out
 * only through setters and getters, with no checks or conversion, so nulls and zeros pass through
 * unchanged. Several getters use names that differ from their fields, and the five tag-style
 * fields have getters but no setters.
 */
package com.raldaro.shoppingguide.ui.detail.model;

import com.raldaro.shoppingguide.ui.detail.bean.DetailLabelBean;
import com.raldaro.shoppingguide.ui.detail.bean.DetailRecommendBean;
import com.raldaro.shoppingguide.ui.detail.bean.DetailStoreBean;

import java.util.List;

public class DetailInfoBean {

    private String title;
    private String subtitle;
    private List<String> tags;
    private List<String> images;
    private DetailLabelBean label;
    private int quantity;
    /**
     * Price, original price, coupon and sales are kept as strings, so any arithmetic on them needs
     * the caller to parse them first.
     */
    private String price;
    private String originalPrice;
    private String coupon;
    private String couponUrl;
    private String detailUrl;
    private String sales;

    private String description;

    /**
     * Start and end times are raw longs with no unit conversion or order check; nothing requires
     * endTime to follow startTime.
     */
    private long startTime;
    private long endTime;

    private String shareContent;
    private String shopName;
    private DetailStoreBean store;

    private List<DetailRecommendBean> recommends;

    /**
     * Source tag (e.g. 天猫), price and original-price tags, coupon deadline text and shop type
     * (1 = Tmall) as the server sends them; the basic-info block shows only with a source tag.
     */
    private String fromTag;
    private String priceTag;
    private String originalPriceTag;
    private String couponDeadline;
    private int shopType;

    /**
     * The five tag-style fields have no setters here, so they stay null or 0 unless they are set
     * by direct field access.
     */
    public String getFromTag() {
        return fromTag;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public String getOriginalPriceTag() {
        return originalPriceTag;
    }

    public String getCouponDeadline() {
        return couponDeadline;
    }

    public int getShopType() {
        return shopType;
    }

    /**
     * Returns the recommends field under a different name. The stored list itself is returned, so
     * changes made through it reach this bean.
     */
    public List<DetailRecommendBean> getRecommendList() {
        return recommends;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLabel(DetailLabelBean label) {
        this.label = label;
    }

    public void setStore(DetailStoreBean store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecommends(List<DetailRecommendBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * Returns the tags field, the list set by setTags.
     */
    public List<String> getGoodsTags() {
        return tags;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public DetailLabelBean getLabel() {
        return label;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Returns title, the value stored by setTitle.
     */
    public String getGoodsName() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getPrice() {
        return price;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns couponUrl, the value stored by setCouponUrl.
     */
    public String getCouponLink() {
        return couponUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Returns the images list stored by setImages, not a copy.
     */
    public List<String> getPics() {
        return images;
    }

    /**
     * Returns the sales string stored by setSales.
     */
    public String getSalesVolume() {
        return sales;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Returns description, the value stored by setDescription.
     */
    public String getEditorComment() {
        return description;
    }

    public String getShareContent() {
        return shareContent;
    }

    public DetailStoreBean getStore() {
        return store;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
