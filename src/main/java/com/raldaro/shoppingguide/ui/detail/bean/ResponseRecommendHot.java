/*
 * Response holding both the recommend list and the hot-selling list. It is used only when status
 * is 0 and data is present.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

/**
 * 描述：详情页-为你推荐与热销商品接口返回（status 0 成功）
 */
public class ResponseRecommendHot {

    private int status;
    private RecommendHotBean data;

    public int getStatus() {
        return status;
    }

    public RecommendHotBean getData() {
        return data;
    }
}
