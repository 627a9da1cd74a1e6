package us.zoom.libtools.avatar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * What an avatar shows: its remote url or local path (the url first), else the drawable resource resId; how its
 * image is cached on disk, and the key that tells versions of the same source apart.
 */
public class AvatarParams {
    /** Disk cache strategy 0: Glide picks by source; any other value keeps the image out of the disk cache. */
    public static final int CACHE_STRATEGY_AUTOMATIC = 0;

    @Nullable private final String url;
    @Nullable private final String localPath;
    private final long lastModified;
    private final int resId;
    private final int cacheStrategy;
    @Nullable private final String signature;

    public AvatarParams(@Nullable String url, @Nullable String localPath, long lastModified, int resId,
            int cacheStrategy, @Nullable String signature) {
        this.url = url;
        this.localPath = localPath;
        this.lastModified = lastModified;
        this.resId = resId;
        this.cacheStrategy = cacheStrategy;
        this.signature = signature;
    }

    /** The avatar's image source as a Glide model, or null when only the resource is shown. */
    @Nullable
    public AvatarModel getModel() {
        if (url != null && !url.isEmpty()) {
            return new AvatarModel(url);
        }
        if (localPath != null && !localPath.isEmpty()) {
            return new AvatarModel(localPath);
        }
        return null;
    }

    public int getResId() {
        return resId;
    }

    @NonNull
    public DiskCacheStrategy getDiskCacheStrategy() {
        return cacheStrategy == CACHE_STRATEGY_AUTOMATIC ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE;
    }

    /** The signature given, else the source's last change time. */
    @NonNull
    public String getSignatureKey() {
        return signature != null ? signature : String.valueOf(lastModified);
    }
}
