package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.raldaro.shoppingguide.model.HalfFareNewBannerBean;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 半价 banner 的一页：一张图片，点击交给 OnItemClickListener
 */
public class HalfFareBannerHolder implements Holder<HalfFareNewBannerBean> {

    private ImageView imageView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, HalfFareNewBannerBean data) {
        PicLoader.load(context, data.getUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
