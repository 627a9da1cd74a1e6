/*
 * Turns mention-group notifications into typed calls on registered listeners. The action string is
 * parsed into a MentionGroupAction, and only if that succeeds is it delivered with its session id
 * to each listener. The object registers itself with its MessengerInstance, and release() frees
 * the native peer. The constructor does not create that peer, so the handle stays 0 until init()
 * runs.
 */
package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Native callbacks about mention groups, passed on to the listeners. */
public class MentionGroupMgrUI implements IClearable {
  private static final String TAG = "MentionGroupMgrUI";
  /**
   * Only addListener fills this registry, so every entry can be cast to MentionGroupUICallback
   * when dispatching.
   */
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * 0 means there is no native peer: before init(), after nativeInit() threw, or after release().
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  public interface MentionGroupUICallback extends ZmMarker {
    default void onMentionGroupAction(MentionGroupAction action, String sessionId) {
    }
  }

  public MentionGroupMgrUI(MessengerInstance instance) {
    instance.registerClearable(this);
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init MentionGroupMgrUI failed");
    }
  }

  public boolean isInitialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  public void release() {
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
      // Zeroing the handle makes a second release() skip nativeUninit and makes isInitialized()
      // report false.
      this.mNativeHandle = 0;
    }
  }

  protected void onMentionGroupAction(String action, String sessionId) {
    MentionGroupAction parsed = MentionGroupAction.loadFromString(action);
    if (parsed == null) {
      return;
    }
    for (ZmMarker entry : mListenerList.getAll()) {
      ((MentionGroupUICallback) entry).onMentionGroupAction(parsed, sessionId);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(MentionGroupUICallback listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(MentionGroupUICallback listener) {
    mListenerList.remove(listener);
  }
}
