/*
 * Parsed home/get-hello body: a status, plus a data object with an image string and the server
 * clock in milliseconds, kept as long because such values exceed the int range.
 */
package com.raldaro.shoppingguide.model.response;

/**
 * 接口 home/get-hello
 */
public class ResponseToolsWelcome {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /** data（server_time 为毫秒） */
    public static class DataBean {
        private String img;
        private long server_time;

        public String getImg() {
            return img;
        }

        public long getServer_time() {
            return server_time;
        }
    }
}
