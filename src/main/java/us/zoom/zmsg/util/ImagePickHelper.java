package us.zoom.zmsg.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

import us.zoom.libtools.utils.FileUtils;

/**
 * Turns an image uri picked for the host fragment into a local file: the uri's own file when it
 * has a readable path, else a copy of its content in the image cache folder.
 */
public class ImagePickHelper {

    public interface ResultListener {
        void onResult(@Nullable String filePath, @Nullable String fileName);
    }

    @NonNull
    private final Fragment host;

    /** The cache copy made for the last picked uri; null when the uri's own file was used. */
    @Nullable
    private String copiedPath;

    public ImagePickHelper(@NonNull Fragment host) {
        this.host = host;
    }

    public void handleImageUri(@Nullable Uri uri, @NonNull ResultListener listener) {
        Context context = host.getContext();
        if (uri == null || context == null) {
            listener.onResult(null, null);
            return;
        }
        String path = FileUtils.getPathFromUri(context, uri);
        if (path == null || !FileUtils.isValidFile(path) || !new File(path).canRead()) {
            path = FileUtils.copyUriToDir(context, uri, FileUtils.getImageCacheDir(context));
            copiedPath = path;
        }
        listener.onResult(path, path != null ? FileUtils.getFileName(path) : null);
    }

    /** Deletes the cache copy of the picked image, if one was made; the user's own file stays. */
    public void cleanUp() {
        if (copiedPath != null) {
            FileUtils.delete(copiedPath);
            copiedPath = null;
        }
    }
}
