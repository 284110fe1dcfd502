/*
 * Single-field holder with no setter; only Gson's reflective parsing sets url.
 */
package com.raldaro.shoppingguide.model;

/**
 * 半价横幅（url 为图片地址）
 */
public class HalfFareNewBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
