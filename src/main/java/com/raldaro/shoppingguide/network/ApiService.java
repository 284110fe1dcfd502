package com.raldaro.shoppingguide.network;

import com.raldaro.shoppingguide.model.response.ResponseAdPopularize;
import com.raldaro.shoppingguide.model.response.ResponseAppUpdate;
import com.raldaro.shoppingguide.model.response.ResponseBaiDu;
import com.raldaro.shoppingguide.model.response.ResponseCommonData;
import com.raldaro.shoppingguide.model.response.ResponseGoodsList;
import com.raldaro.shoppingguide.model.response.ResponseMessage;
import com.raldaro.shoppingguide.model.response.ResponseToolsOthersBuy;
import com.raldaro.shoppingguide.model.response.ResponseToolsWelcome;
import com.raldaro.shoppingguide.ui.index.category.bean.ResponseCategoryPro;
import com.raldaro.shoppingguide.ui.index.nine.bean.ResponseNineNew;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口服务。每个接口都是 GET，接口地址以查询参数 r 传递（见 RequestSigner.buildParams）。
 */
public interface ApiService {

    // --- index ---
    /** r = center/user-visit */
    @GET(".")
    Observable<ResponseMessage> userVisit(@QueryMap Map<String, String> params);

    /** r = recommend/pop, home/news-arrival-poster, home/float-ad */
    @GET(".")
    Observable<ResponseAdPopularize> adPopularize(@QueryMap Map<String, String> params);

    /** r = home/get-hello */
    @GET(".")
    Observable<ResponseToolsWelcome> welcome(@QueryMap Map<String, String> params);

    /** r = home/get-buy */
    @GET(".")
    Observable<ResponseToolsOthersBuy> othersBuy(@QueryMap Map<String, String> params);

    /** r = home/baidu-appkey */
    @GET(".")
    Observable<ResponseBaiDu> baiduAppKey(@QueryMap Map<String, String> params);

    /** 版本更新检查（UpdateManager.check），r 由调用方给出 */
    @GET(".")
    Observable<ResponseAppUpdate> appUpdate(@QueryMap Map<String, String> params);

    // --- home ---
    /** r = list/cid, list/news-arrival, nine/goods, ddq/goods, half-price/goods, list/gather, nine/gather,
     * list/forecast, discount/goods, snapup/goods, search/goods (page, size, cac_id, cid, keyword...) */
    @GET(".")
    Observable<ResponseGoodsList> fetchGoodsList(@QueryMap Map<String, String> params);


    /** r = home/news-arrival */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.index.home.bean.ResponseNewsArrival> fetchNewsArrival(@QueryMap Map<String, String> params);

    /** r = home/news-flash */
    @GET(".")
    Observable<com.raldaro.shoppingguide.model.response.ResponseAdNewsFlash> fetchNewsFlash(@QueryMap Map<String, String> params);

    /** r = home/get-notice */
    @GET(".")
    Observable<com.raldaro.shoppingguide.model.response.ResponseToolsNotice> fetchNotice(@QueryMap Map<String, String> params);



    /** r = home/today-classify */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.index.home.bean.ResponseTodayClassify> fetchTodayClassify(@QueryMap Map<String, String> params);

    /** r = home/today-title */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.index.home.bean.ResponseTodayTitle> fetchTodayTitle(@QueryMap Map<String, String> params);

    // --- nine ddq half-fare ---
    /** r = home/nine-point-nine */
    @GET(".")
    Observable<ResponseNineNew> fetchNineNew(@QueryMap Map<String, String> params);


    /** r = ddq/rounds, half-price/rounds */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.index.ddq.bean.ResponseRushBuyRound> fetchRushBuyRounds(@QueryMap Map<String, String> params);

    /** r = half-price/banners */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.activity.mrbj.bean.ResponseHalfFareBanner> fetchHalfFareBanners(@QueryMap Map<String, String> params);

    // --- category personal editor ---
    /** r = home/agg-class */
    @GET(".")
    Observable<ResponseCategoryPro> getCategories(@QueryMap Map<String, String> params);


    /** r = home/index-init */
    @GET(".")
    Observable<ResponseCommonData> getIndexInit(@QueryMap Map<String, String> params);

    // --- detail ---
    /** r = goods/detail (id) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.detail.bean.ResponseGoodsDetail> goodsDetail(@QueryMap Map<String, String> params);

    /** r = goods/detail-pics (id) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.detail.bean.ResponseDetailPics> goodsDetailPics(@QueryMap Map<String, String> params);

    /** r = goods/recommend-hot (id) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.detail.bean.ResponseRecommendHot> goodsRecommendHot(@QueryMap Map<String, String> params);

    /** r = store/goods-list (seller_id, page, size) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.ui.detail.bean.ResponseStoreGoods> storeGoodsList(@QueryMap Map<String, String> params);

    // --- search lists ---
    /** r = search/tags (热门搜索词、分类标签) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.model.response.ResponseSearchTags> searchTags(@QueryMap Map<String, String> params);

    /** r = search/relative (keyword) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.model.response.ResponseSearchWordRelative> searchWordRelative(@QueryMap Map<String, String> params);


    /** r = feedback/submit (content, from) */
    @GET(".")
    Observable<ResponseMessage> submitFeedback(@QueryMap Map<String, String> params);

    /** r = discount/categories, snapup/categories */
    @GET(".")
    Observable<com.raldaro.shoppingguide.model.response.ResponseGoodsCategory> goodsCategories(@QueryMap Map<String, String> params);

    /** r = discount/banner (banner) */
    @GET(".")
    Observable<com.raldaro.shoppingguide.model.response.ResponseRushBuyBanner> discountBanner(@QueryMap Map<String, String> params);

}
