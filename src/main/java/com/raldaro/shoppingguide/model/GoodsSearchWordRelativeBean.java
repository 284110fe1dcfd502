/*
 * One entry of ResponseSearchWordRelative.data, holding a single string in val.
 */
package com.raldaro.shoppingguide.model;

/**
 * 搜索联想词
 */
public class GoodsSearchWordRelativeBean {
    private String val;

    public String getVal() {
        return val;
    }
}
