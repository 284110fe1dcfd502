/*
 * Parsed body returned by adPopularize for recommend/pop and the other promotion paths: a status
 * plus a data object holding the info settings and the slot list. It has the same shape as
 * ResponseAdNewsFlash and differs only in the list's element type. A missing status parses as 0.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.AdPopularizeInfoBean;
import com.raldaro.shoppingguide.model.AdPopularizeListBean;
import java.util.List;

/**
 * 接口 recommend/pop
 */
public class ResponseAdPopularize {
    private int status;
    private AdPopularizeDataBean data;

    public int getStatus() {
        return status;
    }

    public AdPopularizeDataBean getData() {
        return data;
    }

    /** data */
    public static class AdPopularizeDataBean {
        private AdPopularizeInfoBean info;
        private List<AdPopularizeListBean> list;

        public AdPopularizeInfoBean getInfo() {
            return info;
        }

        public List<AdPopularizeListBean> getList() {
            return list;
        }
    }
}
