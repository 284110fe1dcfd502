/*
 * Holds a status code and a data object with the banner list, navigation entries, hot goods and
 * one event banner for the news-arrival header. Any part of data may be null.
 */
package com.raldaro.shoppingguide.ui.index.home.bean;

import com.raldaro.shoppingguide.model.CommonDoubleElevenBean;
import com.raldaro.shoppingguide.model.GoodsNormalBean;
import com.raldaro.shoppingguide.model.TodayNewBannerBean;
import com.raldaro.shoppingguide.model.TodayNewNavigationBean;

import java.util.List;

/**
 * 接口 home/news-arrival：今日上新头部的轮播、导航、热销推荐和活动横幅
 */
public class ResponseNewsArrival {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Field names are in snake case and the getters keep them, as in getHot_goods.
     */
    public static class DataBean {
        private List<TodayNewBannerBean> banner;
        private List<TodayNewNavigationBean> navigation;
        private List<GoodsNormalBean> hot_goods;
        private CommonDoubleElevenBean double_eleven;

        public List<TodayNewBannerBean> getBanner() {
            return banner;
        }

        public List<TodayNewNavigationBean> getNavigation() {
            return navigation;
        }

        public List<GoodsNormalBean> getHot_goods() {
            return hot_goods;
        }

        public CommonDoubleElevenBean getDouble_eleven() {
            return double_eleven;
        }
    }
}
