/*
 * Loads images for markdown content into views, keeping one file on disk per URL and a small
 * in-memory record of each decoded image's path and size. loadImage skips a URL already pending on
 * the same view, then startDownload either decodes an existing file or asks the messenger to
 * download the URL into the cache directory. Each download is tracked by an ImageRequest2 stored
 * in requestMap under the view's identity hash and the URL, and its messenger listener is
 * registered only while the view is attached. When the download finishes, the request removes
 * itself from requestMap, decodes the file, reports to the callback and records the size in
 * imageCache, where getImageBounds reads it.
 */
package us.zoom.zmsg.markdown.image;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class MdImageLoader implements IClearable {
    private static final String TAG = "MdImage_TAG";
    /**
     * The outer key is the hex identity hash of the owning view and the inner key is the URL, so
     * the inner map holds that view's pending downloads. Entries leave it when a download
     * finishes, when the view detaches, or on release.
     */
    private final HashMap<String, HashMap<String, ImageRequest2>> requestMap = new HashMap<String, HashMap<String, ImageRequest2>>();
    /**
     * With the default per-entry size this holds at most 20 URLs and evicts the least recently
     * used. It stores the file path and pixel size, not bitmaps.
     */
    private final LruCache<String, CacheEntry> imageCache = new LruCache<>(20);
    private final MessengerInstance messenger;

    protected MdImageLoader(MessengerInstance messenger) {
        this.messenger = messenger;
        // The loader registers itself with the messenger instance as an IClearable, whose release
        // empties the pending-request table.
        messenger.registerClearable(this);
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes, or null if the
     * digest cannot be created.
     */
    private String md5Hex(String str) {
        byte[] data = str.getBytes(StandardCharsets.UTF_8);
        final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte[] digest = md.digest();
            final char[] hexChars = new char[digest.length * 2];
            for (int i = 0, j = 0; i < digest.length; i++) {
                byte b = digest[i];
                // The mask is needed because Java bytes are signed. For 0xF0 (-16), b >>> 4 works
                // on the sign-extended int 0xFFFFFFF0 and gives 0x0FFFFFFF, and masking with 0x0f
                // leaves 15, which is 'f'.
                hexChars[j++] = HEX_CHARS[(b >>> 4) & 0x0f];
                hexChars[j++] = HEX_CHARS[b & 0x0f];
            }
            return new String(hexChars);
        } catch (Exception ex) {
            return null;
        }
    }

    public void loadImage(@NonNull String url, @NonNull View view,
                          @Nullable ImageCallback callback, boolean zoomWebService) {
        Logger2.info(TAG, String.format(Locale.CHINESE, "add request: mRequestHashMap size = %d", requestMap.size()));
        // The key is the view's identity hash, so one view has one entry however equals or
        // hashCode are defined for it.
        HashMap<String, ImageRequest2> map = requestMap.get(Integer.toHexString(System.identityHashCode(view)));
        if (!CollectionUtils.isEmpty(map)) {
            // When the same URL is already pending for this view, no second download starts and
            // this callback is never used.
            if (map.containsKey(url)) {
                return;
            }
            // Views other than TextView drop their pending requests before a new one starts.
            if (!(view instanceof TextView)) {
                Collection<ImageRequest2> values = map.values();
                if (!CollectionUtils.isEmpty(values)) {
                    for (ImageRequest2 request : values) {
                        request.cancel();
                    }
                }
                // values() is a view of the inner map, so this empties the map itself, while the
                // emptied map stays in requestMap.
                values.clear();
            }
        }
        startDownload(url, view, callback, zoomWebService);
    }

    @Nullable
    public Rect getImageBounds(@NonNull String url) {
        if (url == null) {
            return null;
        }
        CacheEntry entry = imageCache.get(url);
        // Bounds are known only after a decode of that URL has been recorded and until it is
        // evicted. Otherwise the result is null.
        return entry != null ? new Rect(0, 0, entry.width, entry.height) : null;
    }

    public String getCacheFileName(@NonNull String url) {
        String md5 = md5Hex(url);
        if (!StringUtils.isEmptyOrNull(md5)) {
            return md5;
        }
        // This fallback is used only when MD5 is unavailable: the name is the URL's suffix from
        // its last dot, so "a/b.png" gives ".png", or the whole URL when there is no dot.
        int xi = url.lastIndexOf(".");
        return xi < 0 ? url : url.substring(xi);
    }

    public String getCacheFilePath(@NonNull String url) {
        if (StringUtils.isEmptyOrNull(AppUtil.getCachePath())) {
            return null;
        } else {
            // The path has the form "<cache dir>/md_image/<name>". It is null when the app has no
            // cache path, which makes startDownload return without doing anything.
            return AppUtil.getCachePath() + File.separator + "md_image" + File.separator + getCacheFileName(url);
        }
    }

    @Override
    public void release() {
        // Only the table is emptied. cancel is not called on the pending requests.
        requestMap.clear();
    }

    /**
     * onLoaded runs only when a cached or downloaded file decodes, and onCancel only when a
     * download reports a non-zero status. Other failures call neither.
     */
    public interface ImageCallback {
        void onLoaded(@NonNull Bitmap bitmap);
        void onCancel();
    }

    private static class CacheEntry {
        public String path;
        public int width;
        public int height;

        public CacheEntry(@NonNull String path, int width, int height) {
            this.path = path;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Tracks one download request for a view and its listener registration.
     */
    private static class ImageRequest2 implements View.OnAttachStateChangeListener {
        /**
         * The reference is weak so a pending download does not keep the view alive. Once the view
         * is gone, the completion skips the requestMap cleanup.
         */
        private final WeakReference<View> viewRef;
        private final String url;
        private final String filePath;
        private final String requestId;
        private final MessengerInstance messenger;
        /**
         * The callback is set to null after the completion handler runs, so it is used at most
         * once per request.
         */
        private ImageCallback callback;
        private final IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_DownloadFileByUrlIml(String requestId, int statusCode) {
                super.Indicate_DownloadFileByUrlIml(requestId, statusCode);
                // Each registered listener sees every download completion, so only the one whose
                // request id matches acts on it.
                if (!StringUtils.isSameString(ImageRequest2.this.requestId, requestId)) {
                    return;
                }
                // The listener unregisters first, so a later completion with the same id does not
                // run this handler again.
                ImageRequest2.this.messenger.getMessengerUIListenerMgr().removeListener(this);
                if (viewRef.get() != null) {
                    viewRef.get().removeOnAttachStateChangeListener(ImageRequest2.this);
                    HashMap<String, ImageRequest2> map = ImageRequest2.this.messenger.getMdImageLoader().requestMap.get(Integer.toHexString(System.identityHashCode(viewRef.get())));
                    if (!CollectionUtils.isEmpty(map)) {
                        map.remove(url);
                    }
                    // The view's entry is dropped once its last pending URL is done, so requestMap
                    // does not keep finished views.
                    if (CollectionUtils.isEmpty(map)) {
                        ImageRequest2.this.messenger.getMdImageLoader().requestMap.remove(Integer.toHexString(System.identityHashCode(viewRef.get())));
                    }
                }

                // A status of 0 is treated as success, and the file at filePath is decoded. Any
                // other status reports onCancel.
                if (statusCode != 0) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                } else {
                    loadFromFile(url, filePath, callback, ImageRequest2.this.messenger);
                }
                callback = null;
                Logger2.info(TAG, String.format(Locale.CHINESE, "after request: mRequestHashMap size = %d", ImageRequest2.this.messenger.getMdImageLoader().requestMap.size()));
            }
        };

        public ImageRequest2(@NonNull View view, @NonNull String url, @NonNull String filePath,
                             String requestId, ImageCallback callback,
                             MessengerInstance m) {
            this.viewRef = new WeakReference<>(view);
            this.url = url;
            this.filePath = filePath;
            this.requestId = requestId;
            this.callback = callback;
            this.messenger = m;
            // The listener is added here only when the view is attached. Otherwise
            // onViewAttachedToWindow adds it, so completions are handled only while the view is
            // attached.
            if (view.isAttachedToWindow()) {
                m.getMessengerUIListenerMgr().addListener(listener);
            }
            view.addOnAttachStateChangeListener(this);
        }

        /**
         * This stops listening without notifying the callback and without touching requestMap. The
         * caller removes the entry.
         */
        public void cancel() {
            messenger.getMessengerUIListenerMgr().removeListener(listener);
            if (viewRef.get() != null) {
                viewRef.get().removeOnAttachStateChangeListener(this);
            }
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            messenger.getMessengerUIListenerMgr().addListener(listener);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            messenger.getMessengerUIListenerMgr().removeListener(listener);
            if (viewRef.get() != null) {
                // This drops every pending request of the view from the table, not only this URL.
                // The attach-state listener stays, so reattaching registers the download listener
                // again.
                messenger.getMdImageLoader().requestMap.remove(Integer.toHexString(System.identityHashCode(viewRef.get())));
            }
            Logger2.info(TAG, String.format(Locale.CHINESE, "leave context: mRequestHashMap size = %d", messenger.getMdImageLoader().requestMap.size()));
        }
    }

    private void startDownload(@NonNull String url, @NonNull View owner,
                               @Nullable ImageCallback callback, boolean zoomWebService) {
        // A recorded path whose file still exists is decoded directly, without computing a file
        // name.
        CacheEntry entry = imageCache.get(url);
        String cachePath = entry != null ? entry.path : null;
        if (FileUtils.exists(cachePath)) {
            loadFromFile(url, cachePath, callback, messenger);
            return;
        }

        String filePath = getCacheFilePath(url);
        if (StringUtils.isEmptyOrNull(filePath)) {
            return;
        }
        // A file already at the computed path is used: loadBitmap decodes it once as a check and
        // loadFromFile decodes it again to report and record it. A file that exists but does not
        // decode is downloaded again over it.
        if (loadBitmap(url) != null) {
            loadFromFile(url, filePath, callback, messenger);
        } else {
            // The download writes to filePath, so its md_image directory must exist. If the
            // directory cannot be created, the request ends with no callback.
            File fileParent = new File(filePath).getParentFile();
            if (fileParent != null && !fileParent.exists()) {
                if (!fileParent.mkdirs()) {
                    Logger2.error(TAG, "Create the parent dir failed.");
                    return;
                }
            }

            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService == null) {
                return;
            }

            ZoomMessenger zm = messenger.getZoomMessenger();
            if (zm == null) {
                return;
            }

            String requestId;
            // App-card URLs use the app-card download. Other URLs pass the main service's
            // isZoomWebService answer for the URL.
            if (zoomWebService) {
                requestId = zm.downloadFileByUrlForAppCard(url, filePath, true);
            } else {
                requestId = zm.downloadFileByUrl(url, filePath, true,
                    iMainService.isZoomWebService(url));
            }
            // The request is stored after the download starts, and the returned request id is what
            // links the messenger's completion back to it.
            HashMap<String, ImageRequest2> map = requestMap.get(Integer.toHexString(System.identityHashCode(owner)));
            if (map == null) {
                map = new HashMap<>();
                map.put(url, new ImageRequest2(owner, url, filePath, requestId, callback, messenger));
                requestMap.put(Integer.toHexString(System.identityHashCode(owner)), map);
            } else {
                map.put(url, new ImageRequest2(owner, url, filePath, requestId, callback, messenger));
            }
        }
    }

    @Nullable
    public Bitmap loadBitmap(@NonNull String url) {
        String filePath = getCacheFilePath(url);
        if (FileUtils.exists(filePath)) {
            return BitmapUtils.decodeFile(filePath);
        } else {
            return null;
        }
    }

    /**
     * The method is static and takes the messenger so ImageRequest2 completions can reach the
     * loader's cache through getMdImageLoader. A file that does not decode is ignored: there is no
     * callback and no cache entry.
     */
    private static void loadFromFile(@NonNull String url, @NonNull String filePath,
                                     @Nullable ImageCallback callback, MessengerInstance messenger) {
        Bitmap bitmap = BitmapUtils.decodeFile(filePath);
        if (bitmap != null) {
            if (callback != null) {
                callback.onLoaded(bitmap);
            }
            messenger.getMdImageLoader().imageCache.put(url, new CacheEntry(filePath, bitmap.getWidth(), bitmap.getHeight()));
        }
    }
}
