/*
 * Glide bitmap transformation that cuts the largest centred square out of the source and paints it
 * as a filled circle into a square ARGB_8888 bitmap taken from Glide's pool. outWidth and
 * outHeight are not used, so the side of the result equals the source's shorter edge. equals,
 * hashCode and the disk cache key all derive from the fixed ID, so every instance counts as the
 * same transformation in Glide's caches.
 */
package com.lanlatro.epark.pub.huzhou.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a centred circle, e.g. for the avatar. The Context is not needed.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.lanlatro.epark.pub.huzhou.ui.widget.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        // For a 400×300 source, size is 300, x is 50 and y is 0.
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners outside the circle stay transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Changing ID changes this key, so circles cached under the old key are no longer reused.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
