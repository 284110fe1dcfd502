/*
 * Backs a ViewPager with one full-size, center-cropped ImageView per picture address; pages are
 * built on demand and removed when the pager drops them.
 */
package com.raldaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldaro.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 商品图片轮播：每个地址一页图片
 */
public class PagerGoodsPicAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> pics;

    public PagerGoodsPicAdapter(Activity activity, List<String> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Loads with the application context, while the ImageView itself is created from the
        // Activity.
        PicLoader.load(activity.getApplicationContext(), pics.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the ImageView added in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
