/*
 * Bridges native public-channel search events to Java listeners, with one object per
 * MessengerInstance rather than a global singleton. The constructor registers the object as
 * clearable with that instance and then gets the native handle. release gives the handle back and
 * sets it to zero. The callbacks carry only ints and strings, so each one is forwarded to every
 * listener without parsing.
 */
package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Native callbacks of the public channel search, passed on to the listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class ZoomPublicRoomSearchUI implements IClearable {
  private static final String TAG = "ZoomPublicRoomSearchUI";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface IZoomPublicRoomSearchUIListener extends ZmMarker {
    default void onSearchResponse(int result, int responseId, int searchResponseId) {
    }

    default void onJoinRoom(String groupId, int result) {
    }

    default void onForbidJoinRoom(String groupId, int result) {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleZoomPublicRoomSearchUIListener implements IZoomPublicRoomSearchUIListener {
  }

  /**
   * Registration comes before init, so the object is registered even when nativeInit fails.
   * release then finds a zero handle and skips nativeUninit.
   */
  public ZoomPublicRoomSearchUI(MessengerInstance instance) {
    instance.registerClearable(this);
    init();
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  /**
   * Errors thrown by nativeInit are logged and leave the handle at zero, which initialized reports
   * as false.
   */
  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ZoomPublicRoomSearchUI failed");
    }
  }

  protected boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  public void release() {
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
      // Setting the handle to zero makes a second release do nothing, so nativeUninit never gets
      // the same handle twice from here.
      this.mNativeHandle = 0;
    }
  }

  /**
   * Listeners that do not override this callback run the interface's empty default.
   */
  protected void onSearchResponse(int result, int responseId, int searchResponseId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPublicRoomSearchUIListener) entry).onSearchResponse(result, responseId, searchResponseId);
    }
  }

  protected void onJoinRoom(String groupId, int result) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPublicRoomSearchUIListener) entry).onJoinRoom(groupId, result);
    }
  }

  protected void onForbidJoinRoom(String groupId, int result) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPublicRoomSearchUIListener) entry).onForbidJoinRoom(groupId, result);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(IZoomPublicRoomSearchUIListener listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(IZoomPublicRoomSearchUIListener listener) {
    mListenerList.remove(listener);
  }
}

