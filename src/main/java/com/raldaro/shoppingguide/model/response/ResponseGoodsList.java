/*
 * Parsed goods page: the items, an int total, and a cursor.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.GoodsNormalBean;
import java.util.List;

/**
 * 接口 list/cid（cac_id 为下一页游标）
 */
public class ResponseGoodsList {
    private List<GoodsNormalBean> data;
    private int total;
    /**
     * A String that a caller passes back as the cac_id parameter when it requests the next page.
     */
    private String cac_id;

    public List<GoodsNormalBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getCac_id() {
        return cac_id;
    }
}
