package com.raldaro.shoppingguide.server.routes;

import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.server.Request;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the routes of the
 * detail area, registered on {@link LocalServer}: the goods detail of an id (ui.detail.bean.
 * ResponseGoodsDetail: DetailInfoBean with its label, store and coupon), its detail pictures
 * (ResponseDetailPics), its recommendations and hot sales (ResponseRecommendHot), and a store's
 * goods, paged (ResponseStoreGoods). Times in the answers are unix seconds relative to the
 * request's time; unknown goods answer status 1.
 */
public class DetailRoutes {

    private static final int RECOMMEND_SIZE = 6;
    private static final int HOT_SIZE = 6;

    public static void register(LocalServer s) {
        s.route("goods/detail", DetailRoutes::detail);
        s.route("goods/detail-pics", DetailRoutes::detailPics);
        s.route("goods/recommend-hot", DetailRoutes::recommendHot);
        s.route("store/goods-list", DetailRoutes::storeGoods);
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> notFound(String id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("msg", "no goods with id " + id);
        return m;
    }

    /** A number as the app shows it: "59.90" -> "59.9", "20.0" -> "20". */
    static String num(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    private static long seconds(long millis) {
        return millis / 1000L;
    }

    /** Goods sorted by sales, most first. */
    private static List<DataSet.Goods> bySales(List<DataSet.Goods> goods) {
        List<DataSet.Goods> list = new ArrayList<>(goods);
        list.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        return list;
    }

    /** 1-based rank of a goods by sales within its category. */
    private static int categoryRank(DataSet.Goods goods) {
        return bySales(DataSet.goodsOfCategory(goods.cid)).indexOf(goods) + 1;
    }

    /** DetailStoreBean (also StoreGoodsBean.dict). */
    private static Map<String, Object> store(Request q, DataSet.Store s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seller_id", s.seller_id);
        m.put("shop_logo", q.url(s.shop_logo));
        m.put("shop_name", s.shop_name);
        m.put("show_button", 1);
        m.put("dsr", s.dsr);
        m.put("dsr_level", s.dsr_level);
        m.put("service", s.service);
        m.put("service_level", s.service_level);
        m.put("delivery", s.delivery);
        m.put("delivery_level", s.delivery_level);
        return m;
    }

    /**
     * DetailLabelBean: a rush-buy goods with a running coupon counts down to the coupon's end, a
     * goods whose coupon has not started counts down to its start, the top 3 of a category by
     * sales show their rank; other goods show no label.
     */
    private static Map<String, Object> label(Request q, DataSet.Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        int state = g.couponState();
        int rank = categoryRank(g);
        if ((state == 1 && g.rush_buy == 1) || state == 0) {
            m.put("show_label", 1);
            m.put("component", 1);
            m.put("text", state == 0 ? "即将开抢" : "限时抢购");
            m.put("count_down_text", state == 0 ? "距开始还剩" : "距结束还剩");
            m.put("count_down_font", 11);
            m.put("count_down_color", "#FFFFFF");
            m.put("count_down_end", seconds(state == 0 ? g.couponStart(q.now()) : g.couponEnd(q.now())));
        } else if (rank <= 3) {
            DataSet.Category category = DataSet.category(g.cid);
            m.put("show_label", 1);
            m.put("component", 2);
            m.put("text", "热销好货");
            m.put("ranking_top_text", (category == null ? "" : category.name) + "热销榜");
            m.put("ranking_top_font", 12);
            m.put("ranking_top_color", "#FFFFFF");
            m.put("ranking_bottom_text", "第" + rank + "名");
            m.put("ranking_bottom_font", 12);
            m.put("ranking_bottom_color", "#FFFFFF");
        } else {
            m.put("show_label", 0);
            m.put("component", 0);
            return m;
        }
        m.put("bg_color", "#FF5A5F");
        m.put("image", q.url("/img/icon.png"));
        m.put("text_font", 16);
        m.put("text_color", "#FFFFFF");
        return m;
    }

    /** ResponseGoodsDetail: status, server_time (s), data = DetailInfoBean. */
    static Object detail(Request q) {
        String id = q.param("id", "");
        DataSet.Goods g = DataSet.goods(id);
        if (g == null) {
            return notFound(id);
        }
        DataSet.Store s = g.store();
        boolean tmall = s != null && s.shop_type == 1;
        long start = g.couponStart(q.now());
        long end = g.couponEnd(q.now());
        SimpleDateFormat day = new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA);
        List<String> images = new ArrayList<>();
        for (String pic : g.pics) {
            images.add(q.url(pic));
        }
        String couponUrl = q.url(g.coupon_link);

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fromTag", tmall ? "天猫" : "淘宝");
        d.put("title", g.title);
        d.put("subtitle", g.short_title);
        d.put("images", images);
        d.put("tags", g.tags);
        d.put("priceTag", "券后价");
        d.put("price", num(g.price()));
        d.put("originalPriceTag", tmall ? "天猫价" : "淘宝价");
        d.put("originalPrice", num(g.original_price));
        d.put("sales", String.valueOf(g.sales));
        d.put("coupon", num(g.coupon_value));
        d.put("couponUrl", couponUrl);
        d.put("couponDeadline", "使用期限 " + day.format(new Date(start)) + " - " + day.format(new Date(end)));
        d.put("startTime", seconds(start));
        d.put("endTime", seconds(end));
        d.put("description", g.editor_comment);
        d.put("detailUrl", q.url("/page/goods.html?id=" + g.id));
        d.put("shareContent", g.title + " 券后价¥" + num(g.price()) + " 领券：" + couponUrl);
        d.put("shopType", tmall ? 1 : 0);
        d.put("shopName", s == null ? "" : s.shop_name);
        d.put("label", label(q, g));
        if (s != null) {
            d.put("store", store(q, s));
        }
        Map<String, Object> m = answer(d);
        m.put("server_time", seconds(q.now()));
        return m;
    }

    /** Width and height of a PNG of the server ("/img/goods.png"), read from its header. */
    private static int[] pngSize(String path) throws IOException {
        try (InputStream in = Files.newInputStream(DataSet.file(path.substring(1)).toPath())) {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            return new int[]{data.readInt(), data.readInt()};
        }
    }

    /** ResponseDetailPics: data = [DetailPicBean {url, width, height}], the goods' pictures. */
    static Object detailPics(Request q) throws IOException {
        String id = q.param("id", "");
        DataSet.Goods g = DataSet.goods(id);
        if (g == null) {
            return notFound(id);
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String pic : g.pics) {
            int[] size = pngSize(pic);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", q.url(pic));
            m.put("width", size[0]);
            m.put("height", size[1]);
            pics.add(m);
        }
        return answer(pics);
    }

    /**
     * ResponseRecommendHot: data.recommend = the best-selling other goods of the same category
     * (DetailRecommendBean), data.sales = the best-selling other goods of all (DetailSalesBean).
     */
    static Object recommendHot(Request q) {
        String id = q.param("id", "");
        DataSet.Goods g = DataSet.goods(id);
        if (g == null) {
            return notFound(id);
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (DataSet.Goods other : bySales(DataSet.goodsOfCategory(g.cid))) {
            if (other != g && recommend.size() < RECOMMEND_SIZE) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", other.id);
                m.put("title", other.title);
                m.put("image", q.url(other.image));
                m.put("price", num(other.price()));
                m.put("coupon_value", num(other.coupon_value));
                m.put("sell_num", String.valueOf(other.sales));
                recommend.add(m);
            }
        }
        List<Map<String, Object>> sales = new ArrayList<>();
        for (DataSet.Goods other : bySales(DataSet.goods())) {
            if (other != g && sales.size() < HOT_SIZE) {
                DataSet.Store s = other.store();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", other.id);
                m.put("title", other.title);
                m.put("image", q.url(other.image));
                m.put("is_video", other.is_video);
                m.put("is_tmall", s != null && s.shop_type == 1 ? 1 : 0);
                m.put("original_price", num(other.original_price));
                m.put("sell_num", String.valueOf(other.sales));
                m.put("price", num(other.price()));
                m.put("coupon_value", num(other.coupon_value));
                sales.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recommend", recommend);
        data.put("sales", sales);
        return answer(data);
    }

    /**
     * ResponseStoreGoods: the goods of the store seller_id by sales, page `page` of `size`
     * (StoreGoodsBean, type "goods"); page 1 starts with the store row (type "store", dict =
     * DetailStoreBean); total = the store's goods count. An unknown store has no rows.
     */
    static Object storeGoods(Request q) {
        String sellerId = q.param("seller_id", "");
        int page = q.intParam("page", 1);
        int size = q.intParam("size", 10);
        DataSet.Store s = DataSet.store(sellerId);
        List<DataSet.Goods> goods = new ArrayList<>();
        for (DataSet.Goods g : DataSet.goods()) {
            if (s != null && g.seller_id.equals(s.seller_id)) {
                goods.add(g);
            }
        }
        int tmall = s != null && s.shop_type == 1 ? 1 : 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        if (s != null && page == 1) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", "store");
            m.put("is_tmall", tmall);
            m.put("dict", store(q, s));
            rows.add(m);
        }
        for (DataSet.Goods g : DataSet.page(bySales(goods), page, size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", "goods");
            m.put("id", g.id);
            m.put("goods_id", g.id);
            m.put("title", g.title);
            m.put("image", q.url(g.image));
            m.put("price", num(g.price()));
            m.put("price_tag", "券后价");
            m.put("original_price", num(g.original_price));
            m.put("coupon_id", "c" + g.id);
            m.put("coupon_value", num(g.coupon_value));
            m.put("sell_num", String.valueOf(g.sales));
            m.put("is_tmall", tmall);
            m.put("is_video", g.is_video);
            m.put("is_new", g.isNew());
            m.put("goods_tag_icon", tmall == 1 ? q.url("/img/icon.png") : "");
            m.put("ci", Integer.parseInt(g.cid));
            m.put("start_time", (int) seconds(g.couponStart(q.now())));
            rows.add(m);
        }
        Map<String, Object> m = answer(rows);
        m.put("total", goods.size());
        return m;
    }
}
