/*
 * Sends a user-visit request built by RequestSigner to the local test server, then checks the
 * parsed reply and the route the server recorded.
 */
package com.raldaro.shoppingguide.network;

import static org.junit.Assert.assertEquals;

import com.raldaro.shoppingguide.ServerTestBase;
import com.raldaro.shoppingguide.model.response.ResponseMessage;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiClientTest extends ServerTestBase {

    @Test
    public void userVisitGoesToTheLocalServerAndBackIntoItsBean() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeValue("center/user-visit"));
        // Spaces, "&", "=" and a non-ASCII character test whether encoding survives the trip,
        // since the server echoes back the decoded value.
        map.put("imei", RequestSigner.encodeValue("a b&c=中"));
        map.put("version", RequestSigner.encodeValue("7"));
        ResponseMessage answer = ApiClient.getService("http://api.shop.example/")
                .userVisit(RequestSigner.buildParams(map, null)).toBlocking().single();
        assertEquals("visit recorded: imei=a b&c=中, version=7", answer.getData().get(0).getMsg());
        // requests() holds a single entry, so the call reached the server exactly once, under the
        // center/user-visit route.
        assertEquals(Collections.singletonList("center/user-visit"), server.requests());
    }
}
