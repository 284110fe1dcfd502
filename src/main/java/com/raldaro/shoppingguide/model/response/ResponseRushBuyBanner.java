/*
 * Parsed discount/banner body: a list of RushBuyBannerBean, each carrying a single url.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

/**
 * 接口 discount/banner
 */
public class ResponseRushBuyBanner {
    private List<RushBuyBannerBean> data;

    public List<RushBuyBannerBean> getData() {
        return data;
    }
}
