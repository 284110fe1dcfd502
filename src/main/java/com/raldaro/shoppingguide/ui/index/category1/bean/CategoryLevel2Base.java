/*
 * Serializable page model that pairs a first-level category's id and name with the CategoryLevel2
 * rows shown on its page. CategoryLevel2FgAdapter passes the whole object to
 * CategoryLevel2PageFragment.newInstance.
 */
package com.raldaro.shoppingguide.ui.index.category1.bean;

import com.raldaro.shoppingguide.ui.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * 一个一级分类对应的二级分类页（右侧竖向分页的一页）
 */
public class CategoryLevel2Base implements Serializable {
    private String c_id;
    private String c_name;
    /**
     * Must hold only serializable rows; CategoryLevel2 is, so the whole page can be serialized.
     */
    private List<CategoryLevel2> categoryLevel2;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }


    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
