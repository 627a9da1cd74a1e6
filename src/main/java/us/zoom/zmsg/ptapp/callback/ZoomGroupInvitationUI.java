/*
 * Receives native group-invitation previews and hands the parsed PrevewGroupInfo to registered
 * listeners. The constructor registers the object with the messenger instance as a clearable and
 * then creates the native handle. release frees the handle and zeroes it, so repeated calls do
 * nothing. Throwables raised during dispatch, including those from listeners, go to the default
 * uncaught-exception handler through Notify_PreviewGroupInfoReceived.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.IOException;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * @description 消息回调
 */

public class ZoomGroupInvitationUI implements IClearable {
  private static final String TAG = "ZoomGroupInvitationUI";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  public interface IZoomGroupInvitationUIListener extends ZmMarker {
    void Notify_PreviewGroupInfoReceived(IMProtos.PrevewGroupInfo prevewGroupInfo);
  }

  public abstract static class SimpleZoomGroupInvitationUIListener implements IZoomGroupInvitationUIListener {
    @Override
    public void Notify_PreviewGroupInfoReceived(IMProtos.PrevewGroupInfo prevewGroupInfo) {
    }
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  /**
   * Being protected, it can be called only by subclasses or by code in the same package.
   */
  protected ZoomGroupInvitationUI(MessengerInstance messengerInstance) {
    messengerInstance.registerClearable(this);
    init();
  }

  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ZoomGroupInvitationUI failed");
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
      this.mNativeHandle = 0;
    }
  }

  protected void Notify_PreviewGroupInfoReceived(byte[] data) {
    try {
      Notify_PreviewGroupInfoReceivedImpl(data);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  private void Notify_PreviewGroupInfoReceivedImpl(byte[] data) {
    Logger2.debug(TAG, "Notify_PreviewGroupInfoReceivedImpl begin");
    // A null payload returns before parsing, so the end log line is skipped and no listener is
    // told.
    if (data == null) {
      return;
    }
    try {
      // A parse failure is caught as IOException below and logged, so malformed data notifies no
      // listener.
      IMProtos.PrevewGroupInfo prevewGroupInfo = IMProtos.PrevewGroupInfo.parseFrom(data);
      if (prevewGroupInfo == null) {
        return;
      }
      ZmMarker[] listener = this.mListenerList.getAll();
      for (ZmMarker entry : listener) {
        ((IZoomGroupInvitationUIListener) entry)
            .Notify_PreviewGroupInfoReceived(prevewGroupInfo);
      }
      Logger2.debug(TAG, "Notify_PreviewGroupInfoReceivedImpl end");
    } catch (IOException e) {
      Logger2.error(TAG, e, "Notify_PreviewGroupInfoReceivedImpl, parse content failed!");
    }
  }

  /**
   * A listener already present (matched by identity) is removed and then re-added, which keeps a
   * single registration. Null is ignored.
   */
  public void addListener(IZoomGroupInvitationUIListener listener) {
    if (listener == null) {
      return;
    }
    ZmMarker[] listeners = this.mListenerList.getAll();
    for (ZmMarker entry : listeners) {
      if (entry == listener) {
        removeListener((IZoomGroupInvitationUIListener) entry);
      }
    }
    this.mListenerList.add(listener);
  }

  public void removeListener(IZoomGroupInvitationUIListener listener) {
    this.mListenerList.remove(listener);
  }
}
