/*
 * One page of store goods rows. Ordinary rows bind through ModuleStoreGoodsVH, and the store row
 * binds through ModuleStoreInfoVH. total counts all of the store's goods, not just this page.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

import java.util.List;

/**
 * 描述：店铺商品列表接口返回（status 0 成功；total 店铺商品总数；第一页以 type 为 store 的店铺行开头）
 */
public class ResponseStoreGoods {

    private int status;
    private int total;
    private List<StoreGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public List<StoreGoodsBean> getData() {
        return data;
    }
}
