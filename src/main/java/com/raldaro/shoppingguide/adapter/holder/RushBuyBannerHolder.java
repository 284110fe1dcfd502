package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.raldaro.shoppingguide.model.RushBuyBannerBean;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 抢购（特惠）banner 的一页：一张图片，点击交给 OnBannerClickListener
 */
public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {

    private ImageView imageView;
    private OnBannerClickListener onBannerClickListener;

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        PicLoader.load(context, data.getUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick(v, position);
                }
            }
        });
    }
}
