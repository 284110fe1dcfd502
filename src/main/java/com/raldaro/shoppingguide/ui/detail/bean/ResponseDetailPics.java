/*
 * Response of the detail pictures request. GoodsDetailPresenterImpl uses data only when status is
 * 0 and data is non-null.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

import java.util.List;

/**
 * 描述：详情页-图文详情接口返回（status 0 成功）
 */
public class ResponseDetailPics {

    private int status;
    private List<DetailPicBean> data;

    public int getStatus() {
        return status;
    }

    public List<DetailPicBean> getData() {
        return data;
    }
}
