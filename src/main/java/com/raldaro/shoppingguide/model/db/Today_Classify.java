/*
 * Row model for today_classify that pairs an int cid with a name string.
 */
package com.raldaro.shoppingguide.model.db;

/**
 * 今日上新分类（表 today_classify）
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
