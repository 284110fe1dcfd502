package com.raldaro.shoppingguide.ui.activity;

import com.raldaro.shoppingguide.ui.detail.GoodsDetailNewActivity;

/**
 * 旧版商品详情页（详情页类型为 0 时由 GoodsDetailOpener 打开），与新版详情页相同
 */
public class GoodsDetailActivity extends GoodsDetailNewActivity {
}
