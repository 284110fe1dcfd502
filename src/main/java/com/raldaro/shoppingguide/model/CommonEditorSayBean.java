/*
 * Holds one url, reached through ResponseCommonData's data.editor_say.
 */
package com.raldaro.shoppingguide.model;

/**
 * 小编说页面地址
 */
public class CommonEditorSayBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
