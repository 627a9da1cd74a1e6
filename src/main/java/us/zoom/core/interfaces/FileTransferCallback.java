/*
 * Receives file-transfer events for a FileModel: progress as current against total, a ready Uri, a
 * save into an inner-cache Uri with file name, and failure with an optional Uri.
 */
package us.zoom.core.interfaces;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.model.FileModel;

/**
 * Define callback for file transfer
 */
public interface FileTransferCallback {
    void onProgress(@Nullable FileModel model, long current, long total);
    void onFileReady(@Nullable FileModel model, @NonNull Uri uri);
    void onFileSaved(@NonNull FileModel model, @NonNull Uri uriInnerCache, @NonNull String fileName);
    void onFileFailed(@NonNull FileModel model, @Nullable Uri uri);
}
