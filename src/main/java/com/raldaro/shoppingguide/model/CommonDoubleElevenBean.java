/*
 * An activity banner with a link url, a title, an image and its int width and height. It has
 * getters only, so Gson fills it.
 */
package com.raldaro.shoppingguide.model;

/**
 * 活动横幅
 */
public class CommonDoubleElevenBean {
    private String url;
    private String title;
    private String image;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
