/*
 * Holds the promotion label shown on the detail page. It carries a background colour or image, an
 * icon, and text with its own font and colour, plus one optional right-hand component. component
 * selects which extra field group applies: the ranking group for 2 and the countdown group for 1.
 * Values are only read, through getters.
 */
package com.raldaro.shoppingguide.ui.detail.bean;

/**
 * 描述：详情页-促销标签实体类（背景、图标、文字，右侧组件：0 无，1 倒计时，2 排行）
 */
public class DetailLabelBean {

    private int show_label; // 1 显示标签
    /**
     * The background can come from either a colour or an image field. The choice between them is
     * left to the code that applies the label.
     */
    private String bg_color;
    private String bg_image;
    private String image; // 图标
    private String text;
    /**
     * Each text part has its own font value and colour string, applied separately.
     */
    private int text_font;
    private String text_color;
    private int component; // 0 无，1 倒计时，2 排行
    /**
     * The ranking group has a top line and a bottom line, each with text, font and colour. It is
     * read when component is 2.
     */
    private String ranking_top_text;
    private int ranking_top_font;
    private String ranking_top_color;
    private String ranking_bottom_text;
    private int ranking_bottom_font;
    private String ranking_bottom_color;
    /**
     * The countdown group has text, font, colour and an end time. It is read when component is 1.
     */
    private String count_down_text;
    private int count_down_font;
    private String count_down_color;
    private long count_down_end; // 倒计时结束时间（秒）

    public int getShow_label() {
        return show_label;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getText_font() {
        return text_font;
    }

    public String getText_color() {
        return text_color;
    }

    public int getComponent() {
        return component;
    }

    public String getRanking_top_text() {
        return ranking_top_text;
    }

    public int getRanking_top_font() {
        return ranking_top_font;
    }

    public String getRanking_top_color() {
        return ranking_top_color;
    }

    public String getRanking_bottom_text() {
        return ranking_bottom_text;
    }

    public int getRanking_bottom_font() {
        return ranking_bottom_font;
    }

    public String getRanking_bottom_color() {
        return ranking_bottom_color;
    }

    public String getCount_down_text() {
        return count_down_text;
    }

    public int getCount_down_font() {
        return count_down_font;
    }

    public String getCount_down_color() {
        return count_down_color;
    }

    public long getCount_down_end() {
        return count_down_end;
    }
}
