/*
 * Holds a status code and the classify list. HomeDataCache accepts it only when status is 0 and
 * data is not null.
 */
package com.raldaro.shoppingguide.ui.index.home.bean;

import com.raldaro.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 接口 home/today-classify：首页分类栏的分类
 */
public class ResponseTodayClassify {

    private int status;
    private List<Today_Classify> data;

    public int getStatus() {
        return status;
    }

    public List<Today_Classify> getData() {
        return data;
    }
}
