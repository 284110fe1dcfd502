package com.raldaro.shoppingguide.ui.widget.tablayout;

/**
 * CustomTabLayout 的一个标签：标题和对应分类的 id
 */
public class TabItem {

    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
