/*
 * Deduplicates image downloads by URL and hands finished files to Glide. getDownloader keeps one
 * Downloader per MessengerInstance, and every Downloader routes loadImage into one static helper,
 * so pendingDownloads (cache key to waiting download) and taskKeys (messenger task id to cache
 * key) are shared across instances. downloadImage either serves a cached file at once, attaches
 * the callback to an in-flight download with the same key, or starts a messenger download into a
 * temp file and registers the listener. When the messenger reports the task, the listener renames
 * the temp file and notifyCallbacks loads or fails every waiting callback, then clears both maps.
 */
package us.zoom.zmsg.util.imagedownload;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ImageDownloadHelper {

    private static final String TAG = "ImageDownloadHelper_TAG";
    private static final boolean DEBUG = false;

    /**
     * Filled lazily by getDownloader and never emptied, so a MessengerInstance keeps the same
     * Downloader, as judged by its equals and hashCode.
     */
    private static final HashMap<MessengerInstance, Downloader> helpers = new HashMap<>();

    /**
     * Keyed by getCacheFileName(url) and holding at most one entry per key, which is what lets
     * later requests join a running download.
     */
    private final HashMap<String, PendingDownload> pendingDownloads = new HashMap<>();
    /**
     * Maps the task id returned by downloadFileByUrl back to its pendingDownloads key, so the
     * listener can find which download finished.
     */
    private final HashMap<String, String> taskKeys = new HashMap<>();

    private final IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_DownloadFileByUrlIml(String taskId, int retCode) {
            super.Indicate_DownloadFileByUrlIml(taskId, retCode);
            // Task ids this helper did not start have no key and are ignored.
            String key = taskKeys.get(taskId);
            if (StringUtils.isEmptyOrNull(key)) {
                return;
            }
            PendingDownload info = pendingDownloads.get(key);
            if (info == null) {
                return;
            }
            String tempPath = info.filePath + ".temp";
            File tempFile = new File(tempPath);
            // Without the temp file the download failed and its callbacks are told so.
            if (tempFile.exists()) {
                // The rename puts the file at the final path that notifyCallbacks checks and that
                // later requests find as a cache hit.
                tempFile.renameTo(new File(info.filePath));
            }
            info.notifyCallbacks();
        }

    };

    private ImageDownloadHelper() {
    }

    public interface DownloadCallback {

        Context getContext();

        void getSize(@NonNull SizeReadyCallback cb);

        void onResourceReady(Drawable resource);

        void onFailed();
    }

    public static Downloader getDownloader(MessengerInstance msgApp) {
        Downloader helper = helpers.get(msgApp);
        if (helper == null) {
            helper = new Downloader(msgApp);
            helpers.put(msgApp, helper);
        }

        return helper;
    }

    public static class Downloader {

        private final static ImageDownloadHelper sharedHelper = new ImageDownloadHelper();

        private final MessengerInstance msgApp;

        protected Downloader(MessengerInstance msgApp) {
            this.msgApp = msgApp;
        }

        protected MessengerInstance getMsgApp() {
            return msgApp;
        }

        public void loadImage(String url, DownloadCallback callback) {
            sharedHelper.downloadImage(this, url, callback);
        }
    }

    private class PendingDownload {

        private final Downloader owner;
        private final String key;
        private final String filePath;

        private final List<GlideImageTarget> callbacks = new LinkedList<>();
        private String taskId;

        public PendingDownload(Downloader owner, String key, String filePath) {
            this.owner = owner;
            this.key = key;
            this.filePath = filePath;
        }

        /**
         * A callback equal to one already waiting is not added again, so it is loaded once; each
         * accepted callback gets its own GlideImageTarget.
         */
        public void addCallback(DownloadCallback callback) {
            for (GlideImageTarget t : callbacks) {
                if (callback.equals(t.getCallback())) {
                    return;
                }
            }
            callbacks.add(new GlideImageTarget(callback));
        }

        /**
         * Loads the finished file into each target whose context is still usable, or reports a
         * failure when no file was written, then drops this entry. The listener is removed only
         * when no other task remains.
         */
        public void notifyCallbacks() {
            File file = new File(filePath);
            boolean ready = file.exists();
            for (GlideImageTarget t : callbacks) {
                if (!ready) {
                    t.getCallback().onFailed();
                    continue;
                }
                Context context = t.getCallback().getContext();
                if (context != null) {
                    Glide.with(context).load(file).into(t);
                }
            }
            // Dropping the entry lets the next request for this URL hit the cached file or start a
            // new download.
            pendingDownloads.remove(key);
            if (!StringUtils.isEmptyOrNull(taskId)) {
                taskKeys.remove(taskId);
            }

            // The listener is shared by all tasks, so it stays registered while any other task id
            // is still mapped.
            if (taskKeys.isEmpty()) {
                owner.getMsgApp().getMessengerUIListenerMgr().removeListener(listener);
            }
        }
    }

    protected void downloadImage(Downloader owner,
            String url, DownloadCallback callback) {
        String key = ImageDownloadUtils.getCacheFileName(url);

        PendingDownload info = pendingDownloads.get(key);
        // A download for this URL is already in flight; the callback waits on it.
        if (info != null) {
            info.addCallback(callback);
            return;
        }

        String filePath = ImageDownloadUtils.getCacheFilePath(url);
        if (StringUtils.isEmptyOrNull(filePath)) {
            // Without a cache path nothing is loaded and the callback gets no call.
            return;
        }

        File imageFile = new File(filePath);
        // Cache hit: Glide decodes the file straight into a fresh target and no pending entry is
        // made; when the callback gives no context, the load is skipped and the callback is not
        // called.
        if (imageFile.exists()) {
            GlideImageTarget t = new GlideImageTarget(callback);
            Context context = callback.getContext();
            if (context != null) {
                Glide.with(context).load(imageFile).into(t);
            }
            return;
        }

        File cachePath = imageFile.getParentFile();
        if (cachePath != null && !cachePath.exists()) {
            // The messenger writes the temp file into this directory, so the directory must exist
            // first.
            cachePath.mkdirs();
        }

        IMainService svr = ServiceBridge.getInstance().getService(IMainService.class);
        if (svr == null) {
            return;
        }
        boolean isZoomWebHost = svr.isZoomWebService(url);

        ZoomMessenger zoomMessenger = owner.getMsgApp().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // download goes to a temp file that is renamed once the task completes
        String tempPath = filePath + ".temp";
        File tmpDownloadFile = new File(tempPath);
        if (tmpDownloadFile.exists()) {
            // A leftover temp file from an earlier attempt is deleted, so the file renamed on
            // completion is the one this task writes.
            tmpDownloadFile.delete();
        }

        String taskId = zoomMessenger.downloadFileByUrl(url, tempPath,
                true, isZoomWebHost);

        // An empty task id means no download started: nothing is recorded and the callback is not
        // told.
        if (!StringUtils.isEmptyOrNull(taskId)) {
            owner.getMsgApp().getMessengerUIListenerMgr().addListener(listener);
            info = new PendingDownload(owner, key, filePath);
            info.taskId = taskId;
            info.addCallback(callback);

            pendingDownloads.put(key, info);
            taskKeys.put(taskId, key);
        }
    }

}
