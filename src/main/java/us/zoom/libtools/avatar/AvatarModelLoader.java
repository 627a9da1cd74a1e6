/*
 * Adapts the avatar model to Glide's string-keyed stream loaders. The Factory asks Glide's
 * multi-model factory for whatever loader turns a String into an InputStream. The loader then
 * unwraps the model's source string and delegates both the handles check and the load to it.
 */
package us.zoom.libtools.avatar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Opens an {@link AvatarModel} through the loader Glide has for its url or path.
 */
public class AvatarModelLoader implements ModelLoader<AvatarModel, InputStream> {
    @NonNull private final ModelLoader<String, InputStream> delegate;

    public AvatarModelLoader(@NonNull ModelLoader<String, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AvatarModel model, int width, int height, @NonNull Options options) {
        // Width, height and options pass through unchanged; the returned LoadData is the
        // delegate's, built for the source string.
        return delegate.buildLoadData(model.getSource(), width, height, options);
    }

    @Override
    public boolean handles(@NonNull AvatarModel model) {
        // Empty sources are rejected before the delegate sees them, so this loader never claims an
        // avatar that has neither a url nor a path.
        return !model.getSource().isEmpty() && delegate.handles(model.getSource());
    }

    public static class Factory implements ModelLoaderFactory<AvatarModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<AvatarModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved once per built loader, from whatever String-to-InputStream
            // loaders are registered at that time.
            return new AvatarModelLoader(multiFactory.build(String.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
