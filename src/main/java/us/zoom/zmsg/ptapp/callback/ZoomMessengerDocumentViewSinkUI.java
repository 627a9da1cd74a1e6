/*
 * Abstract base for a receiver of native file-conversion info updates. Native code calls the
 * byte-array Indicate_MsgFileCvtInfoUpdate, which parses a MsgFileInfoList and calls the
 * subclass's List overload with its items and the unchanged flag. The constructor only creates the
 * native handle and registers with nothing, so the handle is freed only when release is called.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.interfaces.IClearable;

public abstract class ZoomMessengerDocumentViewSinkUI implements IClearable {
  private static final String TAG = "ZoomMessengerDocumentViewSinkUI";
  private long mNativeHandle;

  /**
   * Subclass hook. The list is null when the payload could not be parsed, so implementations must
   * handle null.
   */
  public abstract void Indicate_MsgFileCvtInfoUpdate(List<ZMsgProtos.MsgFileInfo> list,
      boolean flag);

  private native long nativeInit();

  private native void nativeUninit(long handle);

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  public ZoomMessengerDocumentViewSinkUI() {
    init();
  }

  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ZoomNormalMessageSinkUI failed");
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

  protected void Indicate_MsgFileCvtInfoUpdate(byte[] data, boolean flag) {
    try {
      Indicate_MsgFileCvtInfoUpdateImpl(data, flag);
    } catch (Throwable t) {
      // A throwable from parsing or from the subclass hook goes to the default uncaught-exception
      // handler instead of the native caller.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  private void Indicate_MsgFileCvtInfoUpdateImpl(byte[] data, boolean flag) {
    ZMsgProtos.MsgFileInfoList msgFileInfoList;
    Logger2.debug(TAG, "Indicate_MsgFileCvtInfoUpdateImpl begin");
    try {
      msgFileInfoList = ZMsgProtos.MsgFileInfoList.parseFrom(data);
    } catch (Exception e) {
      Logger2.error(TAG, "Indicate_MsgFileCvtInfoUpdateImpl proto parse failed!");
      msgFileInfoList = null;
    }
    Indicate_MsgFileCvtInfoUpdate(msgFileInfoList != null ? msgFileInfoList.getItemsList() : null,
        flag);
    Logger2.debug(TAG, "Indicate_MsgFileCvtInfoUpdateImpl end");
  }
}
