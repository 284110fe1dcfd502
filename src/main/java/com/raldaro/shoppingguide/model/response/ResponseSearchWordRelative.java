/*
 * Parsed search/relative body. Its data list is null rather than empty when the JSON omits data.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.GoodsSearchWordRelativeBean;

import java.util.List;

/**
 * 接口 search/relative：输入中的关键词的联想词
 */
public class ResponseSearchWordRelative {
    private List<GoodsSearchWordRelativeBean> data;

    public List<GoodsSearchWordRelativeBean> getData() {
        return data;
    }
}
