/*
 * Builds one Retrofit ApiService for each distinct base URL, all sharing a single OkHttpClient
 * whose interceptor can retarget every outgoing request. getService caches the services in a map
 * under a class-wide lock. The interceptor reads the system property on every request, so a change
 * to it takes effect without rebuilding any service.
 */
package com.raldaro.shoppingguide.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端：按 baseUrl 提供 ApiService。
 * 设置了系统属性 shop.api.base（如 http://127.0.0.1:4567/）时，每个请求的 scheme、host、port 换成它的，
 * 代码里的地址保持不变。
 */
public class ApiClient {

    public static final String BASE_PROPERTY = "shop.api.base";

    private static final Map<String, ApiService> services = new HashMap<>();

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String base = System.getProperty(BASE_PROPERTY);
                    // HttpUrl.parse returns null for text it cannot read, so an unset, empty or
                    // malformed property leaves the request unchanged.
                    HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
                    if (target != null) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme())
                                .host(target.host())
                                .port(target.port())
                                .build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    /**
     * Synchronized because a HashMap is not safe for concurrent get and put. The lock also ensures
     * each baseUrl is built only once.
     */
    public static synchronized ApiService getService(String baseUrl) {
        ApiService service = services.get(baseUrl);
        if (service == null) {
            // Retrofit rejects a base URL whose path lacks a trailing slash. With the "."
            // endpoints, every call goes to the base URL itself plus its query map.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(baseUrl, service);
        }
        return service;
    }
}
