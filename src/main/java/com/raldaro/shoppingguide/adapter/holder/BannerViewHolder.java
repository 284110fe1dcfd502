package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.raldaro.shoppingguide.model.TodayNewBannerBean;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 今日上新顶部轮播的一页：一页一张图，点击回调这一页的位置
 */
public class BannerViewHolder implements Holder<TodayNewBannerBean> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private ImageView imageView;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        PicLoader.load(context, data.getImage(), imageView);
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
