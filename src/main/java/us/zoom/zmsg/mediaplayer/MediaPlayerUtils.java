package us.zoom.zmsg.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.FileOutputStream;
import java.io.IOException;

import us.zoom.core.helper.ResourceHelper;

/** Video helpers for the chat: the duration of a video and a JPEG thumbnail of its first frame. */
public class MediaPlayerUtils {

    /** The duration in milliseconds, 0 when it cannot be read. */
    public static long getDurationMillis(@Nullable Uri uri) {
        if (uri == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * Writes the first frame of the video, scaled down to fit maxWidth x maxHeight, as a JPEG of the given
     * quality to outPath. Returns whether the file was written.
     */
    public static boolean createVideoThumbnail(@Nullable String videoPath, @Nullable String outPath, int maxWidth,
            int maxHeight, int quality) {
        if (videoPath == null || outPath == null) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            setSource(retriever, Uri.parse(videoPath));
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return false;
        } finally {
            release(retriever);
        }
        if (frame == null) {
            return false;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / frame.getWidth(), (float) maxHeight / frame.getHeight()));
        Bitmap thumbnail = scale < 1f
                ? Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                        Math.max(1, Math.round(frame.getHeight() * scale)), true)
                : frame;
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return thumbnail.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static void setSource(MediaMetadataRetriever retriever, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            retriever.setDataSource(uri.getPath());
        } else {
            Context context = ResourceHelper.getContext();
            retriever.setDataSource(context, uri);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // Releasing a retriever that failed to open has nothing to free.
        }
    }
}
