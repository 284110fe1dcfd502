/*
 * Holds a status code and a data object with the logo address and the hot search words.
 * HomeDataCache reads it only when status is 0.
 */
package com.raldaro.shoppingguide.ui.index.home.bean;

import com.raldaro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 接口 home/today-title：首页标题栏的 logo 和热门搜索词
 */
public class ResponseTodayTitle {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Either field may be null; the caller checks both.
     */
    public static class DataBean {
        private String logo;
        private List<Goods_Search_Hot_New> hot_search;

        public String getLogo() {
            return logo;
        }

        public List<Goods_Search_Hot_New> getHot_search() {
            return hot_search;
        }
    }
}
