/*
 * Checks CountdownUtil on fixed numbers: whether a cycle is due, coupon states around the start
 * and end times, and time formatting in a fixed zone.
 */
package com.raldaro.shoppingguide.util.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

public class CountdownUtilTest {

    @Test
    public void cycleIsDueWhenNeverShownOrAFullCyclePassed() {
        long day = CountdownUtil.hoursToMillis(24);
        assertEquals(86400000L, day);
        long now = 1700000000000L;
        assertTrue(CountdownUtil.isCycleDue(0, now, day));
        // One millisecond short of a full day is not due, while exactly one day or more is; a
        // last-shown time of 0 also counts as due.
        assertFalse(CountdownUtil.isCycleDue(now - day + 1, now, day));
        assertTrue(CountdownUtil.isCycleDue(now - day, now, day));
        assertTrue(CountdownUtil.isCycleDue(now - 2 * day, now, day));
    }

    @Test
    public void couponIsNotStartedThenRunningThenEnded() {
        // With start 100 and end 200, a now of 99 gives 0, 100 to 199 give 1, and 200 or later
        // give 2.
        assertEquals(0, CountdownUtil.getCouponState(100, 99, 200));
        assertEquals(1, CountdownUtil.getCouponState(100, 100, 200));
        assertEquals(1, CountdownUtil.getCouponState(100, 199, 200));
        assertEquals(2, CountdownUtil.getCouponState(100, 200, 200));
        assertEquals(2, CountdownUtil.getCouponState(100, 300, 200));
    }

    @Test
    public void browseTimeShowsLocalDateAndMinutes() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // 2023-11-14 22:13:20 UTC
            assertEquals("2023-11-15 06:13", CountdownUtil.formatTime(1700000000000L));
        } finally {
            // Restored in finally so the zone change cannot leak into other tests.
            TimeZone.setDefault(saved);
        }
    }
}
