/*
 * Response of the goods detail request. On status 0 with data, the presenter stores server_time as
 * the server clock before showing data. The presenter logs only the status, never msg.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

import com.raldaro.shoppingguide.ui.detail.model.DetailInfoBean;

/**
 * 描述：详情页-商品详情接口返回（status 0 成功；server_time 服务器时间，秒）
 */
public class ResponseGoodsDetail {

    private int status;
    private String msg;
    private long server_time;
    private DetailInfoBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public long getServer_time() {
        return server_time;
    }

    public DetailInfoBean getData() {
        return data;
    }
}
