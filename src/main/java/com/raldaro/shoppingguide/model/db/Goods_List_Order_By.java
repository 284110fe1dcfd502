/*
 * Row model for goods_list_order_by with two string fields. The field names are camelCase while
 * the columns are snake_case, so any row mapping has to name each column explicitly.
 */
package com.raldaro.shoppingguide.model.db;

/**
 * 商品列表排序（表 goods_list_order_by，列 goods_list、list_order_by）
 */
public class Goods_List_Order_By {
    private String goodsList;
    private String listOrderBy;

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}
