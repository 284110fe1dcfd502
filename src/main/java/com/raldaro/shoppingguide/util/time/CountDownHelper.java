/*
 * Abstract CountDownTimer that only passes the total duration and the tick interval through;
 * subclasses supply onTick and onFinish.
 */
package com.raldaro.shoppingguide.util.time;

import android.os.CountDownTimer;

/**
 * 倒计时：总时长与间隔均为毫秒，每个间隔回调 onTick，结束时回调 onFinish；
 * start() 开始，cancel() 停止（在主线程回调）
 */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
