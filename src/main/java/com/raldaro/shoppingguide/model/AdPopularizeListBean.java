/*
 * One promotion slot from data.list of the promotion response. Ad_Popularize_Data has all of these
 * fields plus ad_type, show_time and server_time for the local cache.
 */
package com.raldaro.shoppingguide.model;

/**
 * 推广位条目（content_type 1 网址，2 商品id）
 */
public class AdPopularizeListBean {
    private int ad_id;
    private String title;
    private String img_url;
    private int content_type;
    /**
     * Kept as a String so it can carry either kind of value named by content_type.
     */
    private String content;
    private int img_width;
    private int img_height;
    private int open_type;

    public int getAd_id() {
        return ad_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getContent() {
        return content;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getOpen_type() {
        return open_type;
    }
}
