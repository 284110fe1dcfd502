/*
 * Used as the element of ResponseSearchTags' hot_words and category_tags lists and also as a row
 * of the search table. It is Serializable, so an entry can be passed in a Bundle.
 */
package com.raldaro.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热门搜索词 / 搜索历史（表 search_history；assign 为 1 表示默认搜索词）
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private String describe;
    private int type;
    /**
     * Left at 0 unless set, so an entry built by hand is not a default word.
     */
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
