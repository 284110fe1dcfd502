/*
 * Shows one banner page as a center-cropped image taken from the bean's url, with
 * ImageBannerHolder building the view and the click hook. The clicked page position goes out
 * through OnBannerClickListener.onBannerClick.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.raldaro.shoppingguide.model.RushBuyBannerBean;

/**
 * 抢购（特惠）banner 的一页：一张图片，点击交给 OnBannerClickListener
 */
public class RushBuyBannerHolder extends ImageBannerHolder<RushBuyBannerBean> {

    public interface OnBannerClickListener {
        void onBannerClick(View v, int position);
    }

    private OnBannerClickListener onBannerClickListener;

    public RushBuyBannerHolder() {
        super(ImageView.ScaleType.CENTER_CROP);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    protected String getImageUrl(RushBuyBannerBean data) {
        return data.getUrl();
    }

    @Override
    protected void onPageClick(View v, int position) {
        // A click with no listener set does nothing; the listener is read at click time, so
        // setting it later still takes effect.
        if (onBannerClickListener != null) {
            onBannerClickListener.onBannerClick(v, position);
        }
    }
}
