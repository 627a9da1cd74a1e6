/*
 * Singleton receiver for native individual-channel status notifications. getInstance creates it on
 * first use and retries nativeInit while the handle is zero. The two protected methods called from
 * native code parse their byte payloads into protobuf results and pass them to every registered
 * listener. A null or unparseable payload ends the call silently, and no listener is notified.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * 事件回调
 * IndividualChannelStatusUICallback
 */
public class IndividualChannelStatusUICallback {
  private static final String TAG = "IndividualChannelStatusUICallback";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /**
   * 回调接口
   */
  public interface IIndividualChannelStatusUIListener extends ZmMarker {
    /**
     * 通知数据已经准备好了
     * @param result
     */
    void NotifyIndividualChannelStatusDataIsReady(boolean isReady, ZMsgProtos.IndividualChanStatusDataSyncResult result);
    /**
     * 相关单聊消息有更新
     *
     * @param chanList 已更新单聊消息的频道列表
     */
    void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult chanList);
  }
  /**
   * Adapter with empty bodies, so subclasses override only the notification they care about.
   */
  public abstract static class SimpleIndividualChannelStatusUIListener implements IIndividualChannelStatusUIListener {
    @Override
    public void NotifyIndividualChannelStatusDataIsReady(boolean isReady, ZMsgProtos.IndividualChanStatusDataSyncResult result) {
    }
    @Override
    public void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult result) {
    }
  }

  private static IndividualChannelStatusUICallback instance;

  public static synchronized IndividualChannelStatusUICallback getInstance() {
    if (instance == null) {
      instance = new IndividualChannelStatusUICallback();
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
      Logger2.error("IndividualChannelStatusUICallback", t, "init IndividualChannelStatusUICallback failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    // The native handle is freed only on collection and is not reset to zero.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  protected void NotifyIndividualChannelStatusDataIsReady(boolean isReady, byte[] data) {
    Logger2.debug("IndividualChannelStatusUICallback", "NotifyIndividualChannelStatusDataIsReady begin");
    ZMsgProtos.IndividualChanStatusDataSyncResult result = null;
    // Null data leaves result null, so the method returns at the check below. A parse error
    // returns at once, without logging and without the end log line. Neither path notifies
    // listeners.
    if (data != null) {
      try {
        result = ZMsgProtos.IndividualChanStatusDataSyncResult.parseFrom(data);
      } catch (InvalidProtocolBufferException e) {
        return;
      }

    }
    if (result == null) {
      return;
    }
    ZmMarker[] listeners = mListenerList.getAll();
    // There is no try wrapper, so an exception thrown by one listener stops delivery to the
    // listeners after it and propagates to the native caller.
    for(ZmMarker entry : listeners) {
      IIndividualChannelStatusUIListener listener = (IIndividualChannelStatusUIListener)entry;
      listener.NotifyIndividualChannelStatusDataIsReady(isReady, result);
    }
    Logger2.debug("IndividualChannelStatusUICallback", "NotifyIndividualChannelStatusDataIsReady end");
  }

  protected void NotifyIndividualChannelStatusUpdate(byte[] data) {
    Logger2.debug("IndividualChannelStatusUICallback", "NotifyIndividualChannelStatusUpdate begin");
    ZMsgProtos.IndividualChanStatusUpdatedResult result = null;
    // Same rule as for the ready notification: null or malformed data produces no notification.
    if (data != null) {
      try {
        result = ZMsgProtos.IndividualChanStatusUpdatedResult.parseFrom(data);
      } catch (InvalidProtocolBufferException e) {
        return;
      }
    }
    if (result == null) {
      return;
    }
    ZmMarker[] listeners = mListenerList.getAll();
    for(ZmMarker entry : listeners) {
      IIndividualChannelStatusUIListener listener = (IIndividualChannelStatusUIListener)entry;
      listener.NotifyIndividualChannelStatusUpdate(result);
    }
    Logger2.debug("IndividualChannelStatusUICallback", "NotifyIndividualChannelStatusUpdate end");
  }

  public void addListener(IIndividualChannelStatusUIListener listener) {
    if (listener == null) {
      return;
    }
    // An existing registration of the same object (matched by identity) is removed first, so one
    // listener is never held twice. Null is ignored.
    for(ZmMarker entry : mListenerList.getAll()) {
      if (entry == listener) {
        removeListener((IIndividualChannelStatusUIListener)entry);
      }
    }
    mListenerList.add(listener);
  }

  public void removeListener(IIndividualChannelStatusUIListener listener) {
    mListenerList.remove(listener);
  }
}
