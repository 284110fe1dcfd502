/*
 * Top-level response of the nine-point-nine endpoint: a status code and a data block with the
 * navigation entries and category tabs. Any of these reads as null or 0 when the field was not
 * filled, so callers check before use.
 */
package com.raldaro.shoppingguide.ui.index.nine.bean;

import java.util.List;

/**
 * 接口 home/nine-point-nine：导航与分类 Tab
 */
public class ResponseNineNew {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Payload block; either list may be null.
     */
    public static class Data {
        private List<NineNewNavigationBean> navigation;
        private List<NineNewTabBean> category;

        public List<NineNewNavigationBean> getNavigation() {
            return navigation;
        }

        public List<NineNewTabBean> getCategory() {
            return category;
        }
    }
}
