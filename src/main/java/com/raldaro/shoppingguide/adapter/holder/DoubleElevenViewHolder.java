/*
 * Shows one banner page as a single image stretched to fill its view. ImageBannerHolder builds the
 * view and wires the click, and this subclass supplies the image address from the bean's image
 * field. The clicked page position goes to whatever listener is set at the moment of the click.
 */
package com.raldaro.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.raldaro.shoppingguide.model.CommonDoubleElevenBean;

/**
 * 活动横幅的一页：一页一张图，点击回调这一页的位置
 */
public class DoubleElevenViewHolder extends ImageBannerHolder<CommonDoubleElevenBean> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public DoubleElevenViewHolder() {
        super(ImageView.ScaleType.FIT_XY);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected String getImageUrl(CommonDoubleElevenBean data) {
        return data.getImage();
    }

    @Override
    protected void onPageClick(View v, int position) {
        // With no listener set, a click is simply dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }
}
