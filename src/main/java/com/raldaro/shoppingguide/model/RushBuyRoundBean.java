/*
 * One sale round. It holds only String and int fields and is Serializable, so a whole round can be
 * put into an Intent or a Bundle.
 */
package com.raldaro.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购场次（round 为场次标识，round_show 为显示文字，is_current 为 1 表示当前场次）
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int is_current;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_current() {
        return is_current;
    }
}
