/*
 * Process-wide relay for one event: the outcome of a request to share meeting assets, which
 * arrives as serialized bytes together with a message and a success flag. getInstance() lazily
 * creates the single object and its native peer, and retries nativeInit() on later calls while the
 * handle is 0; finalize() frees the peer. The bytes are parsed into ShareMeetingAssetsSimpleInfo
 * before each registered listener is called.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Events of the schedule-channel-meeting manager: the result of sharing a meeting card's assets.
 */
public class ScheduleChannelMeetingUICallback {
  private static final String TAG = "ScheduleChannelMeetingUICallback";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  public interface IZoomScheduleChannelMeetingUIListener extends ZmMarker {
    void OnRequestShareMeetingAssets(ZMsgProtos.ShareMeetingAssetsSimpleInfo simpleInfo, String message, boolean isSuccess);
  }

  /**
   * Empty defaults so a subclass overrides only the callback it needs.
   */
  public abstract static class SimpleScheduleChannelMeetingUIListener implements IZoomScheduleChannelMeetingUIListener {
    @Override
    public void OnRequestShareMeetingAssets(ZMsgProtos.ShareMeetingAssetsSimpleInfo simpleInfo, String message, boolean isSuccess) {
    }
  }

  private static ScheduleChannelMeetingUICallback instance;

  /**
   * Example: a first call whose nativeInit() throws logs the error and returns an object with
   * handle 0; the next call runs init() again.
   */
  public static synchronized ScheduleChannelMeetingUICallback getInstance() {
    if (instance == null) {
      instance = new ScheduleChannelMeetingUICallback();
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
      Logger2.error(TAG, t, "init ScheduleChannelMeetingUICallback failed");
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

  /** Called by the native side; unparseable data notifies nobody. */
  protected void OnRequestShareMeetingAssets(byte[] data, String message, boolean isSuccess) {
    // Null bytes skip parsing and still reach every listener as a null simpleInfo. Exceptions
    // other than InvalidProtocolBufferException are not caught here.
    ZMsgProtos.ShareMeetingAssetsSimpleInfo simpleInfo = null;
    if (data != null) {
      try {
        simpleInfo = ZMsgProtos.ShareMeetingAssetsSimpleInfo.parseFrom(data);
      } catch (InvalidProtocolBufferException e) {
        return;
      }
    }
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomScheduleChannelMeetingUIListener) entry).OnRequestShareMeetingAssets(simpleInfo, message, isSuccess);
    }
  }

  /** Null is ignored; a listener is held only once. */
  public void addListener(IZoomScheduleChannelMeetingUIListener listener) {
    if (listener == null) {
      return;
    }
    // Entries are compared by identity, so an equal but distinct listener object is kept; removing
    // every match before add() leaves one entry for this listener.
    for (ZmMarker entry : mListenerList.getAll()) {
      if (entry == listener) {
        removeListener((IZoomScheduleChannelMeetingUIListener) entry);
      }
    }
    mListenerList.add(listener);
  }

  public void removeListener(IZoomScheduleChannelMeetingUIListener listener) {
    mListenerList.remove(listener);
  }
}
