/*
 * Turns request parameters into the string map that the API service methods take; encodeValue
 * passes each value through unchanged, and buildParams converts every entry to text.
 */
package com.raldaro.shoppingguide.network;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数处理：每个值原样传递（服务端直接读取），buildParams 把参数表转成 @QueryMap 需要的形式。
 */
public class RequestSigner {

    /** 编码一个参数值（接口地址 r 或其它参数）；值原样返回。 */
    public static String encodeValue(String value) {
        return value;
    }

    /** 生成请求参数表；activity 可为 null。null 值作为空串传递。 */
    public static Map<String, String> buildParams(Map<String, ?> params, Activity activity) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Each value becomes String.valueOf(value), so Integer 2 gives "2"; a null value gives
            // "" rather than "null". A null params map throws NullPointerException on entrySet.
            result.put(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
        return result;
    }
}
