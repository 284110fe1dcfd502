/*
 * Shared base for image-only banner pages. createView makes one ImageView with the subclass's
 * scale type and keeps it, then UpdateUI loads the subclass's image address into that same view
 * and hooks its click to onPageClick. createView must run before UpdateUI on the same instance,
 * because UpdateUI draws into the stored view.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 轮播（ConvenientBanner）的一页：一张图，点击交给子类的点击监听（各轮播 holder 的共同部分）
 */
public abstract class ImageBannerHolder<T> implements Holder<T> {

    private final ImageView.ScaleType scaleType;
    private ImageView imageView;

    protected ImageBannerHolder(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** 这一页的图片地址 */
    protected abstract String getImageUrl(T data);

    /** 点击了第 position 页 */
    protected abstract void onPageClick(View v, int position);

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, T data) {
        PicLoader.load(context, getImageUrl(data), imageView);
        // The listener is replaced on every update and captures this call's position, so a reused
        // view reports the page it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageClick(v, position);
            }
        });
    }
}
