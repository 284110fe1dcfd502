/*
 * Parsed home/index-init body: a status and a data object whose only mapped member is editor_say.
 * By default Gson skips any other keys inside data.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.CommonEditorSayBean;

/**
 * 接口 home/index-init
 */
public class ResponseCommonData {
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
        private CommonEditorSayBean editor_say;

        public CommonEditorSayBean getEditor_say() {
            return editor_say;
        }
    }
}
