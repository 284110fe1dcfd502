/*
 * Static helpers over Glide: load puts an image URL into an ImageView unchanged, while loadRound
 * first passes the bitmap through GlideRoundTransform with the given radius, margin and corner
 * type.
 */
package com.raldaro.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldaro.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * 图片加载（Glide）
 */
public class PicLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆角图片：radius 圆角半径（px），margin 四周留白（px），scaleType 哪些角是圆角
     */
    public static void loadRound(Context context, int radius, int margin, GlideRoundTransform.ImageScaleType scaleType,
                                 String url, ImageView imageView) {
        // A new transform is built on each call; Glide uses its getId string to keep cached
        // results for different radius, margin and type apart.
        Glide.with(context).load(url).bitmapTransform(new GlideRoundTransform(context, radius, margin, scaleType))
                .into(imageView);
    }
}
