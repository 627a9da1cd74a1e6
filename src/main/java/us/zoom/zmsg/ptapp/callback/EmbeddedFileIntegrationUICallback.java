/*
 * Abstract bridge from native file-storage link results to Java listeners; unlike the singleton
 * bridges, each subclass instance binds its own native handle in the constructor. A subclass
 * supplies the messenger through getMessengerInst. The two link callbacks arrive as serialized
 * bytes, are parsed into PTAppProtos results and handed, once parsed, to every listener, with null
 * standing for missing or unparsable data. finalize releases a bound handle.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.PTAppProtos;
import androidx.annotation.Nullable;
import us.google.protobuf.Parser;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Native callbacks about files of embedded file-storage integrations, passed on to the listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public abstract class EmbeddedFileIntegrationUICallback {
  private static final String TAG = "EmbeddedFileIntegrationUICallback";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface IEmbeddedFileIntegrationUICallbackListener extends ZmMarker {
    default void onCreateDirectLink(PTAppProtos.FileStorageCreateDirectLinkResult result) {
    }

    default void onCreateDownloadLink(PTAppProtos.FileStorageCreateDownloadLinkResult result) {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleEmbeddedFileIntegrationUICallbackListener implements IEmbeddedFileIntegrationUICallbackListener {
  }

  /**
   * init runs here, before a subclass constructor body, so an override of init cannot rely on
   * subclass fields being set. A bind failure leaves the handle 0 and is not retried by this
   * class.
   */
  public EmbeddedFileIntegrationUICallback() {
    init();
  }

  /** The messenger these callbacks belong to. */
  public abstract MessengerInstance getMessengerInst();

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      // Logged and swallowed, so construction still succeeds with an unbound handle.
      Logger2.error(TAG, t, "init EmbeddedFileIntegrationUICallback failed");
    }
  }

  protected boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    // Only a nonzero handle is passed to nativeUninit; an instance whose bind failed releases
    // nothing.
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

  protected void onCreateDirectLink(byte[] resultData) {
    // Parsed once; every listener gets the same result object, or null.
    PTAppProtos.FileStorageCreateDirectLinkResult result = parse(resultData, PTAppProtos.FileStorageCreateDirectLinkResult.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IEmbeddedFileIntegrationUICallbackListener) entry).onCreateDirectLink(result);
    }
  }

  protected void onCreateDownloadLink(byte[] resultData) {
    // Same flow as onCreateDirectLink, with the download-link result type.
    PTAppProtos.FileStorageCreateDownloadLinkResult result = parse(resultData, PTAppProtos.FileStorageCreateDownloadLinkResult.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IEmbeddedFileIntegrationUICallbackListener) entry).onCreateDownloadLink(result);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(IEmbeddedFileIntegrationUICallbackListener listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(IEmbeddedFileIntegrationUICallbackListener listener) {
    mListenerList.remove(listener);
  }
}

