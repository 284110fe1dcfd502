/*
 * One picture of the detail page's picture section: its URL and its pixel width and height, all
 * read through getters.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

/**
 * 描述：详情页-图文详情图片实体类（宽高为图片像素）
 */
public class DetailPicBean {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
