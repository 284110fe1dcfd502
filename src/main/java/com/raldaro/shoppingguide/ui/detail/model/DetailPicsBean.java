/*
 * Wraps a list of DetailPicBean entries. The setter stores the reference and the getter returns it
 * unchanged, possibly null.
 */
package com.raldaro.shoppingguide.ui.detail.model;

import com.raldaro.shoppingguide.ui.detail.bean.DetailPicBean;

import java.util.List;

public class DetailPicsBean {

    private List<DetailPicBean> pics;

    public List<DetailPicBean> getPics() {
        return pics;
    }

    public void setPics(List<DetailPicBean> pics) {
        this.pics = pics;
    }

}
