/*
 * Data of ResponseToolsOthersBuy: an id, an image and a time limit.
 */
package com.raldaro.shoppingguide.model;

/**
 * 别人在买（time_limit 为秒）
 */
public class OthersBuy {
    /**
     * Measured in seconds, so multiply by 1000 before comparing it with millisecond times; 60
     * seconds becomes 60000.
     */
    private long time_limit;
    private String image;
    private String id;

    public long getTime_limit() {
        return time_limit;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
