/*
 * One carousel item: an int type plus url, title and image strings, and two more strings, ci and
 * cn. It has getters only, so Gson fills it.
 */
package com.raldaro.shoppingguide.model;

/**
 * 今日上新轮播
 */
public class TodayNewBannerBean {
    private int type;
    private String url;
    private String title;
    private String image;
    private String ci;
    private String cn;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCi() {
        return ci;
    }

    public String getCn() {
        return cn;
    }
}
