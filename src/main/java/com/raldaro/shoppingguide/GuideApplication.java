/*
 * Keeps the application Context in a static field once the process creates the Application.
 */
package com.raldaro.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局Context
 */
public class GuideApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
