/*
 * Draws a bitmap upright by its EXIF orientation. A Matrix is built for the orientation, the
 * source rectangle mapped through it gives the output size, and the pool supplies a reused target
 * when one fits, with a new bitmap as the fallback.
 */
package com.welbetia.sdk.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welbetia.sdk.pool.BitmapPool;
import com.welbetia.sdk.pool.ResourcePool;

public final class BitmapTransforms {
    private BitmapTransforms() {
    }

    /**
     * Turns the bitmap upright by its EXIF orientation (2 to 8: mirror, rotation, or both) into a
     * bitmap from the pool or a new one. Orientation 1 or an unknown value returns the input.
     */
    public static Bitmap rotateByExif(ResourcePool pool, Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setScale(1, -1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Mapping the source rectangle sizes the output. For orientation 6, a 100x40 bitmap
        // rotated 90 degrees maps to x in -40..0 and y in 0..100, so width and height swap to
        // 40x100.
        matrix.mapRect(bounds);
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        // A bitmap with no known config is drawn into ARGB_8888.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // The cast requires the pool to be a BitmapPool. A pooled bitmap keeps its old pixels,
        // which is why the erase below is needed.
        Bitmap out = ((BitmapPool) pool).get(width, height, config);
        if (out == null) {
            out = Bitmap.createBitmap(width, height, config);
        }
        out.eraseColor(Color.TRANSPARENT);
        // Rotation and mirroring move the image into negative coordinates. Shifting by the bounds'
        // left and top returns it to the origin, for example by 40 in x for the 100x40 case.
        matrix.postTranslate(-bounds.left, -bounds.top);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
