package com.raldaro.shoppingguide.ui.widget.newsflash;

/**
 * 新品快报的一条：标题标签和内容
 */
public class NewsFlashItem {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
