/*
 * Holds the half-fare banners response: a status code and the banner list that
 * HalfFareListPresenterImpl passes to its adapter as the list header.
 */
package com.raldaro.shoppingguide.ui.activity.mrbj.bean;

import com.raldaro.shoppingguide.model.HalfFareNewBannerBean;

import java.util.List;

/**
 * 接口 half-price/banners：半价场次的 banner
 */
public class ResponseHalfFareBanner {

    private int status;
    private List<HalfFareNewBannerBean> data;

    public int getStatus() {
        return status;
    }

    public List<HalfFareNewBannerBean> getData() {
        return data;
    }
}
