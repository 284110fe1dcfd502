/*
 * Keeps a static server-minus-device offset in milliseconds, starting at zero, and adds it to the
 * device clock to give server seconds.
 */
package com.raldaro.shoppingguide.util.time;

/**
 * 服务器时间（秒）：记下服务器时间与本机时间的差，之后按本机时钟推算；
 * 未取得服务器时间前即本机时间
 */
public class ServerTimeUtil {

    private static long offsetMillis = 0;

    /**
     * 记录接口返回的服务器时间（秒）
     */
    public static void setServerTime(long serverTimeSeconds) {
        // For example, server time 1000 s at a device clock of 998500 ms stores an offset of 1500.
        offsetMillis = serverTimeSeconds * 1000L - System.currentTimeMillis();
    }

    /**
     * 当前服务器时间（秒）
     */
    public static long getServerTime() {
        return (System.currentTimeMillis() + offsetMillis) / 1000L;
    }
}
