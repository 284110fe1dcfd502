/*
 * One entry of ResponseGoodsCategory's data list. There are no setters, so only Gson's reflective
 * parsing sets it.
 */
package com.raldaro.shoppingguide.model;

/**
 * 特惠 / 抢购列表的分类（id 为分类id，title 为标签文字，banner 为该分类横幅的标识，空串表示没有横幅）
 */
public class GoodsCategoryBean {
    private int id;
    private String title;
    private String banner;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }
}
