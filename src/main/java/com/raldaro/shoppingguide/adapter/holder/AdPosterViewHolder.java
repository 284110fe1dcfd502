/*
 * Adapts ad entries to the shared image banner page: it supplies each entry's image address and a
 * FIT_XY scale type, and forwards page taps to an optional listener.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;

/**
 * 今日上新广告位轮播的一页：一页一张图，点击回调这一页的位置
 */
public class AdPosterViewHolder extends ImageBannerHolder<Ad_Popularize_Data> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public AdPosterViewHolder() {
        // Stretches the image to fill the page, ignoring aspect ratio.
        super(ImageView.ScaleType.FIT_XY);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected String getImageUrl(Ad_Popularize_Data data) {
        return data.getImg_url();
    }

    @Override
    protected void onPageClick(View v, int position) {
        // Taps before a listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }
}
