/*
 * Builds a WebView user agent by appending the app version name, the network type from NetworkUtil
 * and the uid from AppInfoUtil to the original agent string.
 */
package com.raldaro.shoppingguide.util.web;

import com.raldaro.shoppingguide.util.common.AppInfoUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;

/**
 * 获取浏览器用户代理信息
 */
public class UserAgentUtil {

    public static String buildUserAgent(String originalUserAgent) {
        String appVersionName = AppInfoUtil.getVersionName();
        String duid = AppInfoUtil.getUid();
        String netType = NetworkUtil.getNetType();

        // originalUserAgent must not be null, because concat is called on it.
        String userAgentString = originalUserAgent.concat("");
        LogUtil.debug("UserAgentUtil_get--userAgentString-->" + userAgentString);
        LogUtil.debug("cuUserAgent-->" + userAgentString);
        // Only this second string is returned; the first concatenation is only logged. The result
        // ends with a space after the uid, as in NetType/WIFI uid/ followed by the id.
        userAgentString = originalUserAgent + ""
                + appVersionName + "" + appVersionName + " NetType/" + netType + " uid/" + duid + " ";

        LogUtil.debug("UserAgentUtil_get--userAgentString-->" + userAgentString);
        LogUtil.debug("UserAgentUtil_get--userAgentString-->" + userAgentString);
        return userAgentString;
    }
}
