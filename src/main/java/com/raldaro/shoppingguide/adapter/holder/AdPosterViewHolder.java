package com.raldaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.raldaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.raldaro.shoppingguide.util.picload.PicLoader;

/**
 * 今日上新广告位轮播的一页：一页一张图，点击回调这一页的位置
 */
public class AdPosterViewHolder implements Holder<Ad_Popularize_Data> {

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
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        PicLoader.load(context, data.getImg_url(), imageView);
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
