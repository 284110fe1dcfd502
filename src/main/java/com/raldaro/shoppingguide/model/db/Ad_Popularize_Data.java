/*
 * Row model for the promotion cache table, written and read through AdPopularizeDao. It copies
 * every field of AdPopularizeListBean and adds three more. ad_type is the key that queryByType and
 * deleteByType select on. show_time and server_time have no counterpart in the remote item. Unlike
 * the response beans it has setters, so each row can be filled by hand from a list item before
 * insertAll.
 */
package com.raldaro.shoppingguide.model.db;

/**
 * 推广位缓存（表 ad_popularize_data）
 */
public class Ad_Popularize_Data {
    private int ad_id;
    /**
     * The type key used by AdPopularizeDao's queryByType and deleteByType.
     */
    private int ad_type;
    private String title;
    private String img_url;
    private int content_type;
    private String content;
    private int img_width;
    private int img_height;
    private int open_type;
    /**
     * Named in AdPopularizeDao as a sample orderBy column, so ascending order puts the smallest
     * values first.
     */
    private int show_time;
    /**
     * A long, like AdPopularizeInfoBean.server_time, so the info block's millisecond time can be
     * stored on each row without narrowing.
     */
    private long server_time;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
