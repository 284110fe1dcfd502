/*
 * Plain bean for one first-level category: its c_id and the title shown in the list.
 */
package com.raldaro.shoppingguide.ui.index.category.bean;

/**
 * 一级分类（左侧列表的一项）
 */
public class CategoryLevel1 {
    private String c_id;
    private String title;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
