package com.raldaro.shoppingguide.util.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间规则：周期判断、优惠券状态、时间换算与显示
 */
public class CountdownUtil {

    /**
     * 周期规则：从未记录过（last == 0）或距上次已满一个周期（now - last >= cycle）时返回 true，
     * 即“到了再次展示的时候”。三个参数单位相同。
     */
    public static boolean isCycleDue(long last, long now, long cycle) {
        return last == 0 || now - last >= cycle;
    }

    /**
     * 优惠券状态：0 未开始（now < start），1 进行中（start <= now < end），2 已结束（now >= end）
     */
    public static int getCouponState(long start, long now, long end) {
        if (now < start) {
            return 0;
        }
        if (now < end) {
            return 1;
        }
        return 2;
    }

    public static long hoursToMillis(int hours) {
        return hours * 60L * 60L * 1000L;
    }

    /**
     * 毫秒时间戳显示为 "yyyy-MM-dd HH:mm"（本地时区）
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
