/*
 * One navigation entry with an int type, url, title, name and image. It shares type, url, title
 * and image with TodayNewBannerBean but has no ci or cn.
 */
package com.raldaro.shoppingguide.model;

/**
 * 今日上新导航
 */
public class TodayNewNavigationBean {
    private int type;
    private String url;
    private String title;
    private String name;
    private String image;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
