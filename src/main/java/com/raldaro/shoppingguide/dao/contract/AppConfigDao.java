package com.raldaro.shoppingguide.dao.contract;

import com.raldaro.shoppingguide.model.db.App_Config;

import java.util.List;

/**
 * 应用配置（表 app_config）
 */
public interface AppConfigDao {

    /** where、orderBy 原样作为子句，空串表示不加。 */
    List<App_Config> query(String where, String orderBy);
}
