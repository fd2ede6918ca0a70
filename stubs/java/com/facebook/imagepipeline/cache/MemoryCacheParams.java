/* Stand-in for Fresco's MemoryCacheParams: the bitmap cache limits. */
package com.facebook.imagepipeline.cache;

public class MemoryCacheParams {
    public final int maxCacheSize, maxCacheEntries, maxEvictionQueueSize, maxEvictionQueueEntries, maxCacheEntrySize;
    public final long paramsCheckIntervalMs;

    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
                             int maxEvictionQueueEntries, int maxCacheEntrySize, long paramsCheckIntervalMs) {
        this.maxCacheSize = maxCacheSize;
        this.maxCacheEntries = maxCacheEntries;
        this.maxEvictionQueueSize = maxEvictionQueueSize;
        this.maxEvictionQueueEntries = maxEvictionQueueEntries;
        this.maxCacheEntrySize = maxCacheEntrySize;
        this.paramsCheckIntervalMs = paramsCheckIntervalMs;
    }
}
