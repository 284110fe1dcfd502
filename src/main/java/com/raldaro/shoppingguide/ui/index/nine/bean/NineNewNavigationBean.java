/*
 * Holds one navigation entry: the jump type and value that decide where a tap leads, a title and
 * an image address. There are only getters, and no code here sets the fields.
 */
package com.raldaro.shoppingguide.ui.index.nine.bean;

/**
 * 九块九顶部导航项：jump_type 决定点击后的跳转（1 商品详情，4 指定页面，5 网页，6 首页，7 商品列表，
 * 8 九块九商品列表），jump_value 为对应的值，image 为导航图片
 */
public class NineNewNavigationBean {

    private int jump_type;
    private String jump_value;
    private String title;
    private String image;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
