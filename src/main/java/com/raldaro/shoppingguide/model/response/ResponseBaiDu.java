/*
 * Parsed body holding only data, with no status field, unlike ResponseAppUpdate.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.BaiDuInfo;

/**
 * 接口 home/baidu-appkey
 */
public class ResponseBaiDu {
    private BaiDuInfo data;

    public BaiDuInfo getData() {
        return data;
    }
}
