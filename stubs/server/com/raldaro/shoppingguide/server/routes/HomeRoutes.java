package com.raldaro.shoppingguide.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.server.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the routes of the
 * home area (IndexTodayNewsFragment's HomeDataCache, the new-arrivals page and its header, the
 * category pages), answered from data/home.json and the goods and categories of the data set.
 */
public class HomeRoutes {

    public static void register(LocalServer s) {
        s.route("home/today-title", HomeRoutes::todayTitle);
        s.route("home/today-classify", HomeRoutes::todayClassify);
        s.route("home/float-ad", q -> IndexRoutes.popularize(q, home().getAsJsonObject("float_ad")));
        s.route("home/news-arrival", HomeRoutes::newsArrival);
        s.route("home/news-flash", HomeRoutes::newsFlash);
        s.route("home/get-notice", HomeRoutes::notice);
        s.route("home/news-arrival-poster", q -> IndexRoutes.popularize(q, home().getAsJsonObject("poster")));
        s.route("list/news-arrival", HomeRoutes::newsArrivalGoods);
        s.route("list/cid", HomeRoutes::categoryGoods);
    }

    private static JsonObject home() {
        return DataSet.json("home.json").getAsJsonObject();
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("data", data);
        return m;
    }

    /** ResponseTodayTitle: data.logo (address on this server), data.hot_search (Goods_Search_Hot_New). */
    static Object todayTitle(Request q) {
        JsonObject title = home().getAsJsonObject("title");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("logo", q.url(title.get("logo").getAsString()));
        data.put("hot_search", title.get("hot_search"));
        return answer(data);
    }

    /** ResponseTodayClassify: data = [{cid (int), name}], the categories of home.json's "classify" in that order. */
    static Object todayClassify(Request q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : home().getAsJsonArray("classify")) {
            DataSet.Category c = DataSet.category(e.getAsString());
            if (c != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cid", Integer.parseInt(c.cid));
                m.put("name", c.name);
                list.add(m);
            }
        }
        return answer(list);
    }

    /**
     * ResponseNewsArrival: data.banner, data.navigation (addresses of type 2/5 entries and pictures on
     * this server), data.hot_goods (the best-selling goods, GoodsNormalBean), data.double_eleven.
     */
    static Object newsArrival(Request q) {
        JsonObject source = home().getAsJsonObject("news_arrival");
        List<Map<String, Object>> banner = new ArrayList<>();
        for (JsonElement e : source.getAsJsonArray("banner")) {
            JsonObject b = e.getAsJsonObject();
            int type = b.get("type").getAsInt();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("url", type == 5 ? q.url(b.get("url").getAsString()) : b.get("url").getAsString());
            m.put("title", b.get("title").getAsString());
            m.put("image", q.url(b.get("image").getAsString()));
            m.put("ci", b.get("ci").getAsString());
            m.put("cn", b.get("cn").getAsString());
            banner.add(m);
        }
        List<Map<String, Object>> navigation = new ArrayList<>();
        for (JsonElement e : source.getAsJsonArray("navigation")) {
            JsonObject n = e.getAsJsonObject();
            int type = n.get("type").getAsInt();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("url", type == 2 || type == 5 ? q.url(n.get("url").getAsString()) : n.get("url").getAsString());
            m.put("title", n.get("title").getAsString());
            m.put("name", n.get("name").getAsString());
            m.put("image", q.url(n.get("image").getAsString()));
            navigation.add(m);
        }
        List<DataSet.Goods> hot = new ArrayList<>(DataSet.goods());
        hot.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        List<Map<String, Object>> hotGoods = new ArrayList<>();
        for (DataSet.Goods g : DataSet.page(hot, 1, source.get("hot_goods_count").getAsInt())) {
            hotGoods.add(g.normal(q));
        }
        JsonObject d = source.getAsJsonObject("double_eleven");
        Map<String, Object> doubleEleven = new LinkedHashMap<>();
        doubleEleven.put("url", d.get("url").getAsString());
        doubleEleven.put("title", d.get("title").getAsString());
        doubleEleven.put("image", q.url(d.get("image").getAsString()));
        doubleEleven.put("width", d.get("width").getAsInt());
        doubleEleven.put("height", d.get("height").getAsInt());

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banner", banner);
        data.put("navigation", navigation);
        data.put("hot_goods", hotGoods);
        data.put("double_eleven", doubleEleven);
        return answer(data);
    }

    /** ResponseAdNewsFlash: data.info and data.list - the newest goods, each opening its detail (content_type 2). */
    static Object newsFlash(Request q) {
        JsonObject source = home().getAsJsonObject("news_flash");
        List<Map<String, Object>> list = new ArrayList<>();
        for (DataSet.Goods g : DataSet.page(newest(), 1, source.get("count").getAsInt())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("flash_title", source.get("flash_title").getAsString());
            m.put("flash_content", g.title);
            m.put("content", g.id);
            m.put("content_type", 2);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", IndexRoutes.info(q, source.getAsJsonObject("info"), list.isEmpty()));
        data.put("list", list);
        return answer(data);
    }

    /** ResponseToolsNotice: data.notice, data.notice_id */
    static Object notice(Request q) {
        JsonObject n = home().getAsJsonObject("notice");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("notice", n.get("notice").getAsString());
        data.put("notice_id", n.get("notice_id").getAsString());
        return answer(data);
    }

    /** ResponseGoodsList of all goods, newest first; paged by page/size, or after the cac_id cursor. */
    static Object newsArrivalGoods(Request q) {
        return DataSet.goodsPage(q, newest());
    }

    /**
     * ResponseGoodsList of one category (cid) sorted by `sort`: average (or "") keeps the data set's
     * order, new = newest first, sales = best-selling first, price = cheapest first.
     */
    public static Object categoryGoods(Request q) {
        List<DataSet.Goods> list = new ArrayList<>(DataSet.goodsOfCategory(q.param("cid", "")));
        switch (q.param("sort", "")) {
            case "new":
                list.sort(Comparator.comparingDouble((DataSet.Goods g) -> g.added_h));
                break;
            case "sales":
                list.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
                break;
            case "price":
                list.sort(Comparator.comparingDouble(DataSet.Goods::price));
                break;
            default:
                break;
        }
        return DataSet.goodsPage(q, list);
    }

    private static List<DataSet.Goods> newest() {
        List<DataSet.Goods> list = new ArrayList<>(DataSet.goods());
        list.sort(Comparator.comparingDouble((DataSet.Goods g) -> g.added_h));
        return list;
    }
}
