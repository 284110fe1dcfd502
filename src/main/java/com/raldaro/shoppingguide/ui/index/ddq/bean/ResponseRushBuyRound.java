/*
 * Holds a status code and the list of rounds. data can be null or empty, and IndexDdqPresenterImpl
 * treats both as a failure.
 */
package com.raldaro.shoppingguide.ui.index.ddq.bean;

import com.raldaro.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 接口 ddq/rounds、half-price/rounds：抢购场次列表
 */
public class ResponseRushBuyRound {

    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
