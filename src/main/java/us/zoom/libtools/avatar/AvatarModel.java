package us.zoom.libtools.avatar;

import androidx.annotation.NonNull;

/**
 * Glide model of an avatar image: its remote url or local path. {@link AvatarModelLoader} opens it.
 */
public class AvatarModel {
    @NonNull private final String source;

    public AvatarModel(@NonNull String source) {
        this.source = source;
    }

    @NonNull
    public String getSource() {
        return source;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarModel && source.equals(((AvatarModel) o).source);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }
}
