package com.welbetia.sdk.pool;

import android.graphics.Bitmap;

/**
 * Mutable bitmaps kept for reuse as decode targets (inBitmap) and transform outputs.
 */
public final class BitmapPool extends ResourcePool<Bitmap> {

    public BitmapPool(long maxSize) {
        super(maxSize);
    }

    /**
     * A pooled bitmap of this config big enough for width x height, reconfigured to that size, or
     * null. Its pixels are left as they were.
     */
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // The product is computed in long: 30000 x 30000 x 4 is 3,600,000,000, which would
        // overflow int.
        long needed = (long) width * height * bytesPerPixel(config);
        Bitmap bitmap = take(b -> b.getConfig() == config && b.getAllocationByteCount() >= needed);
        if (bitmap != null) {
            bitmap.reconfigure(width, height, config);
        }
        return bitmap;
    }

    /** Keeps the bitmap for reuse; one that can't be reused or doesn't fit is recycled. */
    public void put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return;
        // An immutable bitmap can't be reconfigured or drawn into, so it is recycled instead of
        // pooled.
        if (!bitmap.isMutable() || !offer(bitmap)) {
            bitmap.recycle();
        }
    }

    @Override
    protected long sizeOf(Bitmap item) {
        return item.getAllocationByteCount();
    }

    @Override
    protected void onEvicted(Bitmap item) {
        // An evicted bitmap is recycled at once, so no caller may still hold it.
        item.recycle();
    }

    private static int bytesPerPixel(Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                // ARGB_8888 and any other config not listed count as 4 bytes a pixel.
                return 4;
        }
    }
}
