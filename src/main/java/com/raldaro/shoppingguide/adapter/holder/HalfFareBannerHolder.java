/*
 * Shows one banner page as a center-cropped image whose address is the bean's url. It relies on
 * ImageBannerHolder for the view and the click wiring, and hands the clicked page position to the
 * listener set at click time.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.raldaro.shoppingguide.model.HalfFareNewBannerBean;

/**
 * 半价 banner 的一页：一张图片，点击交给 OnItemClickListener
 */
public class HalfFareBannerHolder extends ImageBannerHolder<HalfFareNewBannerBean> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public HalfFareBannerHolder() {
        super(ImageView.ScaleType.CENTER_CROP);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected String getImageUrl(HalfFareNewBannerBean data) {
        return data.getUrl();
    }

    @Override
    protected void onPageClick(View v, int position) {
        // Clicks made while no listener is set are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }
}
