/*
 * Loads custom emoji images for ImageViews, text spans and plain listeners, and ties each request
 * to a lifecycle owner. A lazily built singleton holds one shared request manager, a per-process
 * cache folder and a map from lifecycle owners to ActivityHolder objects. Each entry point wraps a
 * view or listener in a request object, hands it the shared manager and the owner's holder, and
 * starts it. EmojiLoader.load decides for one key whether to reuse a local file, wait, refuse, or
 * request a download.
 */
package us.zoom.zmsg.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.emoji.CustomEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ProcessUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.util.customemoji.CustomEmojiLoader;
import us.zoom.zmsg.util.customemoji.CustomEmojiRequest;
import us.zoom.zmsg.util.customemoji.CustomEmojiSpanController;
import us.zoom.zmsg.util.customemoji.DestroyListener;
import us.zoom.zmsg.util.customemoji.EmojiFileName;
import us.zoom.zmsg.util.customemoji.EmojiLoadRequest;
import us.zoom.zmsg.util.customemoji.EmojiSpanManager;
import us.zoom.zmsg.util.customemoji.EmojiTask;
import us.zoom.zmsg.util.customemoji.ImageViewTarget;
import us.zoom.zmsg.util.customemoji.ViewTargetRegistry;
import us.zoom.zmsg.util.customemoji.WebEmojiDataSource;

public final class ZoomCustomEmojiHelper {

  /**
   * Per-request outcome callbacks for image loads; onSameRequest is optional and empty by default.
   */
  public interface EmojiDownloadCallback {
    /**
     * 同样的请求
     */
    default void onSameRequest() {}

    /**
     * 加载错误
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 加载成功
     *
     * @param localFilePath 文件本地路径
     */
    void onSuccess(@NonNull String localFilePath);
  }

  public interface EmojiLoadListener {
    void onResult(String emojiKey, String localPath);

    void onError(String emojiKey, int errorCode);

    void onLoadStarted(String emojiKey);

    void addListener(us.zoom.zmsg.util.customemoji.EmojiLoadListener listener);

    void removeListener(us.zoom.zmsg.util.customemoji.EmojiLoadListener listener);
  }

  /**
   * Status code from EmojiLoader.load; requestId is null from the one-argument constructor and may
   * also be null from the other.
   */
  public static class RequestResult {
    public RequestResult(int code, String requestId) {
      this.code = code;
      this.requestId = requestId;
    }
    public RequestResult(int code) {
      this.code = code;
      this.requestId = null;
    }

    public final int code;
    public final String requestId;
  }

  /**
   * Gives each process its own cache folder. Example: process "app:remote" yields
   * "custom_emoji_remote". A name with no colon, or one like "app:" that splits into a single
   * part, yields "custom_emoji". With several colons only the second segment is used.
   */
  public static String getCustomEmojiDirName() {
    String processName = ProcessUtils.getCurrentProcessName(ResourceHelper.getContext());
    if (processName.contains(":")) {
      String[] split = processName.split(":");
      if (split.length >= 2) {
        return "custom_emoji_" + split[1];
      }
    }
    return "custom_emoji";
  }

  /**
   * Shared download scheduler, with a pending check per key and an active-download count that
   * EmojiLoader compares with its limit.
   */
  public interface EmojiRequestManager {

    EmojiLoadListener findLoader(String key, boolean create);

    void startLoad(EmojiLoader loader);

    boolean isPending(String key);

    int getDownloadCount();
  }

  /**
   * Backs one emoji's file record. EmojiLoader.load reads the file, may request an id, maps the
   * returned code, then applies the file.
   */
  public interface EmojiFileSource {
    boolean isAllowed();

    ZMsgProtos.RequestIdResponse requestEmojiId();

    ZoomFile getZoomFile();

    int mapErrorCode(String key, int code);

    void applyFile(ZoomFile file);
  }

  /**
   * The local path is built from the key inside the singleton's cache folder, which exists once
   * the singleton has been created.
   */
  public static class EmojiLoader {
    /**
     * With this many or more active downloads, load returns code 6 instead of starting another.
     */
    private static final int maxConcurrentRequests = 40;
    public final EmojiFileSource fileSource;
    public final String emojiKey;
    public final String localPath;
    public final String displayName;
    public final EmojiLoadListener listener;

    public EmojiLoader(EmojiFileSource fileSource, String key, String displayName) {
      // Each loader has its own listener registry, so listeners added to it hear only this key's
      // events.
      this.listener = new ViewTargetRegistry();
      this.fileSource = fileSource;
      this.emojiKey = key;
      this.displayName = displayName;
      this.localPath = getCacheDir() + java.io.File.separator + EmojiFileName.fromFileId(key);
    }

    public EmojiLoader addListener(us.zoom.zmsg.util.customemoji.EmojiLoadListener listener) {
      this.listener.addListener(listener);
      return this;
    }

    public RequestResult load() {
      // Marked keys are refused with code 3 before the file record is read.
      if (CustomEmojiHandler.isMarked(emojiKey)) {
        return new RequestResult(3);
      }

      // After this read, every return passes the record, possibly null, to applyFile.
      ZoomFile zoomFile = fileSource.getZoomFile();
      // A file counts as local only if it is flagged as downloaded and its path is a valid file;
      // otherwise the download checks below run.
      if (zoomFile != null && zoomFile.isFileDownloaded()
          && FileUtils.isValidFile(zoomFile.getLocalPath())) {
        fileSource.applyFile(zoomFile);
        // already downloaded
        return new RequestResult(2);
      }
      // Listeners hear that loading started in every case below, including the pending and refused
      // ones.
      listener.onLoadStarted(emojiKey);
      // A key already pending in the manager, or a file already downloading, returns code 1
      // without a second request.
      if (SingletonHolder.helper.requestManager.isPending(emojiKey)) {
        fileSource.applyFile(zoomFile);
        return new RequestResult(1);
      }
      if (zoomFile != null && zoomFile.isFileDownloading()) {
        fileSource.applyFile(zoomFile);
        return new RequestResult(1);
      }
      if (SingletonHolder.helper.requestManager.getDownloadCount() >= maxConcurrentRequests) {
        fileSource.applyFile(zoomFile);
        return new RequestResult(6);
      }

      // A null response becomes code -1 with a null request id; the source then maps that code, or
      // the returned one, to the result.
      ZMsgProtos.RequestIdResponse requestIdResponse = fileSource.requestEmojiId();
      String requestId = requestIdResponse != null ? requestIdResponse.getRequestId() : null;
      int code = requestIdResponse != null ? requestIdResponse.getCode() : -1;
      int errorCode = fileSource.mapErrorCode(emojiKey, code);
      fileSource.applyFile(zoomFile);

      return new RequestResult(errorCode, requestId);
    }
  }

  /**
   * Collects destroy listeners for one lifecycle owner; getActivityHolder adds it as that owner's
   * lifecycle observer.
   */
  public static class ActivityHolder implements DefaultLifecycleObserver {
    private ActivityHolder() {}

    /**
     * Being a set, it stores a listener registered twice only once, and onDestroy visits listeners
     * in no fixed order.
     */
    private final HashSet<DestroyListener> callbacks = new HashSet<>();

    public void register(DestroyListener listener) {
      callbacks.add(listener);
    }

    public void unregister(DestroyListener listener) {
      callbacks.remove(listener);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
      // Removes the owner's map entry before notifying, so the map stops referencing the destroyed
      // owner.
      SingletonHolder.helper.holdersByOwner.remove(owner);
      for (DestroyListener callback : callbacks) {
        callback.onDestroy();
      }
    }
  }

  public static String getCacheDir() {
    return SingletonHolder.helper.cacheDir;
  }

  private final EmojiRequestManager requestManager;
  private final String cacheDir;
  private final Map<LifecycleOwner, ActivityHolder> holdersByOwner;

  /**
   * Both fields are created on first access through class initialization, not when the outer class
   * is loaded.
   */
  private static final class SingletonHolder {
    static final ZoomCustomEmojiHelper helper = new ZoomCustomEmojiHelper();
    /**
     * Used for requests with no lifecycle owner. It is never added as an observer, so nothing here
     * calls its onDestroy.
     */
    static final ActivityHolder defaultHolder = new ActivityHolder();
  }

  private ZoomCustomEmojiHelper() {

    requestManager = new CustomEmojiLoader();
    holdersByOwner = new HashMap<>();
    File cacheDir = new File(AppUtil.getCachePath(), getCustomEmojiDirName());
    String path = cacheDir.getAbsolutePath();
    this.cacheDir = path;
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
  }

  public static void clearEmoji(ImageView imageView) {
    // The new target is only a way to reach the request stored for the view: that request is
    // cancelled, then the view's request is cleared.
    ImageViewTarget viewTarget = new ImageViewTarget(imageView);
    EmojiLoadRequest holder = viewTarget.getHolder();
    if (holder != null) {
      holder.cancel();
    }
    viewTarget.setRequest((EmojiTask) null);
  }

  /**
   * A span manager is attached only when the view has none, so later calls keep the first manager
   * and its messenger. If no FragmentActivity is found and null comes back, the shared default
   * holder is used.
   */
  public static void bindTextView(MessengerInstance messenger, TextView textView) {
    CustomEmojiSpanController spanController = new CustomEmojiSpanController(textView);
    if (spanController.getHolder() == null) {
      FragmentActivity fragmentActivity = UiUtils.getFragmentActivity(textView);
      EmojiSpanManager spanWatcher =
          new EmojiSpanManager(SingletonHolder.helper.requestManager, messenger,
              getActivityHolder(fragmentActivity), spanController);
      spanController.setRequest(spanWatcher);
    }
  }

  public static void bindEditText(MessengerInstance messenger, EditText tvDetail,
      CharSequence sequence) {
    bindTextView(messenger, tvDetail);
  }

  public static void loadEmojiImage(MessengerInstance messenger, ImageView imageView,
      String url) {
    loadEmojiImage(messenger, imageView, url, null);
  }

  /**
   * Reuses the request already stored on the view, so a recycled ImageView switches url instead of
   * gaining a second request. The callback is set on each call before the url.
   */
  public static void loadEmojiImage(MessengerInstance messenger, ImageView imageView,
      String url, EmojiDownloadCallback callback) {
    ImageViewTarget imageViewTarget = new ImageViewTarget(imageView);
    EmojiLoadRequest request = imageViewTarget.getHolder();
    if (request == null) {
      FragmentActivity fragmentActivity = UiUtils.getFragmentActivity(imageView);
      request =
          new EmojiLoadRequest(SingletonHolder.helper.requestManager, messenger,
              getActivityHolder(fragmentActivity), imageViewTarget);
      imageViewTarget.setRequest(request);
    }
    request.setListener(callback);
    request.setRequest(url, "");
  }

  /**
   * Looks for an already-downloaded emoji without starting a download. A marked key or a missing
   * or invalid file yields a default result; a valid local file is applied and reported with its
   * path.
   */
  public static CustomEmojiDownloadedResult
  resolveLocalEmoji(MessengerInstance messenger, String key) {

    boolean isMarked = CustomEmojiHandler.isMarked(key);
    if (isMarked) {
      return new CustomEmojiDownloadedResult();
    }

    EmojiFileSource fileSource = new WebEmojiDataSource(messenger, key);
    ZoomFile file = fileSource.getZoomFile();
    if (file != null && file.isFileDownloaded()) {
      String localPath = file.getLocalPath();
      if (!TextUtils.isEmpty(localPath) && FileUtils.isValidFile(localPath)) {
        int width = file.getFileType();
        fileSource.applyFile(file);
        return new CustomEmojiDownloadedResult(true, localPath, width);
      }
    }
    return new CustomEmojiDownloadedResult();
  }

  /**
   * Passes no lifecycle owner, so the request is tied to the shared default holder.
   */
  public static void loadEmoji(MessengerInstance messenger, String key, us.zoom.zmsg.util.customemoji.EmojiLoadListener listener) {
    loadEmojiForOwner(messenger, null, key, listener);
  }

  public static void loadEmojiForOwner(MessengerInstance messenger, LifecycleOwner owner, String key,
      us.zoom.zmsg.util.customemoji.EmojiLoadListener listener) {
    CustomEmojiRequest request =
        new CustomEmojiRequest(SingletonHolder.helper.requestManager, messenger, getActivityHolder(owner),
            listener);
    request.updateRequest(key, "");
  }

  /**
   * A null owner gets the default holder. Otherwise the owner's existing holder is reused, or a
   * new one is created; only a new holder is added as a lifecycle observer, so each holder is
   * registered once.
   */
  private static ActivityHolder getActivityHolder(LifecycleOwner owner) {
    if (owner == null) {
      return SingletonHolder.defaultHolder;
    }
    ActivityHolder activityHolder = SingletonHolder.helper.holdersByOwner.get(owner);
    if (activityHolder == null) {
      activityHolder = new ActivityHolder();
      owner.getLifecycle().addObserver(activityHolder);
    }
    SingletonHolder.helper.holdersByOwner.put(owner, activityHolder);
    return activityHolder;
  }
}
