/*
 * Wraps a Bitmap together with the pool that takes it back on recycle. The flag is set under the
 * object lock before pooling, so repeated or concurrent recycle calls return the bitmap at most
 * once. A bitmap that Android has already recycled is never pooled.
 */
package com.welbetia.sdk.bitmap;

import android.graphics.Bitmap;

import com.welbetia.sdk.pool.BitmapPool;
import com.welbetia.sdk.pool.ResourcePool;

public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final ResourcePool pool;
    public boolean recycled;

    public BitmapResource(Bitmap bitmap, ResourcePool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public final Object get() {
        return bitmap;
    }

    @Override
    public final int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public final synchronized void recycle() {
        if (recycled) return;
        recycled = true;
        if (!bitmap.isRecycled()) ((BitmapPool) pool).put(bitmap);
    }
}
