package com.raldaro.shoppingguide.server.routes;

import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.server.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the routes of the
 * nine area (the 9.9 tab, the rush-buy tab, the half-price screen and the gather, nine-gather and
 * forecast goods lists), answered from the goods and categories of the data set and the request's
 * time.
 * <ul>
 * <li>home/nine-point-nine: six navigation items (one per jump type the 9.9 tab handles) and the
 * 9.9 category tabs ("全部" plus every category with goods at 9.9 or less after the coupon).</li>
 * <li>nine/goods (cid): the goods at 9.9 or less of a category ("0" = all), best-selling first.</li>
 * <li>ddq/rounds, half-price/rounds: the rounds of the day; the latest started one is the current
 * one (is_current 1, "抢购中"), earlier ones "已开抢", later ones "即将开始".</li>
 * <li>ddq/goods, half-price/goods (round): the rush-buy (half-price) goods, each round starting at
 * another goods; an unknown round has none.</li>
 * <li>half-price/banners (round): two banners for the current round, one for the others.</li>
 * <li>nine/gather (tag): like nine/goods with the tag as category. list/gather (tag, type): the
 * goods of the category tag, else those whose title or tags contain it (none for a tag that
 * nothing carries), best-selling first. list/forecast: the goods whose coupon has not started yet, soonest first.</li>
 * </ul>
 * Goods lists answer in the shape of ResponseGoodsList ({data, total, cac_id}), paged by page and
 * size, or after the goods whose id is cac_id.
 */
public class NineRoutes {

    static final double NINE_PRICE = 9.9;
    static final int[] DDQ_HOURS = {8, 10, 13, 15, 20};
    static final int[] HALF_PRICE_HOURS = {10, 14, 20};

    public static void register(LocalServer s) {
        s.route("home/nine-point-nine", NineRoutes::ninePointNine);
        s.route("nine/goods", q -> DataSet.goodsPage(q, nineGoods(q.param("cid", "0"))));
        s.route("ddq/rounds", q -> answer(rounds(q, DDQ_HOURS)));
        s.route("ddq/goods", q -> DataSet.goodsPage(q, roundGoods(q, DDQ_HOURS, g -> g.rush_buy == 1)));
        s.route("half-price/rounds", q -> answer(rounds(q, HALF_PRICE_HOURS)));
        s.route("half-price/banners", NineRoutes::halfPriceBanners);
        s.route("half-price/goods", q -> DataSet.goodsPage(q, roundGoods(q, HALF_PRICE_HOURS, g -> g.half_price == 1)));
        s.route("nine/gather", q -> DataSet.goodsPage(q, nineGoods(q.param("tag", ""))));
        s.route("list/gather", q -> DataSet.goodsPage(q, gatherGoods(q.param("tag", ""))));
        s.route("list/forecast", NineRoutes::forecast);
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("data", data);
        return m;
    }

    // ---- 9.9 tab

    static Object ninePointNine(Request q) {
        List<DataSet.Goods> nine = nineGoods("0");
        List<Map<String, Object>> navigation = new ArrayList<>();
        // items 0 and 3 span two columns of the grid: they carry the wide picture
        navigation.add(navigation(q, 8, "0", "9.9包邮", "/img/banner.png"));
        navigation.add(navigation(q, 1, nine.isEmpty() ? "" : nine.get(0).id,
                nine.isEmpty() ? "" : nine.get(0).short_title, "/img/icon.png"));
        navigation.add(navigation(q, 4, "HalfPrice", "半价", "/img/icon.png"));
        DataSet.Category top = biggestCategory();
        navigation.add(navigation(q, 7, top == null ? "" : top.cid, top == null ? "" : top.name + "专场", "/img/banner.png"));
        navigation.add(navigation(q, 5, q.url("/page/editor_say.html"), "精选", "/img/icon.png"));
        // type 6: the home tab opens on this category (push-news start)
        navigation.add(navigation(q, 6, top == null ? "" : top.cid, top == null ? "" : top.name, "/img/icon.png"));

        List<Map<String, Object>> category = new ArrayList<>();
        category.add(tab("0", "全部"));
        for (DataSet.Category c : DataSet.categories()) {
            if (!nineGoods(c.cid).isEmpty()) {
                category.add(tab(c.cid, c.name));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("navigation", navigation);
        data.put("category", category);
        return answer(data);
    }

    private static Map<String, Object> navigation(Request q, int jumpType, String jumpValue, String title, String image) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jump_type", jumpType);
        m.put("jump_value", jumpValue);
        m.put("title", title);
        m.put("image", q.url(image));
        return m;
    }

    private static Map<String, Object> tab(String id, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        return m;
    }

    private static DataSet.Category biggestCategory() {
        DataSet.Category top = null;
        int most = -1;
        for (DataSet.Category c : DataSet.categories()) {
            int n = DataSet.goodsOfCategory(c.cid).size();
            if (n > most) {
                most = n;
                top = c;
            }
        }
        return top;
    }

    /** The goods at 9.9 or less after the coupon of category cid (all for "0", "" or an unknown cid), best-selling first. */
    static List<DataSet.Goods> nineGoods(String cid) {
        List<DataSet.Goods> list = new ArrayList<>();
        boolean all = DataSet.category(cid) == null;
        for (DataSet.Goods g : DataSet.goods()) {
            if (g.price() <= NINE_PRICE && (all || g.cid.equals(cid))) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        return list;
    }

    // ---- rounds (rush-buy and half-price)

    /** Index of the current round at the request's time: the latest one started, -1 before the first. */
    static int currentRound(Request q, int[] hours) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(q.now());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int current = -1;
        for (int i = 0; i < hours.length; i++) {
            if (hours[i] <= hour) {
                current = i;
            }
        }
        return current;
    }

    static String roundName(int hour) {
        return String.format("%02d:00", hour);
    }

    static List<Map<String, Object>> rounds(Request q, int[] hours) {
        int current = currentRound(q, hours);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < hours.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("round", roundName(hours[i]));
            m.put("round_show", i < current ? "已开抢" : i == current ? "抢购中" : "即将开始");
            m.put("is_current", i == current ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    /** Index of the request's round in hours, -1 when unknown. */
    private static int roundIndex(Request q, int[] hours) {
        String round = q.param("round", "");
        for (int i = 0; i < hours.length; i++) {
            if (roundName(hours[i]).equals(round)) {
                return i;
            }
        }
        return -1;
    }

    /** The goods of the kind, round i starting at goods 2 * i (wrapping); none for an unknown round. */
    static List<DataSet.Goods> roundGoods(Request q, int[] hours, Predicate<DataSet.Goods> kind) {
        int index = roundIndex(q, hours);
        List<DataSet.Goods> kindGoods = new ArrayList<>();
        for (DataSet.Goods g : DataSet.goods()) {
            if (kind.test(g)) {
                kindGoods.add(g);
            }
        }
        List<DataSet.Goods> list = new ArrayList<>();
        if (index < 0 || kindGoods.isEmpty()) {
            return list;
        }
        int start = (2 * index) % kindGoods.size();
        for (int i = 0; i < kindGoods.size(); i++) {
            list.add(kindGoods.get((start + i) % kindGoods.size()));
        }
        return list;
    }

    static Object halfPriceBanners(Request q) {
        int index = roundIndex(q, HALF_PRICE_HOURS);
        List<Map<String, Object>> banners = new ArrayList<>();
        if (index >= 0) {
            int count = index == currentRound(q, HALF_PRICE_HOURS) ? 2 : 1;
            for (int i = 0; i < count; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("url", q.url("/img/banner.png"));
                banners.add(m);
            }
        }
        return answer(banners);
    }

    // ---- gather and forecast lists

    /** The goods of category tag, else those whose title or tags contain tag, else all; best-selling first. */
    static List<DataSet.Goods> gatherGoods(String tag) {
        List<DataSet.Goods> list = new ArrayList<>();
        if (DataSet.category(tag) != null) {
            list.addAll(DataSet.goodsOfCategory(tag));
        } else if (!tag.isEmpty()) {
            for (DataSet.Goods g : DataSet.goods()) {
                if (g.title.contains(tag) || (g.tags != null && g.tags.contains(tag))) {
                    list.add(g);
                }
            }
        }
        list.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        return list;
    }

    static Object forecast(Request q) {
        List<DataSet.Goods> list = new ArrayList<>();
        for (DataSet.Goods g : DataSet.goods()) {
            if (g.couponStart(q.now()) > q.now()) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingDouble((DataSet.Goods g) -> g.coupon_start_h));
        return DataSet.goodsPage(q, list);
    }
}
