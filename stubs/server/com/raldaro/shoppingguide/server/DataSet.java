package com.raldaro.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the one small data set
 * the routes of {@link LocalServer} answer from, read from stubs/server/data/*.json (paths relative
 * to the project directory). Times are kept as offsets in hours and turned into times relative
 * to the request's now.
 */
public final class DataSet {

    /**
     * ResponseGoodsList of one page of `size` goods (data, total, cac_id): the ones after the goods whose id is `cac_id` when the request carries
     * a known cursor, else page `page`. cac_id of the answer is the id of its last goods ("" when the
     * page is empty); total is the number of goods in the whole list.
     */
    public static Map<String, Object> goodsPage(Request q, List<Goods> list) {
        int size = q.intParam("size", 20);
        List<Goods> page = null;
        String cursor = q.param("cac_id", "");
        if (!cursor.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(cursor)) {
                    page = page(list.subList(i + 1, list.size()), 1, size);
                }
            }
        }
        if (page == null) {
            page = page(list, q.intParam("page", 1), size);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Goods g : page) {
            data.add(g.normal(q));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("total", list.size());
        m.put("cac_id", page.isEmpty() ? "" : page.get(page.size() - 1).id);
        return m;
    }

    /** The server's directory, relative to the project directory. */
    public static final String DIR = "stubs/server";

    private static final Gson GSON = new Gson();
    private static final Map<String, JsonElement> FILES = new ConcurrentHashMap<>();
    private static volatile List<Goods> goods;
    private static volatile List<Category> categories;
    private static volatile List<Store> stores;

    private DataSet() {
    }

    /** A file of the server, e.g. file("img/goods.png"). */
    public static File file(String relative) {
        return new File(DIR, relative);
    }

    /** The parsed stubs/server/data/&lt;name&gt; (e.g. "home.json"), read once. */
    public static JsonElement json(String name) {
        return FILES.computeIfAbsent(name, n -> {
            try (Reader in = Files.newBufferedReader(file("data/" + n).toPath(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** stubs/server/data/&lt;name&gt; read into the given type (e.g. a POJO or a TypeToken's type). */
    public static <T> T read(String name, Type type) {
        return GSON.fromJson(json(name), type);
    }

    /** All goods, in the order of goods.json. */
    public static List<Goods> goods() {
        if (goods == null) {
            goods = Collections.unmodifiableList(DataSet.<List<Goods>>read("goods.json",
                    new TypeToken<List<Goods>>() { }.getType()));
        }
        return goods;
    }

    /** The goods with this id, or null. */
    public static Goods goods(String id) {
        for (Goods g : goods()) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The goods of a category; all goods when cid is null, "" or "0". */
    public static List<Goods> goodsOfCategory(String cid) {
        if (cid == null || cid.isEmpty() || "0".equals(cid)) {
            return goods();
        }
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods()) {
            if (g.cid.equals(cid)) {
                list.add(g);
            }
        }
        return list;
    }

    public static List<Category> categories() {
        if (categories == null) {
            categories = Collections.unmodifiableList(DataSet.<List<Category>>read("categories.json",
                    new TypeToken<List<Category>>() { }.getType()));
        }
        return categories;
    }

    /** The category with this cid, or null. */
    public static Category category(String cid) {
        for (Category c : categories()) {
            if (c.cid.equals(cid)) {
                return c;
            }
        }
        return null;
    }

    public static List<Store> stores() {
        if (stores == null) {
            stores = Collections.unmodifiableList(DataSet.<List<Store>>read("stores.json",
                    new TypeToken<List<Store>>() { }.getType()));
        }
        return stores;
    }

    /** The store with this seller id, or null. */
    public static Store store(String sellerId) {
        for (Store s : stores()) {
            if (s.seller_id.equals(sellerId)) {
                return s;
            }
        }
        return null;
    }

    /** Page `page` (1-based) of `size` items of a list; empty past the end. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** A price or coupon value as the beans read it: "59.9", "20". */
    public static String money(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** Hours to ms. */
    public static long hours(double h) {
        return Math.round(h * 3600000d);
    }

    /** A category (categories.json). */
    public static class Category {
        public String cid;
        public String name;
        /** picture path on the server, e.g. "/img/icon.png" */
        public String icon;
    }

    /** A store (stores.json). */
    public static class Store {
        public String seller_id;
        public String shop_name;
        public String shop_logo;
        /** 1 = Tmall, 0 = Taobao */
        public int shop_type;
        public String dsr;
        public int dsr_level;
        public String service;
        public int service_level;
        public String delivery;
        public int delivery_level;
    }

    /** A goods (goods.json). Picture fields are paths on the server ("/img/goods.png"): see Request.url. */
    public static class Goods {
        public String id;
        public String cid;
        public String title;
        public String short_title;
        public String image;
        public List<String> pics;
        public double original_price;
        public double coupon_value;
        /** coupon start and end, hours relative to now (negative = in the past) */
        public double coupon_start_h;
        public double coupon_end_h;
        public String coupon_link;
        public int sales;
        public String seller_id;
        public List<String> tags;
        public String editor_comment;
        public int is_video;
        /** when the goods was listed, hours before now */
        public double added_h;
        /** 1 = half-price goods */
        public int half_price;
        /** 1 = rush-buy (snap-up) goods */
        public int rush_buy;

        /** Price after the coupon. */
        public double price() {
            return Math.round((original_price - coupon_value) * 100d) / 100d;
        }

        /** Coupon start in ms. */
        public long couponStart(long now) {
            return now + hours(coupon_start_h);
        }

        /** Coupon end in ms. */
        public long couponEnd(long now) {
            return now + hours(coupon_end_h);
        }

        /** 0 = coupon not started, 1 = running, 2 = ended. */
        public int couponState() {
            if (coupon_start_h > 0) {
                return 0;
            }
            return coupon_end_h > 0 ? 1 : 2;
        }

        /** Listing time in ms. */
        public long added(long now) {
            return now - hours(added_h);
        }

        /** The app's is_new flag: 0 when listed within the last 24 hours (the lists show the new flag for 0). */
        public int isNew() {
            return added_h < 24 ? 0 : 1;
        }

        public Store store() {
            return DataSet.store(seller_id);
        }

        /**
         * The list item shape of model.GoodsNormalBean (id, image, title, price, coupon_value,
         * sell_num as String, ci, cn, is_video, is_new, goods_tag_icon, price_tag).
         */
        public Map<String, Object> normal(Request q) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("image", q.url(image));
            m.put("title", title);
            m.put("price", money(price()));
            m.put("coupon_value", money(coupon_value));
            m.put("sell_num", String.valueOf(sales));
            m.put("ci", cid);
            m.put("cn", category(cid) == null ? "" : category(cid).name);
            m.put("is_video", is_video);
            m.put("is_new", isNew());
            Store s = store();
            m.put("goods_tag_icon", s != null && s.shop_type == 1 ? q.url("/img/icon.png") : "");
            m.put("price_tag", "券后价");
            return m;
        }
    }
}
