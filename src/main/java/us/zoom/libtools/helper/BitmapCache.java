/*
 * Keeps decoded bitmaps in a process-wide LRU cache keyed by name, variant and version. The cache
 * is sized in kilobytes to one eighth of the VM's maximum heap. getBitmap drops entries whose
 * bitmap has been recycled, and onTrimMemory shrinks or empties the cache under memory pressure.
 */
package us.zoom.libtools.helper;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import us.zoom.libtools.utils.StringUtils;

public class BitmapCache implements ComponentCallbacks2 {

    private static BitmapCache instance;

    private LruCache<CacheKey, Bitmap> cache;

    private BitmapCache() {
        // Get the maximum available memory in KB
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Set cache size to 1/8 of the available memory
        int cacheSize = maxMemory / 8;

        // For example, a 256 MB max heap gives 262144 KB, so the cache holds 32768 KB; a 1000×1000
        // ARGB_8888 bitmap (4,000,000 bytes) counts as 3906 KB.
        cache = new LruCache<CacheKey, Bitmap>(cacheSize) {
            @Override
            protected void entryRemoved(boolean evicted, CacheKey key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected int sizeOf(CacheKey key, Bitmap bitmap) {
                // Calculate the number of KB used by bitmap
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    @Override
    public void onTrimMemory(int level) {
        // Levels from MODERATE up, COMPLETE included, empty the cache. Levels from BACKGROUND up
        // to MODERATE halve it, so 20000 KB in use trims to 10000 KB. Lower levels leave it alone.
        if (level >= TRIM_MEMORY_MODERATE) {
            cache.evictAll();
        } else if (level >= TRIM_MEMORY_BACKGROUND) {
            cache.trimToSize(cache.size() / 2);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
    }

    public void putBitmap(@NonNull CacheKey key, @NonNull Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public @Nullable Bitmap getBitmap(@NonNull CacheKey key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        // A recycled bitmap cannot be drawn, so its stale entry is removed and the call reports a
        // miss.
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(key);
            return null;
        }
        return bitmap;
    }

    public static class CacheKey {
        private static final CacheKey EMPTY_KEY = new CacheKey(null,null,0);
        String name;
        String variant;
        long version;

        public CacheKey(String name, String variant, long version) {
            this.name = name;
            this.variant = variant;
            this.version = version;
        }

        /**
         * Returns one shared static instance with its fields overwritten, so the result holds
         * these values only until the next obtain call.
         */
        public static CacheKey obtain(String name, String variant, long version) {
            EMPTY_KEY.name = name;
            EMPTY_KEY.variant = variant;
            EMPTY_KEY.version = version;
            return EMPTY_KEY;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) obj;
            return  StringUtils.isSameString(name,cacheKey.name)
                    && StringUtils.isSameString(variant,cacheKey.variant)
                    && (version == cacheKey.version);
        }

        @Override
        public int hashCode() {
            // The hash uses only the version, cast to int. Keys with the same version but a
            // different name or variant share a bucket and are told apart by equals.
            return (int) this.version;
        }
    }
}
