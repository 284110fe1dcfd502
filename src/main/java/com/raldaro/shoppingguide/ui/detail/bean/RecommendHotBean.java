/*
 * Holds the detail page's two goods lists, recommended and sales, behind getters and setters that
 * store and return the given references without copying or null checks.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

import java.util.List;

/**
 * 描述：详情页-推荐商品实体类
 */
public class RecommendHotBean {

    List<DetailRecommendBean> recommend;
    List<DetailSalesBean> sales;

    public List<DetailRecommendBean> getRecommend() {
        return recommend;
    }

    public List<DetailSalesBean> getSales() {
        return sales;
    }

    public void setRecommend(List<DetailRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public void setSales(List<DetailSalesBean> sales) {
        this.sales = sales;
    }
}
