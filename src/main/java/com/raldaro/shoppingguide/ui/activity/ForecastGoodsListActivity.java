package com.raldaro.shoppingguide.ui.activity;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;

/**
 * 预告商品列表（首页导航 AdvanceList）：与九块九商品列表同一页面，商品从接口 list/forecast 加载
 */
public class ForecastGoodsListActivity extends NineGatherGoodsListActivity {

    /**
     * Reuses NineGatherGoodsListActivity and overrides only two members: listRoute, which returns
     * list/forecast, and defaultTitle, which returns forecast_goods_title.
     */
    @Override
    protected String listRoute() {
        return "list/forecast";
    }

    @Override
    protected int defaultTitle() {
        return R.string.forecast_goods_title;
    }
}
