/*
 * Checks the text rules PriceFormatter applies to prices, counts and countdown fields, using fixed
 * inputs.
 */
package com.raldaro.shoppingguide.util.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void priceShowsAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("19.9", PriceFormatter.format("19.90"));
        assertEquals("20", PriceFormatter.format("20.00"));
        assertEquals("9.99", PriceFormatter.format("9.99"));
        // 9.999 rounds to 10.00 at two decimals, and the trailing zeros and the point then drop,
        // leaving 10. Text already holding 万 is kept as it is, and null gives an empty string.
        assertEquals("10", PriceFormatter.format("9.999"));
        assertEquals("0", PriceFormatter.format("0.00"));
        assertEquals("1.2万", PriceFormatter.format("1.2万"));
        assertEquals("", PriceFormatter.format(null));
    }

    @Test
    public void countsOfTenThousandAndMoreShowInWan() {
        assertEquals("9999", PriceFormatter.normalizeCount("9999"));
        assertEquals("1万", PriceFormatter.normalizeCount("10000"));
        // 12999 / 10000 = 1.2999, which is shown as 1.2, so the count is cut rather than rounded.
        assertEquals("1.2万", PriceFormatter.normalizeCount("12999"));
        assertEquals("0", PriceFormatter.normalizeCount(null));
        assertEquals("0", PriceFormatter.parse("abc"));
        assertEquals("12", PriceFormatter.parse("12.0"));
    }

    @Test
    public void countdownFieldsShowTwoDigits() {
        assertEquals("05", PriceFormatter.formatTimeUnit(5));
        assertEquals("25", PriceFormatter.formatTimeUnit(25));
        assertEquals("00", PriceFormatter.formatMillis(0));
        assertEquals("00", PriceFormatter.formatMillis(9));
        // Milliseconds are divided by 10 and shown as two digits: 456 gives 45 and 9 gives 00.
        assertEquals("45", PriceFormatter.formatMillis(456));
        assertEquals("99", PriceFormatter.formatMillis(999));
    }
}
