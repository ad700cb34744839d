package com.welbetia.sdk.pool;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.function.Predicate;

/**
 * Pool of reusable resources bounded by their total size. Over budget, the oldest offered
 * resources are evicted first.
 */
public abstract class ResourcePool<T> {
    public final long maxSize;
    public long currentSize;
    /** Oldest first. */
    public final ArrayDeque<T> entries = new ArrayDeque<>();

    protected ResourcePool(long maxSize) {
        this.maxSize = maxSize;
    }

    protected abstract long sizeOf(T item);

    protected abstract void onEvicted(T item);

    /** Keeps the item; false when it alone is over the budget, and then it is not kept. */
    protected final synchronized boolean offer(T item) {
        long size = sizeOf(item);
        // An item over the whole budget is refused, rather than evicting everything else to make
        // room for it.
        if (size > maxSize) return false;
        entries.addLast(item);
        currentSize += size;
        // Items are dropped from the oldest end until the total is back within budget. Example:
        // budget 100, holding 60 and 30, offer 50 gives 140, and dropping the 60 leaves 80. The
        // new item is last and fits alone, so it is never evicted.
        while (currentSize > maxSize) {
            T old = entries.removeFirst();
            currentSize -= sizeOf(old);
            onEvicted(old);
        }
        return true;
    }

    /** Removes and returns the newest item that matches, or null. */
    protected final synchronized T take(Predicate<T> match) {
        // The search runs newest first, leaving the oldest items to be the next evicted.
        for (Iterator<T> it = entries.descendingIterator(); it.hasNext(); ) {
            T item = it.next();
            if (match.test(item)) {
                it.remove();
                currentSize -= sizeOf(item);
                return item;
            }
        }
        return null;
    }
}
