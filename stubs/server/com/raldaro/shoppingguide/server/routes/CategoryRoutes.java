package com.raldaro.shoppingguide.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.server.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the routes of the
 * category area (the category tab and the editor page), answered from the categories and goods of
 * the data set and data/category.json.
 */
public class CategoryRoutes {

    public static void register(LocalServer s) {
        s.route("home/agg-class", CategoryRoutes::aggClass);
        s.route("home/index-init", CategoryRoutes::indexInit);
    }

    private static JsonObject config(String part) {
        return DataSet.json("category.json").getAsJsonObject().getAsJsonObject(part);
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("data", data);
        return m;
    }

    /**
     * ResponseCategoryPro: data[] = every category of the data set with cid, name, banner (this
     * server), jump_type 7 / jump_value cid (the category's goods list), and sub_class[] = the extra
     * entries of category.json for that cid (jump types 4, 5, 6) followed by its best-selling goods
     * (jump_type 1, jump_value goods id). Parameter type: "0" = all categories (the only one the app sends).
     */
    static Object aggClass(Request q) {
        JsonObject conf = config("agg_class");
        String banner = q.url(conf.get("banner").getAsString());
        int goodsPerCategory = conf.get("goods_per_category").getAsInt();
        JsonObject extra = conf.getAsJsonObject("extra_sub_class");
        List<Map<String, Object>> data = new ArrayList<>();
        for (DataSet.Category c : DataSet.categories()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cid", c.cid);
            m.put("name", c.name);
            m.put("banner", banner);
            m.put("jump_type", 7);
            m.put("jump_value", c.cid);
            List<Map<String, Object>> subClass = new ArrayList<>();
            if (extra.has(c.cid)) {
                for (JsonElement e : extra.getAsJsonArray(c.cid)) {
                    JsonObject sub = e.getAsJsonObject();
                    int jumpType = sub.get("jump_type").getAsInt();
                    String jumpValue = sub.get("jump_value").getAsString();
                    subClass.add(subClass(sub.get("name").getAsString(), q.url(sub.get("icon").getAsString()),
                            jumpType, jumpType == 5 ? q.url(jumpValue) : jumpValue));
                }
            }
            List<DataSet.Goods> goods = new ArrayList<>(DataSet.goodsOfCategory(c.cid));
            Collections.sort(goods, new Comparator<DataSet.Goods>() {
                @Override
                public int compare(DataSet.Goods a, DataSet.Goods b) {
                    return Integer.compare(b.sales, a.sales);
                }
            });
            for (DataSet.Goods g : goods.subList(0, Math.min(goodsPerCategory, goods.size()))) {
                subClass.add(subClass(g.short_title, q.url(g.image), 1, g.id));
            }
            m.put("sub_class", subClass);
            data.add(m);
        }
        return answer(data);
    }

    private static Map<String, Object> subClass(String name, String icon, int jumpType, String jumpValue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("icon", icon);
        m.put("jump_type", jumpType);
        m.put("jump_value", jumpValue);
        return m;
    }

    /** ResponseCommonData: data.editor_say.url = the editor page on this server. */
    static Object indexInit(Request q) {
        Map<String, Object> editorSay = new LinkedHashMap<>();
        editorSay.put("url", q.url(config("index_init").get("editor_say").getAsString()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("editor_say", editorSay);
        return answer(data);
    }
}
