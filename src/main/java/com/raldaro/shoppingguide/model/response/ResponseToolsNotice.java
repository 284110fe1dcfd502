/*
 * Parsed notice body: a status and one Notice object holding the notice text and notice_id, both
 * strings. Compare ids with equals.
 */
package com.raldaro.shoppingguide.model.response;

/**
 * 通知公告
 */
public class ResponseToolsNotice {
    private int status;
    private Notice data;

    public int getStatus() {
        return status;
    }

    public Notice getData() {
        return data;
    }

    /** 一条公告 */
    public static class Notice {
        private String notice;
        private String notice_id;

        public String getNotice() {
            return notice;
        }

        public String getNotice_id() {
            return notice_id;
        }
    }
}
