/*
 * Parsed category list, shared by the discount and snap-up categories. The body maps to a single
 * data list.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.GoodsCategoryBean;

import java.util.List;

/**
 * 接口 discount/categories、snapup/categories
 */
public class ResponseGoodsCategory {
    private List<GoodsCategoryBean> data;

    public List<GoodsCategoryBean> getData() {
        return data;
    }
}
