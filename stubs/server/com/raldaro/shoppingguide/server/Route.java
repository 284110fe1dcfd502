package com.raldaro.shoppingguide.server;

/**
 * Local stand-in for the shop's backend (run by the tests and the start): one route `r` of
 * {@link LocalServer}. The returned object (Map, List, POJO, JsonElement) is written as JSON with Gson.
 */
public interface Route {
    Object answer(Request q) throws Exception;
}
