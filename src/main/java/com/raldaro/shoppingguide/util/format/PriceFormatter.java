package com.raldaro.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * 价格、销量、倒计时数字的显示格式，以及几个小的数字工具
 */
public class PriceFormatter {

    private static final Random RANDOM = new Random();

    /**
     * 价格显示：最多两位小数，去掉末尾的 0（"19.90" -> "19.9"，"20.00" -> "20"）。
     * null 显示为 ""；不是数字的文字（如 "1.2万"）原样返回。
     */
    public static String format(String price) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 销量等计数转成整数文字（"123" -> "123"，"12.0" -> "12"）；为空或不是数字时为 "0"
     */
    public static String parse(String count) {
        if (count == null) {
            return "0";
        }
        try {
            return new BigDecimal(count.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * 计数显示：不足一万显示整数，一万及以上以“万”为单位保留一位小数（12345 -> "1.2万"，10000 -> "1万"）
     */
    public static String normalizeCount(String count) {
        BigDecimal value = new BigDecimal(parse(count));
        if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
            return value.toPlainString();
        }
        return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 详情页销量显示，规则同 normalizeCount
     */
    public static String convertSales(String sales) {
        return normalizeCount(sales);
    }

    /**
     * 倒计时的时、分、秒：至少两位（5 -> "05"）
     */
    public static String formatTimeUnit(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 倒计时的毫秒位：显示百分之一秒，两位（0..999 毫秒 -> "00".."99"）
     */
    public static String formatMillis(int millis) {
        return formatTimeUnit(millis / 10);
    }

    /**
     * [min, maxExclusive) 内的随机下标
     */
    public static int randomIndex(int min, int maxExclusive) {
        return min + RANDOM.nextInt(maxExclusive - min);
    }

    /**
     * 向上取整（1.5 -> 2.0）
     */
    public static double ceil(double value) {
        return Math.ceil(value);
    }
}
