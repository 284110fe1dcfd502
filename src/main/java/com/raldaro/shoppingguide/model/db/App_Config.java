/*
 * Row model for app_config with a single app_server string and a plain getter and setter.
 */
package com.raldaro.shoppingguide.model.db;

/**
 * 应用配置（表 app_config）
 */
public class App_Config {
    private String app_server;

    public String getApp_server() {
        return app_server;
    }

    public void setApp_server(String app_server) {
        this.app_server = app_server;
    }
}
