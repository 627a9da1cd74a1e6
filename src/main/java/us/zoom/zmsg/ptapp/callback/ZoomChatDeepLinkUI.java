/*
 * Single eagerly created relay that forwards actions, events and GetLocaleDisplayString calls to
 * every observing IChatDeepLinkUIHandler. The native peer is created once, in the private
 * constructor, when the class initializes. If nativeInit() throws, the error is logged, the handle
 * stays 0 and nothing retries.
 */
package us.zoom.zmsg.ptapp.callback;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;

/** Native callbacks of the chat deep-link layer, passed on to the observers. */
public class ZoomChatDeepLinkUI {
  private static final String TAG = "ZoomChatDeepLinkUI";
  public static final ZoomChatDeepLinkUI INSTANCE = new ZoomChatDeepLinkUI();
  /**
   * A copy-on-write list, so each dispatch loop walks a snapshot; a handler added while an event
   * is being delivered is seen only from the next event on.
   */
  private final CopyOnWriteArrayList<IChatDeepLinkUIHandler> handlers = new CopyOnWriteArrayList<>();
  private long mNativeHandle;

  private native long nativeInit();

  private ZoomChatDeepLinkUI() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ZoomChatDeepLinkUI failed");
    }
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  /** Null is ignored; a handler is held once. */
  public void observe(IChatDeepLinkUIHandler handler) {
    if (handler != null) {
      handlers.addIfAbsent(handler);
    }
  }

  protected void OnActionReceived(String action, String payload) {
    for (IChatDeepLinkUIHandler handler : handlers) {
      handler.OnActionReceived(action, payload);
    }
  }

  protected void OnEventReceived(String event, String payload) {
    for (IChatDeepLinkUIHandler handler : handlers) {
      handler.OnEventReceived(event, payload);
    }
  }

  protected void GetLocaleDisplayString(int i, String s, String s1) {
    for (IChatDeepLinkUIHandler handler : handlers) {
      handler.GetLocaleDisplayString(i, s, s1);
    }
  }
}
