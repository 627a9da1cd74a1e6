/*
 * Bridges the native link-preview crawler to Java listeners through one lazily created instance
 * bound to a native handle. getInstance creates the object and calls nativeInit; the handle stays
 * 0 until that succeeds, and finalize hands a nonzero handle back to nativeUninit. The protected
 * On* methods fan each result out to every registered listener; OnLinkCrawlResult first turns the
 * raw bytes into a CrawlLinkResponse.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;
import androidx.annotation.Nullable;
import us.google.protobuf.Parser;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Native callbacks of the link-preview crawler, passed on to the listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class CrawlerLinkPreviewUI {
  private static final String TAG = "CrawlerLinkPreviewUI";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * 0 means not bound: set by init, read by initialized, getNativeHandle and finalize.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface ICrawlerLinkPreviewUIListener extends ZmMarker {
    default void OnDownloadFavicon(int result, String reqId) {
    }

    default void OnDownloadImage(int result, String reqId) {
    }

    default void OnLinkCrawlResult(IMProtos.CrawlLinkResponse resp) {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleCrawlerLinkPreviewUIListener implements ICrawlerLinkPreviewUIListener {
  }

  private static CrawlerLinkPreviewUI instance;

  /**
   * Synchronized so two threads cannot both create the instance. The init check runs on every
   * call, so if nativeInit threw earlier, the next call retries the bind on the same instance.
   */
  public static synchronized CrawlerLinkPreviewUI getInstance() {
    if (instance == null) {
      instance = new CrawlerLinkPreviewUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  private void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      // The failure is logged and swallowed; the instance is still returned, with handle 0.
      Logger2.error(TAG, t, "init CrawlerLinkPreviewUI failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  @Nullable
  private static <T> T parse(@Nullable byte[] data, Parser<T> parser) {
    if (data == null) {
      return null;
    }
    try {
      return parser.parseFrom(data);
    } catch (Exception e) {
      return null;
    }
  }

  protected void OnDownloadFavicon(int result, String reqId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ICrawlerLinkPreviewUIListener) entry).OnDownloadFavicon(result, reqId);
    }
  }

  protected void OnDownloadImage(int result, String reqId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ICrawlerLinkPreviewUIListener) entry).OnDownloadImage(result, reqId);
    }
  }

  protected void OnLinkCrawlResult(byte[] respData) {
    // Parsed once; every listener gets the same object, or null.
    IMProtos.CrawlLinkResponse resp = parse(respData, IMProtos.CrawlLinkResponse.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ICrawlerLinkPreviewUIListener) entry).OnLinkCrawlResult(resp);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(ICrawlerLinkPreviewUIListener listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(ICrawlerLinkPreviewUIListener listener) {
    mListenerList.remove(listener);
  }
}

