/*
 * Wraps Glide. getCornerTransform returns a transformation that redraws a bitmap with rounded
 * corners, and loadImage loads a URL into an ImageView through Glide with such a transformation
 * applied.
 */
package com.alsavo.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class DDImageLoader {

    /** Rounds the picture's corners by radius px; 0 leaves them square. */
    public static Transformation<Bitmap> getCornerTransform(Context context, final int radius) {
        return new BitmapTransformation(context) {

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // The result keeps the source bitmap's own size and ignores outWidth and
                // outHeight; a new bitmap is created instead of taking one from the pool.
                Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawn from an ARGB_8888 copy, as a decoded RGB_565 bitmap may not be drawable.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(toTransform.copy(Bitmap.Config.ARGB_8888, false),
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                // The shader fills a rectangle that covers the whole bitmap, so pixels outside the
                // rounded corners stay transparent; radius 0 draws a plain rectangle.
                new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
                return result;
            }

            @Override
            public String getId() {
                // Glide keys cached results by this id, so each radius gets its own entry, for
                // example "corner8" apart from "corner0".
                return "corner" + radius;
            }
        };
    }

    public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transform) {
        Glide.with(context).load(url).bitmapTransform(transform).into(imageView);
    }
}
