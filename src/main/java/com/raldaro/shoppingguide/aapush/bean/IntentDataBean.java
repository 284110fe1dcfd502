/*
 * Serializable holder of a jump type and its target address or page name, so it can be passed as a
 * Serializable extra.
 */
package com.raldaro.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送/链接跳转数据：type 跳转类型，url 跳转地址或页面名
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
