package com.welbetia.sdk.bitmap;

/**
 * A pooled resource that is handed out and given back.
 */
public interface Resource {
    /** The wrapped object. */
    Object get();

    /** Bytes it holds. */
    int getSize();

    /** Gives it back to its pool; it must not be used afterwards. */
    void recycle();
}
