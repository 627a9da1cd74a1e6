/*
 * One shared instance loads files from paths into image views through Glide, with optional
 * placeholder and error drawables; init only makes Glide set itself up early.
 */
package us.zoom.libtools.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import us.zoom.core.helper.ResourceHelper;

/**
 * Loads local images into image views through Glide.
 */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    @NonNull
    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the image loader ahead of the first load.
     */
    public void init() {
        Context context = ResourceHelper.getContext();
        if (context != null) {
            // Glide.get builds the global Glide instance on first use, so calling it here moves
            // that setup cost ahead of the first load.
            Glide.get(context);
        }
    }

    /**
     * placeholderRes and errorRes of -1 (or 0) mean none.
     */
    public void load(@Nullable ImageView view, @Nullable String path, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        if (view == null) {
            return;
        }
        // Glide.with(view) ties the request to the view's host lifecycle; a null path passes a
        // null model rather than skipping the load.
        RequestBuilder<?> request = Glide.with(view).load(path == null ? null : new File(path));
        if (placeholderRes > 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes > 0) {
            request = request.error(errorRes);
        }
        request.into(view);
    }

    public void loadImage(@Nullable ImageView view, @Nullable String path, @DrawableRes int placeholderRes, @DrawableRes int errorRes) {
        load(view, path, placeholderRes, errorRes);
    }
}
