/*
 * One entry of ResponseRushBuyBanner.data; Gson sets url by name.
 */
package com.raldaro.shoppingguide.model;

/**
 * 抢购横幅（url 为图片地址）
 */
public class RushBuyBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
