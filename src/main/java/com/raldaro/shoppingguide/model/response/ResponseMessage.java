/*
 * Parsed body shared by userVisit and submitFeedback: a data list of messages, each holding one
 * msg string.
 */
package com.raldaro.shoppingguide.model.response;

import java.util.List;

/**
 * 接口 center/user-visit
 */
public class ResponseMessage {
    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }

    /** 一条消息 */
    public static class MessageBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
