package com.raldaro.shoppingguide.server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaro.shoppingguide.server.DataSet;
import com.raldaro.shoppingguide.server.LocalServer;
import com.raldaro.shoppingguide.server.Request;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): the routes of the main
 * screen (IndexPresenter) and of the update check (UpdateManager), answered from data/index.json
 * and the goods of the data set.
 */
public class IndexRoutes {

    public static void register(LocalServer s) {
        s.route("center/user-visit", IndexRoutes::userVisit);
        s.route("recommend/pop", IndexRoutes::pop);
        s.route("home/get-hello", IndexRoutes::hello);
        s.route("home/get-buy", IndexRoutes::othersBuy);
        s.route("home/baidu-appkey", IndexRoutes::baiduAppKey);
        s.route("app/update", IndexRoutes::update);
    }

    private static JsonObject index(String part) {
        return DataSet.json("index.json").getAsJsonObject().getAsJsonObject(part);
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("data", data);
        return m;
    }

    /** ResponseMessage: data[0].msg */
    static Object userVisit(Request q) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msg", "visit recorded: imei=" + q.param("imei", "") + ", version=" + q.param("version", ""));
        return answer(Collections.singletonList(msg));
    }

    /** ResponseAdPopularize: data.info (emptyList, server_time = now) and data.list (picture and link addresses on this server). */
    static Object pop(Request q) {
        return popularize(q, index("pop"));
    }

    /** ResponseAdPopularize of an ad set of the data (the home tab's poster and floating ad are answered the same way). */
    static Object popularize(Request q, JsonObject source) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : source.getAsJsonArray("list")) {
            JsonObject ad = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ad_id", ad.get("ad_id").getAsInt());
            m.put("title", ad.get("title").getAsString());
            m.put("img_url", q.url(ad.get("img_url").getAsString()));
            int contentType = ad.get("content_type").getAsInt();
            m.put("content_type", contentType);
            String content = ad.get("content").getAsString();
            m.put("content", contentType == 1 ? q.url(content) : content);
            m.put("img_width", ad.get("img_width").getAsInt());
            m.put("img_height", ad.get("img_height").getAsInt());
            m.put("open_type", ad.get("open_type").getAsInt());
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info(q, source.getAsJsonObject("info"), list.isEmpty()));
        data.put("list", list);
        return answer(data);
    }

    /** data.info of the ad sets: server_time = now, switch_time in ms, emptyList 1 when there is no ad. */
    static Map<String, Object> info(Request q, JsonObject in, boolean empty) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("close_btn", in.get("close_btn").getAsInt());
        info.put("emptyList", empty ? 1 : 0);
        info.put("close_after", in.get("close_after").getAsInt());
        info.put("server_time", q.now());
        info.put("content_source", in.get("content_source").getAsInt());
        info.put("img_width", in.get("img_width").getAsInt());
        info.put("img_height", in.get("img_height").getAsInt());
        info.put("switch_time", in.get("switch_time").getAsInt());
        return info;
    }

    /** ResponseToolsWelcome: data.img, data.server_time = now (ms) */
    static Object hello(Request q) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("img", q.url(index("hello").get("img").getAsString()));
        data.put("server_time", q.now());
        return answer(data);
    }

    /** ResponseToolsOthersBuy: data.time_limit (s), data.image, data.id - one goods of the data set, changing every time_limit seconds. */
    static Object othersBuy(Request q) {
        long timeLimit = index("others_buy").get("time_limit").getAsLong();
        List<DataSet.Goods> goods = DataSet.goods();
        DataSet.Goods g = goods.get((int) ((q.now() / (timeLimit * 1000)) % goods.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time_limit", timeLimit);
        data.put("image", q.url(g.image));
        data.put("id", g.id);
        return answer(data);
    }

    /** ResponseBaiDu: data.appkey, data.counter_appkey */
    static Object baiduAppKey(Request q) {
        JsonObject baidu = index("baidu");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("counter_appkey", baidu.get("counter_appkey").getAsString());
        data.put("appkey", baidu.get("appkey").getAsString());
        return answer(data);
    }

    /** ResponseAppUpdate: data as Update_Info_Bean; apk_download on this server with the md5 of the served file, time = now (ms), cycle in ms. */
    static Object update(Request q) throws IOException {
        JsonObject u = index("update");
        String apkName = u.get("apk_name").getAsString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("latest_version_code", u.get("latest_version_code").getAsInt());
        data.put("latest_version_name", u.get("latest_version_name").getAsString());
        data.put("update_description", u.get("update_description").getAsString());
        data.put("apk_name", apkName);
        data.put("apk_download", q.url("/apk/" + apkName + ".apk"));
        data.put("md5_file", md5("apk/" + apkName + ".apk"));
        data.put("is_force", u.get("is_force").getAsInt());
        data.put("is_remember", u.get("is_remember").getAsInt());
        data.put("time", q.now());
        data.put("cycle", DataSet.hours(u.get("cycle_h").getAsDouble()));
        return answer(data);
    }

    private static String md5(String file) throws IOException {
        try (InputStream in = Files.newInputStream(DataSet.file(file).toPath())) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
