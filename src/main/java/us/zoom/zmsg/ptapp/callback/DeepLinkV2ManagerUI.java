/*
 * Bridges the native deep-link manager to Java listeners through one lazily created instance bound
 * to a native handle. Two separate registries are kept: invite-link and join-request results go to
 * DeepLinkV2ManagerUIListener entries, while decode results go only to decode listeners, so a
 * listener must be added through the method matching its type. Every callback passes its arguments
 * through unchanged, with no parsing. getInstance binds the handle via nativeInit, retrying while
 * it is 0, and finalize releases a bound handle.
 */
package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Native callbacks of the deep-link manager (invite links, join requests, decoded links), passed on to the listeners.
 */
public class DeepLinkV2ManagerUI {
  private static final String TAG = "DeepLinkV2ManagerUI";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * Holds only IDeepLinkV2ManagerUIDecodeListener entries; onDecodeCallback is the one callback
   * that reads it.
   */
  private final ListenerRegistry mDecodeListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Empty defaults so a subclass overrides only the callback it needs. */
  public abstract static class DeepLinkV2ManagerUIListener implements ZmMarker {
    public void onInviteLinkCreated(String linkURL, long ttl, int resultCode) {
    }

    public void onResetInviteLink(String link, long ttl, int result) {
    }

    public void onJoinRequestCallback(String reqId, int result) {
    }

    public void onJoinRequestV2Callback(String reqId, int result, int blockReason) {
    }
  }

  public interface IDeepLinkV2ManagerUIDecodeListener extends ZmMarker {
    void onDecodeCallback(String requestId, String link, String sessionId, String messageId, long serverTime,
        int errorCode, boolean isContactLink, String linkId, long roomFlags);
  }

  private static DeepLinkV2ManagerUI instance;

  /**
   * The init check runs on every call, so a bind that threw earlier is retried on the same
   * instance; a failed bind still returns the instance with handle 0.
   */
  public static synchronized DeepLinkV2ManagerUI getInstance() {
    if (instance == null) {
      instance = new DeepLinkV2ManagerUI();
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
      Logger2.error(TAG, t, "init DeepLinkV2ManagerUI failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    // finalize is the only place the handle is released, and nothing here resets it to 0
    // afterwards.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  protected void onInviteLinkCreated(String linkURL, long ttl, int resultCode) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DeepLinkV2ManagerUIListener) entry).onInviteLinkCreated(linkURL, ttl, resultCode);
    }
  }

  protected void onResetInviteLink(String link, long ttl, int result) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DeepLinkV2ManagerUIListener) entry).onResetInviteLink(link, ttl, result);
    }
  }

  protected void onJoinRequestCallback(String reqId, int result) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DeepLinkV2ManagerUIListener) entry).onJoinRequestCallback(reqId, result);
    }
  }

  /**
   * Same as onJoinRequestCallback plus a block reason, sent to the same listeners; both hooks have
   * empty bodies, so a listener that overrides only one of them sees nothing from the other.
   */
  protected void onJoinRequestV2Callback(String reqId, int result, int blockReason) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((DeepLinkV2ManagerUIListener) entry).onJoinRequestV2Callback(reqId, result, blockReason);
    }
  }

  protected void onDecodeCallback(String requestId, String link, String sessionId, String messageId, long serverTime,
      int errorCode, boolean isContactLink, String linkId, long roomFlags) {
    // Decode results never reach mListenerList entries.
    for (ZmMarker entry : mDecodeListenerList.getAll()) {
      ((IDeepLinkV2ManagerUIDecodeListener) entry).onDecodeCallback(requestId, link, sessionId, messageId, serverTime,
          errorCode, isContactLink, linkId, roomFlags);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(DeepLinkV2ManagerUIListener listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(DeepLinkV2ManagerUIListener listener) {
    mListenerList.remove(listener);
  }

  /**
   * Same rules as addListener, but for the decode registry: null is ignored and a re-added
   * listener is not held twice.
   */
  public void addDecodeListener(IDeepLinkV2ManagerUIDecodeListener listener) {
    if (listener == null) {
      return;
    }
    mDecodeListenerList.remove(listener);
    mDecodeListenerList.add(listener);
  }

  public void removeDecodeListener(IDeepLinkV2ManagerUIDecodeListener listener) {
    mDecodeListenerList.remove(listener);
  }
}
