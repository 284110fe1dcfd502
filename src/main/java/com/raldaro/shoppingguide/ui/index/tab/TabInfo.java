/*
 * Serializable description of one tab: its type, its title and two icon sets, each given both as a
 * URL and as a drawable resource id. The normal flag also encodes selection, with setSelected
 * storing its inverse.
 */
package com.raldaro.shoppingguide.ui.index.tab;

import java.io.Serializable;

public class TabInfo implements Serializable{

    /**
     * IndexFragmentAdapter builds a fragment for types 0 to 5 and none for other values.
     */
    int type;//tab类型
    String title;//tab标题
    /**
     * When true, the indicator uses the resource ids and ignores both URLs.
     */
    boolean useLocalIcon;//是否使用本地图标

    String selectedIconUrl;//选中得状态得图标
    int selectedIconRes;//选中得状态得图标

    /**
     * false means selected, and the indicator then shows the selected color and icon.
     */
    boolean normal;//普通状态

    String normalIconUrl;//普通得状态得图标
    int normalIconRes;//普通得状态得图标

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUseLocalIcon() {
        return useLocalIcon;
    }

    public void setUseLocalIcon(boolean useLocalIcon) {
        this.useLocalIcon = useLocalIcon;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    // 选中状态即非普通状态
    public void setSelected(boolean selected) {
        this.normal = !selected;
    }

    public String getNormalIconUrl() {
        return normalIconUrl;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

}
