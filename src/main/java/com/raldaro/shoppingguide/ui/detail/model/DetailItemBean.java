/*
 * Holds one item's name, checked flag, image URL and brand with get and set access. Count and
 * timestamp can be set but have no getter in this class.
 */
package com.raldaro.shoppingguide.ui.detail.model;

public class DetailItemBean {

    private String name;
    private boolean checked;
    private String imageUrl;
    private String brand;

    /**
     * With no getters, count and timestamp can be read only by direct field access within this
     * class.
     */
    private int count;
    private long timestamp;


    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isChecked() {
        return checked;
    }
}
