package com.raldaro.shoppingguide.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): one GET request to
 * {@link LocalServer}. The app's RequestSigner passes each value as it is, so the query parameters
 * need only URL decoding.
 */
public class Request {

    private final String baseUrl;
    private final Map<String, String> params;
    private final long now;

    Request(String baseUrl, String rawQuery, long now) {
        this.baseUrl = baseUrl;
        this.params = parse(rawQuery);
        this.now = now;
    }

    /** The route `r` of this request ("" when absent). */
    public String route() {
        return param("r", "");
    }

    /** The decoded value of a query parameter, or def when the request does not carry it. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null ? def : value;
    }

    /** A query parameter as int, or def when it is absent or not a number. */
    public int intParam(String name, int def) {
        String value = params.get(name);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The time this request arrived, in ms. */
    public long now() {
        return now;
    }

    /** All decoded query parameters, in the order received. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** An address on this server for a path such as "/img/goods.png"; other values are returned as they are. */
    public String url(String path) {
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return baseUrl + path.substring(1);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(urlDecode(name), urlDecode(value));
        }
        return map;
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
