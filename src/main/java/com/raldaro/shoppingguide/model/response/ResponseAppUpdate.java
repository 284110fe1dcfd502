/*
 * Parsed body of an update check: a status and one Update_Info_Bean, which can be handed straight
 * to UpdateInfoDao.insert.
 */
package com.raldaro.shoppingguide.model.response;

import com.raldaro.shoppingguide.model.db.Update_Info_Bean;

/**
 * 版本更新检查
 */
public class ResponseAppUpdate {
    private int status;
    private Update_Info_Bean data;

    public int getStatus() {
        return status;
    }

    public Update_Info_Bean getData() {
        return data;
    }
}
