package us.zoom.zmsg.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.StringUtils;

/**
 * A utility class for loading and displaying images into an ImageView.
 *
 */
public class ImageLoader {

    /**
     * Private constructor to prevent instantiation.
     */
    private ImageLoader() {
    }

    /**
     * Creates a new instance of ImageLoadBuilder for the given context.
     *
     * @param context the Android context
     * @return a new ImageLoadBuilder instance
     */
    public static ImageLoadBuilder create(Context context) {
        return new ImageLoadBuilder(context);
    }

    /**
     * A builder class for constructing image load requests in a fluent manner.
     */
    public static class ImageLoadBuilder {
        /**
         * The Android context used for image loading operations.
         */
        private final Context context;

        /**
         * The file path of the image to load.
         */
        private String path;

        /**
         * Resource ID to display as placeholder while loading.
         */
        @DrawableRes
        private int placeholderResId;

        /**
         * Resource ID to display as empty when path is null or empty.
         */
        @DrawableRes
        private int emptyResId;

        /**
         * Resource ID to display in case of loading error.
         */
        @DrawableRes
        private int errorResId;

        /**
         * Whether to include file timestamp in cache key for refresh detection.
         */
        private boolean useFileTimestamp = false;

        /**
         * Glide request options for advanced configuration.
         */
        private RequestOptions requestOptions;

        /**
         * Constructor that initializes the builder with the given context.
         *
         * @param context the Android context to be used for image loading operations
         */
        public ImageLoadBuilder(final Context context) {
            this.context = context;
        }

        /**
         * Sets the file path of the image to be loaded.
         *
         * @param path the file path of the image
         * @return this ImageLoadBuilder instance for method chaining
         */
        public ImageLoadBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Sets the resource ID for the placeholder image displayed while loading.
         *
         * @param placeholderResId the resource ID of the placeholder image
         * @return this ImageLoadBuilder instance for method chaining
         */
        public ImageLoadBuilder setPlaceholderResId(@DrawableRes int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * Sets the resource ID for the image displayed when path is null or empty.
         *
         * @param emptyResId the resource ID of the empty image
         * @return this ImageLoadBuilder instance for method chaining
         */
        public ImageLoadBuilder setEmptyResId(@DrawableRes int emptyResId) {
            this.emptyResId = emptyResId;
            return this;
        }

        /**
         * Sets the resource ID for the image displayed when loading fails.
         *
         * @param errorResId the resource ID of the error image
         * @return this ImageLoadBuilder instance for method chaining
         */
        public ImageLoadBuilder setErrorResId(@DrawableRes int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * Sets whether to include the file's last modification timestamp in the cache key.
         *
         * @param useFileTimestamp true to include file timestamp in cache key, false otherwise
         * @return this ImageLoadBuilder instance for method chaining
         */
        public ImageLoadBuilder setUseFileTimestamp(boolean useFileTimestamp) {
            this.useFileTimestamp = useFileTimestamp;
            return this;
        }

        /**
         * Sets the Glide RequestOptions for advanced configuration.
         *
         * @param requestOptions the RequestOptions configuration
         * @return this ImageLoadBuilder instance for method chaining
         */
        public ImageLoadBuilder setRequestOptions(RequestOptions requestOptions) {
            this.requestOptions = requestOptions;
            return this;
        }

        /**
         * Loads the image into the specified ImageView using the configured settings.
         * If no path is specified and emptyResId is greater than 0, the emptyResId
         * image will be displayed. The image will be loaded with disk caching enabled
         * and placeholder/error images set up.
         *
         * @param imageView the ImageView to load the image into
         */
        public void into(ImageView imageView) {
            // When BitmapUtil rejects the context, nothing is loaded and the view keeps its
            // current image.
            if (!BitmapUtil.isValidContext(context)) {
                return;
            }
            // With no path, Glide is never called. The view changes only when emptyResId is
            // positive; 0 is the unset default.
            if (StringUtils.isEmptyOrNull(path)) {
                if (emptyResId > 0) {
                    imageView.setImageResource(emptyResId);
                }
                return;
            }
            // Unset placeholder and error IDs are passed as 0. DiskCacheStrategy.DATA caches the
            // original source data rather than the decoded or transformed result.
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context)
                    .load(path)
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            // Caller options are applied after the defaults, so they can override the placeholder,
            // error image and cache strategy set above.
            if (requestOptions != null) {
                requestBuilder.apply(requestOptions);
            }

            // Putting the last-modified time into the cache key makes an overwritten file at the
            // same path load fresh instead of coming from cache. For example, the same path with
            // lastModified 1000 and then 2000 yields two separate cache entries. Missing files get
            // no signature and use the path-only key.
            if (useFileTimestamp) {
                File file = new File(path);
                if (file.exists()) {
                    String timestamp = String.valueOf(file.lastModified());
                    requestBuilder.signature(new ObjectKey(timestamp));
                }
            }

            requestBuilder.into(imageView);
        }
    }
}
