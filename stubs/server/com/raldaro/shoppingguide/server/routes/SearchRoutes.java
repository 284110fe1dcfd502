package com.raldaro.shoppingguide.server.routes;

import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.server.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the routes of the
 * search area, registered on {@link LocalServer}: the search page's hot words and category tags,
 * related words, search results, feedback, and the discount and snap-up lists (categories, banner,
 * goods by category). Lists are paged with `page` (1-based) and `size`.
 */
public class SearchRoutes {

    /** Hot words on the search page. */
    private static final int HOT_WORDS = 8;
    /** Related words at most. */
    private static final int RELATIVE_WORDS = 10;
    /** The feedback texts received, in order. */
    private static final List<String> FEEDBACK = Collections.synchronizedList(new ArrayList<>());

    public static void register(LocalServer s) {
        s.route("search/tags", SearchRoutes::tags);
        s.route("search/relative", SearchRoutes::relative);
        s.route("search/goods", SearchRoutes::searchGoods);
        s.route("feedback/submit", SearchRoutes::feedbackSubmit);
        s.route("discount/categories", SearchRoutes::discountCategories);
        s.route("discount/banner", SearchRoutes::discountBanner);
        s.route("discount/goods", SearchRoutes::discountGoods);
        s.route("snapup/categories", SearchRoutes::snapUpCategories);
        s.route("snapup/goods", SearchRoutes::snapUpGoods);
    }

    /** The feedback texts received so far (for tests). */
    public static List<String> feedback() {
        synchronized (FEEDBACK) {
            return new ArrayList<>(FEEDBACK);
        }
    }

    /** A Goods_Search_Hot_New: name, describe, type, assign, act. */
    private static Map<String, Object> word(String name, int type, int assign) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("describe", name);
        m.put("type", type);
        m.put("assign", assign);
        m.put("act", 0);
        return m;
    }

    /**
     * ResponseSearchTags: hot_words = the short titles of the best-selling goods (the first has
     * assign 1, the default word), category_tags = the category names (type = category id).
     */
    static Object tags(Request q) {
        List<DataSet.Goods> bySales = new ArrayList<>(DataSet.goods());
        bySales.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        List<Map<String, Object>> hot = new ArrayList<>();
        for (DataSet.Goods g : bySales.subList(0, Math.min(HOT_WORDS, bySales.size()))) {
            hot.add(word(g.short_title, 0, hot.isEmpty() ? 1 : 0));
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (DataSet.Category c : DataSet.categories()) {
            categories.add(word(c.name, Integer.parseInt(c.cid), 0));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hot_words", hot);
        m.put("category_tags", categories);
        return m;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** ResponseSearchWordRelative: data = [{val}], the short titles, category names, tags and titles containing keyword. */
    static Object relative(Request q) {
        String keyword = q.param("keyword", "").trim();
        Set<String> words = new LinkedHashSet<>();
        if (!keyword.isEmpty()) {
            for (DataSet.Goods g : DataSet.goods()) {
                if (contains(g.short_title, keyword)) {
                    words.add(g.short_title);
                }
            }
            for (DataSet.Category c : DataSet.categories()) {
                if (contains(c.name, keyword)) {
                    words.add(c.name);
                }
            }
            for (DataSet.Goods g : DataSet.goods()) {
                for (String tag : g.tags) {
                    if (contains(tag, keyword)) {
                        words.add(tag);
                    }
                }
                if (contains(g.title, keyword)) {
                    words.add(g.title);
                }
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (String w : words) {
            if (data.size() == RELATIVE_WORDS) {
                break;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("val", w);
            data.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        return m;
    }

    /** Search results: the goods whose title, short title, category name or tags contain keyword, best-selling first. */
    static Object searchGoods(Request q) {
        String keyword = q.param("keyword", "").trim();
        List<DataSet.Goods> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (DataSet.Goods g : DataSet.goods()) {
                DataSet.Category c = DataSet.category(g.cid);
                boolean match = contains(g.title, keyword) || contains(g.short_title, keyword)
                        || (c != null && contains(c.name, keyword));
                for (String tag : g.tags) {
                    match = match || contains(tag, keyword);
                }
                if (match) {
                    found.add(g);
                }
            }
        }
        found.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        return DataSet.goodsPage(q, found);
    }

    /** ResponseMessage: data[0].msg. An empty text is refused (HTTP 500). */
    static Object feedbackSubmit(Request q) {
        String content = q.param("content", "").trim();
        if (content.isEmpty()) {
            throw new IllegalArgumentException("empty feedback");
        }
        FEEDBACK.add(content);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msg", "感谢您的反馈（第 " + FEEDBACK.size() + " 条，来源 " + q.intParam("from", 0) + "）");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", Collections.singletonList(msg));
        return m;
    }

    /** The discount goods: coupon running now, the largest share off first. */
    private static List<DataSet.Goods> discountGoodsOf(String cid) {
        List<DataSet.Goods> list = new ArrayList<>();
        for (DataSet.Goods g : DataSet.goodsOfCategory(cid)) {
            if (g.couponState() == 1) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingDouble((DataSet.Goods g) -> g.coupon_value / g.original_price).reversed());
        return list;
    }

    /** The snap-up goods (rush_buy = 1), best-selling first. */
    private static List<DataSet.Goods> snapUpGoodsOf(String cid) {
        List<DataSet.Goods> list = new ArrayList<>();
        for (DataSet.Goods g : DataSet.goodsOfCategory(cid)) {
            if (g.rush_buy == 1) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingInt((DataSet.Goods g) -> g.sales).reversed());
        return list;
    }

    /** A GoodsCategoryBean: id, title, banner. */
    private static Map<String, Object> category(int id, String title, String banner) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("banner", banner);
        return m;
    }

    /** ResponseGoodsCategory: "全部" (id 0), then each category that has discount goods; banner = "discount-<id>". */
    static Object discountCategories(Request q) {
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(category(0, "全部", "discount-0"));
        for (DataSet.Category c : DataSet.categories()) {
            if (!discountGoodsOf(c.cid).isEmpty()) {
                data.add(category(Integer.parseInt(c.cid), c.name, "discount-" + c.cid));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        return m;
    }

    /** ResponseRushBuyBanner: one banner picture per top discount goods (at most 3) of the category named by `banner`. */
    static Object discountBanner(Request q) {
        String banner = q.param("banner", "");
        List<Map<String, Object>> data = new ArrayList<>();
        if (banner.startsWith("discount-")) {
            List<DataSet.Goods> goods = discountGoodsOf(banner.substring("discount-".length()));
            for (int i = 0; i < Math.min(3, goods.size()); i++) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("url", q.url("/img/banner.png"));
                data.add(b);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        return m;
    }

    static Object discountGoods(Request q) {
        return DataSet.goodsPage(q, discountGoodsOf(q.param("cid", "0")));
    }

    /** ResponseGoodsCategory: "全部" (id 0), then each category that has snap-up goods; no banners. */
    static Object snapUpCategories(Request q) {
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(category(0, "全部", ""));
        for (DataSet.Category c : DataSet.categories()) {
            if (!snapUpGoodsOf(c.cid).isEmpty()) {
                data.add(category(Integer.parseInt(c.cid), c.name, ""));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        return m;
    }

    static Object snapUpGoods(Request q) {
        return DataSet.goodsPage(q, snapUpGoodsOf(q.param("cid", "0")));
    }
}
