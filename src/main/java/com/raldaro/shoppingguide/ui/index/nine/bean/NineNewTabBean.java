/*
 * A category tab with an id and a title; being Serializable, it can travel in a Bundle or Intent.
 */
package com.raldaro.shoppingguide.ui.index.nine.bean;

import java.io.Serializable;

/**
 * 九块九分类 Tab（id 为分类标识，按它加载该 Tab 的商品）
 */
public class NineNewTabBean implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
