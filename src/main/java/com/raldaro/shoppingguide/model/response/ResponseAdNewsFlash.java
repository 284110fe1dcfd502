/*
 * Parsed body of the news-flash request: a status code and a data object holding the shared info
 * settings and the list of flash entries. Gson fills it by field name and leaves data or list null
 * when the JSON lacks them.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.AdNewsFlashBean;
import com.raldaro.shoppingguide.model.AdPopularizeInfoBean;
import java.util.List;

/**
 * 新品快报
 */
public class ResponseAdNewsFlash {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /** data */
    public static class DataBean {
        private AdPopularizeInfoBean info;
        private List<AdNewsFlashBean> list;

        public AdPopularizeInfoBean getInfo() {
            return info;
        }

        public List<AdNewsFlashBean> getList() {
            return list;
        }
    }
}
