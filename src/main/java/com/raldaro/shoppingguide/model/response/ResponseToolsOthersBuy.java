/*
 * Parsed home/get-buy body: one OthersBuy in data, with no status field.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.OthersBuy;

/**
 * 接口 home/get-buy
 */
public class ResponseToolsOthersBuy {
    private OthersBuy data;

    public OthersBuy getData() {
        return data;
    }
}
