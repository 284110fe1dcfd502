/*
 * Holds one news-flash entry: a title, flash text, and a content string read according to
 * content_type. It has no setters, so Gson fills it by field name.
 */
package com.raldaro.shoppingguide.model;

/**
 * 新品快报条目
 */
public class AdNewsFlashBean {
    private String flash_title;
    private String flash_content;
    private String content;
    private int content_type;

    public String getFlash_title() {
        return flash_title;
    }

    public String getFlash_content() {
        return flash_content;
    }

    public String getContent() {
        return content;
    }

    public int getContent_type() {
        return content_type;
    }
}
