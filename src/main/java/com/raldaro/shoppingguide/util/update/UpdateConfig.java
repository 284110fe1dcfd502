package com.raldaro.shoppingguide.util.update;

/**
 * 版本检查结果：60004 检查失败，60005 检查成功。
 */
public class UpdateConfig {
    /**
     * Starts at 0, which is neither value, until a check sets it.
     */
    public static int updateState;
}
