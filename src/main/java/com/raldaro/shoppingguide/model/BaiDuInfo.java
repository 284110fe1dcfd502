/*
 * Two application keys read from the data object of ResponseBaiDu. Gson fills both fields by name.
 */
package com.raldaro.shoppingguide.model;

/**
 * 百度统计/推送 appkey
 */
public class BaiDuInfo {
    private String counter_appkey;
    private String appkey;

    public String getCounter_appkey() {
        return counter_appkey;
    }

    public String getAppkey() {
        return appkey;
    }
}
