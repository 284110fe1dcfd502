/*
 * Reuses NineGatherGoodsListActivity and overrides only two members: listRoute, which returns
 * list/gather, and defaultTitle, which returns gather_goods_title.
 */
package com.raldaro.shoppingguide.ui.activity;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;

/**
 * 商品列表（导航跳转类型 7、分类导航、首页导航的商品列表）：与九块九商品列表同一页面，
 * 商品按 intent_tag、intent_type 从接口 list/gather 加载
 */
public class GatherGoodsListActivity extends NineGatherGoodsListActivity {

    @Override
    protected String listRoute() {
        return "list/gather";
    }

    @Override
    protected int defaultTitle() {
        return R.string.gather_goods_title;
    }
}
