/*
 * Settings block shared by the promotion and news-flash responses, filled by Gson by field name.
 * The camelCase emptyList therefore maps only to a JSON key spelled exactly emptyList.
 */
package com.raldaro.shoppingguide.model;

/**
 * 推广位配置（server_time、switch_time 为毫秒）
 */
public class AdPopularizeInfoBean {
    private int close_btn;
    private int emptyList;
    private int close_after;
    /**
     * Held as long because millisecond timestamps pass the int limit of 2147483647 ms, which is
     * about 24.8 days after the epoch.
     */
    private long server_time;
    private int content_source;
    private int img_width;
    private int img_height;
    /**
     * An int is enough for an interval, since it holds up to about 24.8 days of milliseconds.
     */
    private int switch_time;

    public int getClose_btn() {
        return close_btn;
    }

    public int getEmptyList() {
        return emptyList;
    }

    public int getClose_after() {
        return close_after;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getContent_source() {
        return content_source;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getSwitch_time() {
        return switch_time;
    }
}
