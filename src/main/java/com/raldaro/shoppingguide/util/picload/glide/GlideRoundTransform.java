/*
 * Glide bitmap transformation that draws the source into a same-sized ARGB_8888 bitmap, but only
 * inside a rounded rectangle inset by margin on every side, so the corners and the margin band are
 * not painted. Glide supplies a bitmap pool to reuse in transform, and it uses getId to key cached
 * results.
 */
package com.raldaro.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：把图片画进带圆角的矩形（四周留 margin）
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * 圆角的位置
     */
    public enum ImageScaleType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final ImageScaleType scaleType;

    public GlideRoundTransform(Context context, int radius, int margin, ImageScaleType scaleType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.scaleType = scaleType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size rather than outWidth/outHeight. A pooled bitmap of
        // that size is reused when one is available, and a new one is allocated otherwise.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader has no matrix, so it maps the source pixel for pixel from the canvas
        // origin and the inset rectangle shows the matching part of the image, not a scaled copy.
        // For example, margin 10 on a 200x100 bitmap paints x 10..190 and y 10..90.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // scaleType affects only this id, because the drawing rounds all four corners. Every
        // parameter appears here so differing transforms never share a cache entry.
        return "GlideRoundTransform(radius=" + radius + ", margin=" + margin + ", type=" + scaleType + ")";
    }
}
