package us.zoom.libtools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

import us.zoom.libtools.avatar.AvatarModel;
import us.zoom.libtools.avatar.AvatarParams;

/**
 * Glide requests tied to a fragment or context.
 */
public class GlideHelper {

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Cancels the view's pending load and frees what it shows.
     */
    public static void clear(@NonNull Context context, @Nullable View view) {
        if (view != null) {
            Glide.with(context).clear(view);
        }
    }

    public static void clear(@NonNull Context context, @Nullable FutureTarget<?> target) {
        if (target != null) {
            Glide.with(context).clear(target);
        }
    }

    /**
     * Loads the drawable at url in the background at the given size; signatureKey tells apart
     * versions of the same url in the cache.
     */
    @NonNull
    public static FutureTarget<Drawable> loadDrawable(@NonNull Context context, @Nullable String url, int width, int height,
            @Nullable String signatureKey, @Nullable RequestListener<Drawable> listener) {
        return Glide.with(context).asDrawable().load(url)
                .signature(new ObjectKey(signatureKey == null ? "" : signatureKey))
                .listener(listener)
                .submit(width, height);
    }

    /**
     * Loads the avatar of params into Glide's caches at the given size, without showing it; placeholderResId and
     * errorResId stand in while it loads and when it fails.
     */
    public static void preload(@NonNull Context context, @NonNull AvatarParams params, int width, int height,
            int placeholderResId, int errorResId, @Nullable RequestListener<Drawable> listener,
            @Nullable Transformation<Bitmap> transformation, @Nullable Priority priority) {
        AvatarModel model = params.getModel();
        RequestBuilder<Drawable> request = model != null ? Glide.with(context).asDrawable().load(model)
                : Glide.with(context).asDrawable().load(params.getResId());
        request = request.signature(new ObjectKey(params.getSignatureKey()))
                .diskCacheStrategy(params.getDiskCacheStrategy())
                .placeholder(placeholderResId)
                .error(errorResId)
                .listener(listener);
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (priority != null) {
            request = request.priority(priority);
        }
        request.preload(width, height);
    }
}
