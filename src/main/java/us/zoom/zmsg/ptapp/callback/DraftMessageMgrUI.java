/*
 * Bridges the native draft-message manager to Java listeners through one lazily created instance
 * bound to a native handle. Three of the four callbacks arrive as serialized bytes and are parsed
 * into ZMsgProtos messages before fan-out; onStoreMessageDraft passes its id and flag straight
 * through. Each parsed object is built once and the same instance, or null, goes to every
 * listener. getInstance binds the handle via nativeInit, retrying while it is 0, and finalize
 * releases a bound handle.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.google.protobuf.Parser;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Native callbacks of the draft message manager (drafts loaded, stored, synced), passed on to the
 * listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class DraftMessageMgrUI {
  private static final String TAG = "DraftMessageMgrUI";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Empty defaults so a subclass overrides only the callbacks it needs. */
  public abstract static class DraftMessageMgrUIListener implements ZmMarker {
    /**
     * The hooks are protected, not public; the dispatcher can call them because it lives in the
     * same package.
     */
    protected void onGetMessageDraft(String key, ZMsgProtos.DraftItemInfo draftItemInfo) {
    }

    protected void onGetSessionMessageDrafts(String key, String sessionId, ZMsgProtos.DraftItemInfoList draftItemInfoList) {
    }

    protected void onStoreMessageDraft(String storedId, boolean success) {
    }

    protected void onSyncDraft(ZMsgProtos.DraftCallbackInfo draftCallbackInfo, String sessionId, String threadId) {
    }
  }

  private static DraftMessageMgrUI instance;

  /**
   * A bind that threw earlier is retried on each call; on failure the instance is still returned
   * with handle 0.
   */
  public static synchronized DraftMessageMgrUI getInstance() {
    if (instance == null) {
      instance = new DraftMessageMgrUI();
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
      Logger2.error(TAG, t, "init DraftMessageMgrUI failed");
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

  protected void onGetMessageDraft(String key, byte[] data) {
    ZMsgProtos.DraftItemInfo info = parse(data, ZMsgProtos.DraftItemInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DraftMessageMgrUIListener) entry).onGetMessageDraft(key, info);
    }
  }

  /**
   * key and sessionId are passed through as given; only the draft list is parsed.
   */
  protected void onGetSessionMessageDrafts(String key, String sessionId, byte[] data) {
    ZMsgProtos.DraftItemInfoList list = parse(data, ZMsgProtos.DraftItemInfoList.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DraftMessageMgrUIListener) entry).onGetSessionMessageDrafts(key, sessionId, list);
    }
  }

  protected void onStoreMessageDraft(String storedId, boolean success) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DraftMessageMgrUIListener) entry).onStoreMessageDraft(storedId, success);
    }
  }

  /**
   * sessionId and threadId still reach listeners when the info parses to null.
   */
  protected void onSyncDraft(byte[] data, String sessionId, String threadId) {
    ZMsgProtos.DraftCallbackInfo info = parse(data, ZMsgProtos.DraftCallbackInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DraftMessageMgrUIListener) entry).onSyncDraft(info, sessionId, threadId);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(DraftMessageMgrUIListener listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(DraftMessageMgrUIListener listener) {
    mListenerList.remove(listener);
  }
}
