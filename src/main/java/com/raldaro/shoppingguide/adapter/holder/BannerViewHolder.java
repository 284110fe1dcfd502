/*
 * Adapts top-banner entries to the shared image banner page: it supplies each entry's image
 * address and a FIT_XY scale type, and forwards page taps to an optional listener.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.raldaro.shoppingguide.model.TodayNewBannerBean;

/**
 * 今日上新顶部轮播的一页：一页一张图，点击回调这一页的位置
 */
public class BannerViewHolder extends ImageBannerHolder<TodayNewBannerBean> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public BannerViewHolder() {
        // Stretches the image to fill the page, ignoring aspect ratio.
        super(ImageView.ScaleType.FIT_XY);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected String getImageUrl(TodayNewBannerBean data) {
        return data.getImage();
    }

    @Override
    protected void onPageClick(View v, int position) {
        // Taps before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }
}
